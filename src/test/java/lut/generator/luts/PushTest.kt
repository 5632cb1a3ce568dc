/*
 * Creates the messaging service through Robolectric and calls onMessageReceived directly with
 * RemoteMessage bundles. Posted notifications are read from the shadow NotificationManager. A
 * bundle with only a data key must post nothing. A bundle with the notification marker must post
 * exactly one notification, whose title and text come from its gcm.n.title and gcm.n.body keys.
 */
package lut.generator.luts

import android.app.NotificationManager
import androidx.core.os.bundleOf
import com.google.firebase.messaging.RemoteMessage
import lut.generator.luts.notification.MyFirebaseMessagingService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A push message that carries a notification shows it; a data-only message shows none. */
@RunWith(RobolectricTestRunner::class)
class PushTest {
    @Test
    fun pushMessageWithNotificationShowsIt() {
        val service = Robolectric.setupService(MyFirebaseMessagingService::class.java)
        val shown = shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java))
        service.onMessageReceived(RemoteMessage(bundleOf("offer" to "new")))
        // The data-only message posts no notification.
        assertTrue(shown.allNotifications.isEmpty())
        // "gcm.n.e" marks a message as carrying a notification, as FCM delivers it.
        service.onMessageReceived(RemoteMessage(bundleOf("gcm.n.e" to "1", "gcm.n.title" to "New LUTs", "gcm.n.body" to "Try them")))
        // single() fails unless exactly one notification was posted.
        val notification = shadowOf(shown.allNotifications.single())
        assertEquals("New LUTs", notification.contentTitle)
        assertEquals("Try them", notification.contentText)
    }
}
