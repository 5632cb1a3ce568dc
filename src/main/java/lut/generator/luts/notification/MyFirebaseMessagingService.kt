/*
 * Receives push messages and turns those that carry a notification payload into a local
 * notification, logging the title and body first.
 */
package lut.generator.luts.notification

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import kotlin.random.Random
import lut.generator.luts.util.myLog
import lut.generator.luts.util.showNotification

class MyFirebaseMessagingService: FirebaseMessagingService() {

    /**
     * Only delegates to the superclass; the new token is neither stored nor sent anywhere here.
     */
    override fun onNewToken(token: String) {
        super.onNewToken(token)


    }


    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)

        // Data-only messages have no notification part and are ignored entirely.
        if (remoteMessage.notification != null) {
            try {
                myLog("checkoken", "remoteMessage.notification is not null")
                myLog("checkoken", "title -> ${remoteMessage.notification!!.title}")
                myLog("checkoken", "body -> ${remoteMessage.notification!!.body}")
                // Each message gets a fresh random id for showNotification, so two messages are
                // unlikely to share one.
                val id = Random.nextInt()
                showNotification(
                    applicationContext,
                    remoteMessage.notification!!.title ?: "",
                    remoteMessage.notification!!.body ?: "", null, id)



            }catch (e:Exception){
                // Any failure while logging or showing is caught and logged, so it never escapes
                // the messaging callback.
                myLog("checkoken", "catch 13 ${e.message}")
            }
        }


    }


}
