/*
 * Robolectric tests of the dashboard fragment on a 360 by 640 dp screen, driven through AppDriver.
 * Each test launches the app fresh and waits for the dashboard's view. It then works the screen
 * through clicks, drawer items, simulated gallery results and seeded versionHistory documents, and
 * checks views, preferences, the reports the server recorded and the intents that were started.
 * Night mode is global, so each test ends by closing the activity and setting light mode again.
 */
package lut.generator.luts

import android.app.Activity
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Color
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.firestore.FirebaseFirestore
import lut.generator.luts.AppDriver.current
import lut.generator.luts.AppDriver.idle
import lut.generator.luts.AppDriver.nav
import lut.generator.luts.AppDriver.server
import lut.generator.luts.AppDriver.snackbar
import lut.generator.luts.AppDriver.waitFor
import lut.generator.luts.retrofit.ApiClient
import lut.generator.luts.util.SharedPreference
import lut.generator.luts.util.selectedImage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

/** The dashboard: picking a photo, the report sheet, the drawer and settings, updates and About. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class DashboardTest {
    /**
     * A getter, so each use wraps the one preferences file afresh instead of holding a wrapper
     * across launches.
     */
    private val sp get() = SharedPreference(RuntimeEnvironment.getApplication())

    /**
     * The dashboard may still be settling after the splash; the test fails if no view appears
     * within waitFor's ten seconds.
     */
    private fun dashboard(activity: Activity): FirstFragment {
        assertTrue(waitFor { (current(activity) as? FirstFragment)?.view != null })
        return current(activity) as FirstFragment
    }

    /**
     * Runs the drawer item's action as a tap would, without opening the drawer, then gives the
     * handler 300 ms of looper time.
     */
    private fun FirstFragment.drawer(item: Int) {
        binding.navigationView.menu.performIdentifierAction(item, 0)
        idle(300)
    }

    /**
     * Adds one versionHistory document whose features are stored as a list field.
     */
    private fun FirebaseFirestore.version(version: String, vararg features: String) =
        collection("versionHistory").add(mapOf("version" to version, "feature" to features.toList()))

    /**
     * Runs after every test, failing ones too, so a dark-mode test can't carry night mode into the
     * next.
     */
    @After
    fun close() {
        AppDriver.close() // so the night mode set back by the next launch recreates no old activity
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
    }

    @Test
    fun pickedPhotoIsPreviewedAndThereAfterRestart() {
        val f = dashboard(AppDriver.launch())
        assertEquals(View.GONE, f.binding.dashboard.seletedImgPrev.visibility)
        f.binding.dashboard.selectImage.performClick()
        AppDriver.pick(f.requireActivity(), AppDriver.photo())
        assertTrue(waitFor { f.binding.dashboard.seletedImgPrev.visibility == View.VISIBLE })
        assertEquals(View.VISIBLE, f.binding.dashboard.generatePage.visibility)
        // Pixel (60, 5) lies in the top right quarter of the 64-pixel photo, which photo paints
        // rgb(40, 40, 200), so the kept bitmap is the picked image.
        assertEquals(Color.rgb(40, 40, 200), selectedImage!!.getPixel(60, 5))
        assertTrue(sp.getValueString("userSelectedImage").isNotEmpty())

        selectedImage = null // a new process
        // restart keeps the stored preferences, so the preview must come back from them alone.
        val g = dashboard(AppDriver.restart())
        assertEquals(View.VISIBLE, g.binding.dashboard.seletedImgPrev.visibility)
        assertEquals(Color.rgb(40, 40, 200), selectedImage!!.getPixel(60, 5))
    }

    @Test
    fun validReportReachesServer() {
        val f = dashboard(AppDriver.launch())
        f.drawer(R.id.report)
        val sheet = f.binding.dashboard.bottomSheetInclude
        assertEquals(View.VISIBLE, sheet.bottomSheet.visibility)
        val text = "The preview does not update after rotating the photo."
        sheet.reportText.setText(text)
        sheet.tickSubmit.performClick()
        assertTrue(waitFor { snackbar(f.requireActivity()) == "Report sent successfully" })
        assertEquals(text, server.reports.last())
        // The sent report's sheet is hidden again: back now leaves the app.
        f.requireActivity().onBackPressedDispatcher.onBackPressed()
        assertTrue(f.requireActivity().isFinishing)
    }

    /** Trimmed length rules at their bounds; an invalid report is not sent; a failed send says so. */
    @Test
    fun reportLengthRulesAndFailedSend() {
        val f = dashboard(AppDriver.launch())
        f.drawer(R.id.suggestion)
        val sheet = f.binding.dashboard.bottomSheetInclude
        assertEquals("Suggestion", sheet.pageName.text.toString())
        // Each pair is a text and the error the field should show, or null for none. Nineteen
        // characters with spaces around them still ask for more, 20 and 2999 pass, 3000 asks for
        // more again and 3001 gets a different message.
        for ((text, error) in listOf("  " + "x".repeat(19) + "  " to "Explain more", "  " + "x".repeat(20) + "  " to null,
            "x".repeat(2999) to null, "x".repeat(3000) to "Explain more", "x".repeat(3001) to "Hey its enough")) {
            sheet.reportText.setText(text)
            assertEquals("length ${text.length}", error, sheet.reportTextLay.error?.toString())
        }
        // The last text set is 3001 characters long, so the submit must not reach the server.
        val sent = server.reports.size
        sheet.tickSubmit.performClick()
        idle(500)
        assertEquals(sent, server.reports.size)

        // Port 1 on localhost refuses the connection; ApiClient builds the service on each api
        // access, so the new URL applies at once.
        ApiClient.baseUrl = "http://127.0.0.1:1/"
        try {
            sheet.reportText.setText("x".repeat(25))
            sheet.tickSubmit.performClick()
            assertTrue(waitFor { snackbar(f.requireActivity()) == "Something went wrong. Please try again later" })
        } finally {
            // Reset in finally, so later tests reach the test server again.
            ApiClient.baseUrl = ""
        }
    }

    @Test
    fun drawerShowsUserAndOpensItsScreens() {
        val activity = AppDriver.launch()
        var f = dashboard(activity)
        val header = f.binding.navigationView.getHeaderView(0)
        assertEquals("Ada", header.findViewById<TextView>(R.id.headerUserName)!!.text.toString())
        assertEquals("ada@example.com", header.findViewById<TextView>(R.id.headerEmail)!!.text.toString())
        f.binding.dashboard.settings.performClick()
        idle(1000)
        AppDriver.screenshot(activity, "target/drawer.png") // a drawn frame ends the drawer's slide
        idle()
        assertTrue(f.binding.drawerLayout.isDrawerOpen(f.binding.navigationView))
        // Each drawer item is paired with the destination it must reach; going up returns to the
        // dashboard, which is looked up again since its fragment may be a new instance.
        for ((item, screen) in listOf(R.id.accountPage to R.id.accountFragment, R.id.myLuts to R.id.myLuts,
            R.id.ownLuts to R.id.ownLuts2, R.id.policyPage to R.id.policy2)) {
            f.drawer(item)
            assertTrue(waitFor { nav(activity).currentDestination?.id == screen })
            assertTrue(activity.onSupportNavigateUp())
            f = dashboard(activity)
        }
        f.drawer(R.id.nav_share)
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The chooser wraps the share intent in EXTRA_INTENT; its text must end with the app's
        // store id.
        val share = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND, share.action)
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith("?id=lut.generator.luts"))
    }

    @Test
    fun darkModeIsStoredAndAppliedAndLogoutClearsData() {
        var f = dashboard(AppDriver.launch())
        // The switch both stores the choice and sets the global night mode, which recreates the
        // activity.
        f.binding.darkModeSwitch.performClick()
        idle(500)
        assertTrue(sp.getValueBoolean("darkMode", false))
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
        // Read again after the toggle, since the recreate replaced the activity.
        val activity = AppDriver.activity
        f = dashboard(activity)
        assertEquals(Configuration.UI_MODE_NIGHT_YES, f.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK)
        assertTrue(f.binding.darkModeSwitch.isChecked)

        f.binding.logout.performClick()
        idle()
        val ask = ShadowDialog.getLatestDialog()
        assertEquals("Logout", ask.findViewById<TextView>(R.id.heading)!!.text.toString())
        ask.findViewById<View>(R.id.save)!!.performClick()
        assertTrue(waitFor { nav(activity).currentDestination?.id == R.id.login })
        // Logout stores "0" for the name and the e-mail rather than removing them.
        assertEquals("0", sp.getValueString("userName"))
        assertEquals("0", sp.getValueString("userEmail"))
    }

    @Test
    fun newerVersionShowsUpdateToStoreAndAboutListsVersions() {
        // Seeds two versions before the app starts; 2.0 is above the app's current 1.0, so the
        // update icon must appear.
        val activity = AppDriver.launch { version("1.0", "First"); version("2.0", "Cube export", "Faster preview") }
        val f = dashboard(activity)
        assertTrue(waitFor { f.binding.dashboard.update.visibility == View.VISIBLE })
        f.binding.dashboard.update.performClick()
        idle()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.save)!!.performClick()
        idle(200)
        val store = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertTrue(store.dataString!!.endsWith("details?id=lut.generator.luts"))

        f.drawer(R.id.about)
        val about = ShadowDialog.getLatestDialog()
        assertEquals("Current version 1.0", about.findViewById<TextView>(R.id.appVersion)!!.text.toString())
        assertEquals(View.VISIBLE, about.findViewById<View>(R.id.updateAvailable)!!.visibility)
        val list = about.findViewById<RecyclerView>(R.id.versionRecycle)!!
        // Both seeded versions are listed, with the newest first.
        assertEquals(2, list.adapter!!.itemCount)
        assertEquals("Version 2.0", list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.versionHead)!!.text.toString())
    }

    /** No newer version: no update icon; About then fetches the versions itself, equal is not above. */
    @Test
    fun sameVersionShowsNoUpdateAndAboutFetchesVersions() {
        val f = dashboard(AppDriver.launch())
        // Gives the version check time to finish, so a hidden icon means no update rather than a
        // check still under way.
        idle(300)
        assertEquals(View.GONE, f.binding.dashboard.update.visibility)
        // Added after launch, so About has no list yet and must fetch it; 1.0 equals the current
        // version, so no update is shown.
        FirebaseFirestore.getInstance().version("1.0", "First")
        f.drawer(R.id.about)
        val about = ShadowDialog.getLatestDialog()
        assertTrue(waitFor { about.findViewById<RecyclerView>(R.id.versionRecycle)!!.adapter!!.itemCount == 1 })
        assertEquals(View.GONE, about.findViewById<View>(R.id.loading)!!.visibility)
        assertEquals(View.GONE, about.findViewById<View>(R.id.updateAvailable)!!.visibility)
    }
}
