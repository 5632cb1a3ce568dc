/*
 * Robolectric tests of the account screen, each starting from a fresh AppDriver launch signed in
 * as Ada. One test picks a profile photo and checks the userProfile document, the stored
 * preferences, the image the server received and the cover tint, then confirms a deletion request.
 * The other runs two failing picks in turn and checks that nothing is stored.
 */
package lut.generator.luts

import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.net.Uri
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.os.bundleOf
import com.google.firebase.firestore.FirebaseFirestore
import java.io.File
import lut.generator.luts.AppDriver.server
import lut.generator.luts.AppDriver.waitFor
import lut.generator.luts.retrofit.ApiClient
import lut.generator.luts.util.SharedPreference
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

/** The account screen shows the user, uploads a new picture that tints the cover, and sends a deletion request. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class AccountTest {
    @Test
    fun accountUploadsPictureTintsCoverAndRequestsDeletion() {
        val activity = AppDriver.launch()
        val view = AppDriver.open(activity, R.id.accountFragment, bundleOf("transition" to "t")).requireView()
        assertEquals("Ada", view.findViewById<TextView>(R.id.profileUserName)!!.text.toString())
        assertEquals("ada@example.com", view.findViewById<TextView>(R.id.profileEmail)!!.text.toString())

        view.findViewById<View>(R.id.changeProfile)!!.performClick()
        AppDriver.pick(activity, AppDriver.photo("me.png"))
        // A lambda, so each poll of waitFor queries the collection again.
        val profiles = { FirebaseFirestore.getInstance().collection("userProfile").get().result.documents }
        // Both must hold: the document is written and the loader is hidden, after the asynchronous
        // upload that follows the pick.
        assertTrue(waitFor { profiles().size == 1 && view.findViewById<View>(R.id.loaderLay)!!.visibility == View.GONE })
        val profile = profiles().single()
        val sp = SharedPreference(RuntimeEnvironment.getApplication())
        assertEquals("ada@example.com", profile.getString("userEmail"))
        assertEquals(sp.getValueString("userPicture"), profile.getString("userProfilePic"))
        // The saved URL must be a key among the images the server received, under the profilePic
        // folder checked next.
        assertTrue(server.images.containsKey(profile.getString("userProfilePic")))
        assertTrue(profile.getString("userProfilePic")!!.contains("/images/profilePic/"))
        val tint = profile.getString("tintHex")!!
        assertEquals(sp.getValueString("userPicTint"), tint)
        val cover = view.findViewById<ImageView>(R.id.coverPic)!!
        // The tint counts as applied once the cover's filter equals a SRC_ATOP filter of the same
        // colour.
        assertTrue(waitFor { cover.colorFilter == PorterDuffColorFilter(Color.parseColor(tint), PorterDuff.Mode.SRC_ATOP) })

        view.findViewById<View>(R.id.removeAccount)!!.performClick()
        AppDriver.idle()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.save)!!.performClick()
        assertTrue(waitFor { AppDriver.snackbar(activity) == "Request sent" })
        // The deletion request's message is the user's e-mail.
        assertEquals("ada@example.com", server.deleteRequests.last())
    }

    /** A failed upload, or a picked file that is no picture, says so, ends the loader and stores no picture. */
    @Test
    fun failedPictureUploadSaysSoAndStoresNothing() {
        val activity = AppDriver.launch()
        val view = AppDriver.open(activity, R.id.accountFragment, bundleOf("transition" to "t")).requireView()
        val notPicture = Uri.fromFile(File(activity.cacheDir, "notes.txt").apply { writeText("no picture") })
        // The first case sends a real photo to port 1 on localhost, where the connection fails;
        // the second picks a text file and keeps the default server URL.
        for ((picked, url) in listOf(AppDriver.photo("me.png") to "http://127.0.0.1:1/", notPicture to "")) {
            ApiClient.baseUrl = url
            try {
                view.findViewById<View>(R.id.changeProfile)!!.performClick()
                AppDriver.pick(activity, picked)
                assertTrue(waitFor { AppDriver.snackbar(activity) == "Something went wrong. Please try again later" })
                assertEquals(View.GONE, view.findViewById<View>(R.id.loaderLay)!!.visibility)
                // Waits until the snackbar is gone, so the next case can't pass on the old
                // message.
                assertTrue(waitFor { AppDriver.snackbar(activity) == null })
            } finally {
                // Reset in finally, so a failed assertion can't leave later tests on the
                // unreachable URL.
                ApiClient.baseUrl = ""
            }
        }
        // Neither failure may store a picture URL or write a profile document.
        assertEquals("", SharedPreference(RuntimeEnvironment.getApplication()).getValueString("userPicture"))
        assertTrue(FirebaseFirestore.getInstance().collection("userProfile").get().result.isEmpty)
    }
}
