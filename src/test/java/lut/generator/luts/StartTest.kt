package lut.generator.luts

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** The README's start: the splash leaves for login or the dashboard, and the screen is saved as a PNG. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class StartTest {

    private fun start(user: String?, png: String): Int {
        val activity = AppDriver.launch(user)
        AppDriver.screenshot(activity, png)
        return AppDriver.nav(activity).currentDestination!!.id
    }

    @Test
    fun withoutUserSplashOpensLogin() {
        assertEquals(R.id.login, start(null, "target/start.png"))
    }

    @Test
    fun withStoredUserSplashOpensDashboard() {
        assertEquals(R.id.FirstFragment, start("Ada", "target/start-dashboard.png"))
    }
}
