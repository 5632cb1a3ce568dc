/*
 * Launches the app with no stored user and drives the login screen's buttons. The Google sign-in
 * activity is answered through AppDriver.answer, either with a result intent carrying
 * GoogleSignIn's name, email and token extras or with a cancelled result. Outcomes are read from
 * the nav controller's current destination, from the userName and userEmail keys in
 * SharedPreference, and from the visibility of the dashboard's views.
 */
package lut.generator.luts

import android.app.Activity
import android.content.Intent
import android.view.View
import com.google.android.gms.auth.api.signin.GoogleSignIn
import lut.generator.luts.AppDriver.current
import lut.generator.luts.AppDriver.nav
import lut.generator.luts.AppDriver.waitFor
import lut.generator.luts.util.SharedPreference
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** Google sign-in stores the user and opens the dashboard; skip and a cancelled sign-in. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class LoginTest {
    /**
     * A getter, so each read builds a new SharedPreference over the application and sees what the
     * app stored.
     */
    private val sp get() = SharedPreference(RuntimeEnvironment.getApplication())

    /**
     * Finds the id in the current fragment's view, and fails if it is missing.
     */
    private fun click(activity: Activity, id: Int) = current(activity).requireView().findViewById<View>(id)!!.performClick()

    @Test
    fun googleSignInStoresUserAndOpensDashboard() {
        val activity = AppDriver.launch(null)
        click(activity, R.id.signIn)
        // A successful sign-in result carrying name, email and ID token extras.
        AppDriver.answer(activity, Intent().putExtra(GoogleSignIn.EXTRA_DISPLAY_NAME, "Ann")
            .putExtra(GoogleSignIn.EXTRA_EMAIL, "ann@example.com").putExtra(GoogleSignIn.EXTRA_ID_TOKEN, "t"))
        assertTrue(waitFor { nav(activity).currentDestination?.id == R.id.FirstFragment })
        assertEquals("Ann", sp.getValueString("userName"))
        assertEquals("ann@example.com", sp.getValueString("userEmail"))
    }

    /** A cancelled sign-in asks again; skip opens the dashboard without the drawer, whose settings then lead to login. */
    @Test
    fun cancelledSignInAsksAgainAndSkipOpensDashboardWithoutUser() {
        val activity = AppDriver.launch(null)
        click(activity, R.id.signIn)
        // A cancelled result with no data intent.
        AppDriver.answer(activity, null, Activity.RESULT_CANCELED)
        assertTrue(waitFor { AppDriver.snackbar(activity) == "Please try again" })
        assertEquals(R.id.login, nav(activity).currentDestination?.id)
        // After the cancel the loader is hidden again, so the user can retry.
        assertEquals(View.GONE, current(activity).requireView().findViewById<View>(R.id.loaderInclude)!!.visibility)

        click(activity, R.id.skipLogin)
        assertTrue(waitFor { nav(activity).currentDestination?.id == R.id.FirstFragment })
        AppDriver.idle(300)
        // The cast fails if the dashboard destination is shown by another fragment.
        val dashboard = current(activity) as FirstFragment
        assertEquals(View.GONE, dashboard.binding.navigationView.visibility)
        // Without a user, the dashboard's settings button leads back to login.
        dashboard.binding.dashboard.settings.performClick()
        assertTrue(waitFor { nav(activity).currentDestination?.id == R.id.login })
    }
}
