package lut.generator.luts

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController
import androidx.navigation.findNavController
import com.google.android.material.R.id.snackbar_text
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import java.io.File
import lut.generator.luts.util.SharedPreference
import lut.generator.luts.util.latestVersion
import lut.generator.luts.util.resetData
import lut.generator.luts.util.userUploadedData
import lut.generator.luts.util.versionHistoryList
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import standin.StandInServer

/** Drives the app from its start for the tests: fresh state, the stand-in server, navigation, picking. */
object AppDriver {
    val server: StandInServer by lazy { StandInServer().also { System.setProperty("lut.server.url", it.start()) } }

    private var controller: ActivityController<MainActivity>? = null

    /** Starts MainActivity with a clean store (then filled by store) and, unless null, a signed-in user; waits out
     *  the splash. The activity of an earlier launch is closed first, so a night-mode change can't recreate it. */
    fun launch(user: String? = "Ada", store: FirebaseFirestore.() -> Unit = {}): MainActivity {
        close()
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
        server
        FirebaseFirestore.getInstance().apply { clear(); store() }
        val sp = SharedPreference(RuntimeEnvironment.getApplication())
        resetData(sp)
        versionHistoryList = null
        latestVersion = 0.0
        userUploadedData = null
        FirebaseAuth.getInstance().signOut()
        // FileProvider caches each authority's roots statically: drop an earlier test's temp dirs.
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as HashMap<*, *>).clear()
        if (user != null) {
            sp.save("userName", user)
            sp.save("userEmail", "${user.lowercase()}@example.com")
        }
        return restart()
    }

    /** Closes the activity and starts MainActivity again on the stored data, as after a restart. */
    fun restart(): MainActivity {
        close()
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        idle(2500)
        return activity
    }

    /** Closes the activity; a test that changes the night mode calls it @After, so no old activity is recreated later. */
    fun close() {
        controller?.runCatching { pause().stop().destroy() }
        controller = null
    }

    /** The running activity (a new one after a recreate). */
    val activity: MainActivity get() = controller!!.get()

    /** The text of the snackbar now shown, or null. */
    fun snackbar(activity: Activity): String? =
        activity.window.decorView.rootView.findViewById<TextView>(snackbar_text)?.text?.toString()

    fun nav(activity: Activity): NavController = activity.findNavController(R.id.nav_host_fragment_content_main)

    /** Opens a destination the way the app does, then lets it settle. */
    fun open(activity: Activity, destination: Int, args: Bundle? = null): Fragment {
        nav(activity).navigate(destination, args)
        idle(500)
        return current(activity)
    }

    fun current(activity: Activity): Fragment =
        (activity as FragmentActivity).supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.primaryNavigationFragment!!

    /** Runs the main looper for ms of clock time, letting background work post back. */
    fun idle(ms: Long = 0) {
        val looper = shadowOf(Looper.getMainLooper())
        var left = ms
        do {
            Thread.sleep(20)
            looper.idleFor(java.time.Duration.ofMillis(minOf(left, 100)))
            left -= 100
        } while (left > 0)
        looper.idle()
    }

    /** Waits (up to 10 s) until the condition holds, running the main looper meanwhile. */
    fun waitFor(condition: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            if (System.currentTimeMillis() > end) return false
            idle(50)
        }
        return true
    }

    /** A photo of four coloured quarters, written to a file. */
    fun photo(name: String = "photo.png", size: Int = 64): Uri {
        val bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
        for (x in 0 until size) for (y in 0 until size) bitmap.setPixel(x, y,
            if (x < size / 2) if (y < size / 2) Color.rgb(200, 40, 40) else Color.rgb(40, 200, 40)
            else if (y < size / 2) Color.rgb(40, 40, 200) else Color.rgb(220, 220, 60))
        val file = File(RuntimeEnvironment.getApplication().cacheDir, name)
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return Uri.fromFile(file)
    }

    /** Answers the activity result the app just asked for (a gallery pick, a sign-in) with data. */
    fun answer(activity: Activity, data: Intent?, result: Int = Activity.RESULT_OK) {
        val started = shadowOf(activity).nextStartedActivityForResult
        shadowOf(activity).receiveResult(started.intent, result, data)
        idle(200)
    }

    /** Answers a gallery pick with the given image. */
    fun pick(activity: Activity, uri: Uri) = answer(activity, Intent().setData(uri))

    /** Draws a window's view into a bitmap, as a person would see it. */
    fun drawn(view: View): Bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888).also { view.draw(Canvas(it)) }

    /** Draws the activity's window into a PNG. */
    fun screenshot(activity: Activity, path: String) {
        File(path).outputStream().use { drawn(activity.window.decorView).compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
