package lut.generator.luts

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.navigation.findNavController
import java.io.File
import lut.generator.luts.util.SharedPreference
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper

/** Job 1, and the README's start: the splash leaves for login or the dashboard, and the screen is saved as a PNG. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class StartTest {

    private fun start(png: String): Int {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper(2500, java.util.concurrent.TimeUnit.MILLISECONDS)
        screenshot(activity, png)
        return activity.findNavController(R.id.nav_host_fragment_content_main).currentDestination!!.id
    }

    @Test
    fun withoutUserSplashOpensLogin() {
        assertEquals(R.id.login, start("target/start.png"))
    }

    @Test
    fun withStoredUserSplashOpensDashboard() {
        SharedPreference(RuntimeEnvironment.getApplication()).save("userName", "Ada")
        assertEquals(R.id.FirstFragment, start("target/start-dashboard.png"))
    }
}

/** Draws the activity's window into a PNG, as a person would see it. */
fun screenshot(activity: Activity, path: String) {
    val view = activity.window.decorView
    val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
    view.draw(Canvas(bitmap))
    File(path).outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
}
