/*
 * Drives the app from its dashboard drawer into the policy screen and checks its title and that it
 * is shown. It then checks that "mail now" starts a mailto send intent, that with no app to
 * receive it a snackbar replies instead, and that back returns to the dashboard.
 */
package lut.generator.luts.policy

import android.content.Intent
import android.view.View
import android.widget.TextView
import lut.generator.luts.AppDriver
import lut.generator.luts.AppDriver.current
import lut.generator.luts.AppDriver.waitFor
import lut.generator.luts.FirstFragment
import lut.generator.luts.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** The policy opens from the drawer, "mail now" starts an e-mail intent (or says there is no app), back returns. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class PolicyTest {
    @After
    fun close() = AppDriver.close()

    @Test
    fun policyFromDrawerMailsAndGoesBack() {
        val activity = AppDriver.launch()
        // The drawer menu is reached through the dashboard fragment, so its view must exist first.
        assertTrue(waitFor { (current(activity) as? FirstFragment)?.view != null })
        (current(activity) as FirstFragment).binding.navigationView.menu.performIdentifierAction(R.id.policyPage, 0)
        assertTrue(waitFor { (current(activity) as? Policy)?.view != null })
        val view = current(activity).requireView()
        assertEquals("Privacy Policy", view.findViewById<TextView>(R.id.titleDes)!!.text.toString())
        // isShown holds only when the view and every ancestor are visible.
        assertTrue(view.findViewById<View>(R.id.policyPage)!!.isShown)

        view.findViewById<View>(R.id.mailNow)!!.performClick()
        // nextStartedActivity removes the recorded intent from Robolectric's queue, so the later
        // check sees only new starts.
        val mail = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        assertEquals("mailto", mail.data!!.scheme)

        // With no e-mail app installed the click is answered, not a crash.
        shadowOf(activity.application).checkActivities(true)
        // With checkActivities(true), Robolectric throws ActivityNotFoundException when no
        // activity resolves the intent, so this click passes only if the screen handles that.
        view.findViewById<View>(R.id.mailNow)!!.performClick()
        assertTrue(waitFor { AppDriver.snackbar(activity) == "No e-mail app found" })

        view.findViewById<View>(R.id.backButton)!!.performClick()
        assertTrue(waitFor { AppDriver.nav(activity).currentDestination?.id == R.id.FirstFragment })
    }
}
