/*
 * Drives the My LUTs and uploaded-LUTs screens through AppDriver. Each test seeds the Firestore
 * collections "lutDataDiscover" or "uploadedLuts", then reads the RecyclerView's item count and
 * the texts of its bound header rows. Header rows count as items, so one LUT under one header
 * counts 2. Every screen change goes through leave, which waits for the new destination and for
 * the old fragment's view to be gone, so that later lookups through current reach the new screen.
 * Tests that point ApiClient.baseUrl at an unreachable address restore it in a finally block.
 */
package lut.generator.luts

import android.app.Activity
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.Timestamp
import com.google.firebase.firestore.FirebaseFirestore
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import lut.generator.luts.AppDriver.current
import lut.generator.luts.AppDriver.nav
import lut.generator.luts.AppDriver.server
import lut.generator.luts.AppDriver.waitFor
import lut.generator.luts.retrofit.ApiClient
import lut.generator.luts.util.userItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** My LUTs and uploaded LUTs: stored documents listed under date headers, uploads, taps to Show LUT. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class ListsTest {
    /**
     * The owner email of the seeded LUTs. The bob LUT stored beside them is never listed, as the
     * count of 24 shows.
     */
    private val ada = "ada@example.com"
    private val now = Date()
    /**
     * One calendar day before now, so these LUTs fall under the "Yesterday" header.
     */
    private val yesterday = Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, -1) }.time
    /**
     * A fixed past date, shown under its own "MMM d, yyyy" header. Calendar.set leaves the seconds
     * and millis taken from the current time.
     */
    private val old = Calendar.getInstance().apply { set(2020, Calendar.JANUARY, 2, 12, 0) }.time

    /**
     * Stores one LUT document with the fields the lists read. The exposure defaults to 120, so a
     * LUT stored with 150 can be told apart in Show LUT.
     */
    private fun FirebaseFirestore.lut(email: String, time: Date, exposure: Int = 120) = collection("lutDataDiscover")
        .add(mapOf("email" to email, "lutImage" to "http://127.0.0.1:1/x.png", "exposure" to exposure, "timeStamp" to Timestamp(time)))

    /**
     * Upload documents always belong to ada and carry no exposure field.
     */
    private fun FirebaseFirestore.upload(time: Date) = collection("uploadedLuts")
        .add(mapOf("email" to ada, "lutImage" to "http://127.0.0.1:1/u.png", "timeStamp" to Timestamp(time)))

    /**
     * Opens every screen with the same "transition" argument.
     */
    private fun open(activity: Activity, screen: Int) = AppDriver.open(activity, screen, bundleOf("transition" to "t"))

    /**
     * The non-null assertion makes a missing id fail at the lookup itself.
     */
    private fun Fragment.find(id: Int): View = requireView().findViewById(id)!!

    /**
     * This is null while the current fragment has no view, so count gives null and waitFor keeps
     * polling instead of throwing.
     */
    private fun list(activity: Activity) = current(activity).view?.findViewById<RecyclerView>(R.id.recyclerView)

    private fun count(activity: Activity) = list(activity)?.adapter?.itemCount

    /** The date headers the list shows, in order. */
    private fun headers(list: RecyclerView) = (0 until list.adapter!!.itemCount).mapNotNull {
        // Only laid-out view holders are found, and rows without a dateText are dropped by
        // mapNotNull. That is why callers idle before reading the headers.
        list.findViewHolderForAdapterPosition(it)?.itemView?.findViewById<TextView>(R.id.dateText)?.text?.toString()
    }

    /**
     * Position 1 is the first LUT row, right after the first header.
     */
    private fun tap(activity: Activity, position: Int) =
        list(activity)!!.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<View>(R.id.onLut)!!.performClick()

    /** Takes the step, then waits until the screen is shown and the one left has no view (its transition done). */
    private fun leave(activity: Activity, screen: Int, step: () -> Unit) {
        // Captured before the step, so the wait can see this fragment's view destroyed.
        val from = current(activity)
        step()
        assertTrue(waitFor { from.view == null && nav(activity).currentDestination?.id == screen })
    }

    /**
     * Returns to the dashboard through the top bar's back button.
     */
    private fun back(activity: Activity) = leave(activity, R.id.FirstFragment) {
        current(activity).find(R.id.topBar).findViewById<View>(R.id.backButton)!!.performClick()
    }

    @Test
    fun myLutsListsNewestFirstUnderDateHeadersPagedAndOpensShowLut() {
        // Seeds 22 LUTs: 21 for ada and one for another email.
        val activity = AppDriver.launch {
            lut(ada, yesterday)
            // 19 LUTs one minute apart on the old date, all under one header.
            repeat(19) { lut(ada, Date(old.time + it * 60_000L)) }
            lut(ada, now, exposure = 150)
            lut("bob@example.com", now)
        }
        open(activity, R.id.myLuts)
        // Newest first, the page holds the LUT from now, the one from yesterday and 18 of the 19
        // old ones.
        assertTrue(waitFor { count(activity) == 23 }) // the first page: 20 LUTs under 3 headers
        AppDriver.idle(300)
        // The header for the old date is formatted in the default locale, as the app shows it.
        assertEquals(listOf("Today", "Yesterday", SimpleDateFormat("MMM d, yyyy", Locale.getDefault()).format(old)), headers(list(activity)!!))
        // Position 1 is the newest LUT, the one stored now with exposure 150.
        leave(activity, R.id.showLut) { tap(activity, 1) }
        assertEquals(150, userItem!!.lutValues.exposure)
        nav(activity).popBackStack()
        // 21 LUTs plus 3 headers makes 24. The last old LUT joins the existing header and adds no
        // new one.
        assertTrue(waitFor { count(activity) == 24 }) // back from Show LUT the next page follows
    }

    /** Reopened offline with its rows still cached (left without its back button, as a pop to the dashboard does):
     *  the rows stay and the loader goes. */
    @Test
    fun myLutsReopenedOfflineKeepsRowsAndHidesLoader() {
        // One LUT, so the list holds one header and one row.
        val activity = AppDriver.launch { lut(ada, now) }
        open(activity, R.id.myLuts)
        assertTrue(waitFor { count(activity) == 2 })
        leave(activity, R.id.FirstFragment) { nav(activity).popBackStack() }
        // Firestore reads fail with this exception from here on.
        FirebaseFirestore.getInstance().failure = Exception("offline")
        val f = open(activity, R.id.myLuts)
        assertTrue(waitFor { f.find(R.id.loaderInclude).visibility == View.GONE })
        // The reopened screen's own read failed, so both rows come from what the screen kept.
        assertEquals(2, count(activity))
    }

    /** No LUTs: the empty state; LUTs stored later are listed, and again each time the screen is reopened. */
    @Test
    fun myLutsEmptyStateThenListsOnEveryVisit() {
        val activity = AppDriver.launch()
        val empty = open(activity, R.id.myLuts)
        assertTrue(waitFor { empty.find(R.id.emptyState).visibility == View.VISIBLE })
        back(activity)
        // Two LUTs stored today: one header and two rows make 3.
        FirebaseFirestore.getInstance().apply { lut(ada, now); lut(ada, now) }
        repeat(2) {
            val f = open(activity, R.id.myLuts)
            // The label names the visit, so a failure shows which one broke.
            assertTrue("visit ${it + 1}", waitFor { count(activity) == 3 })
            assertEquals(View.GONE, f.find(R.id.emptyState).visibility)
            back(activity)
        }
    }

    @Test
    fun uploadedLutIsStoredListedAndOpensShowLut() {
        val activity = AppDriver.launch()
        // No uploads are seeded, so the screen opens on its empty state.
        val f = open(activity, R.id.ownLuts2)
        assertTrue(waitFor { f.find(R.id.emptyState).visibility == View.VISIBLE })
        f.find(R.id.uploadLut).performClick()
        // The picker is started for a result, and pick can only answer it once it exists.
        assertTrue(waitFor { shadowOf(activity).peekNextStartedActivityForResult() != null })
        AppDriver.pick(activity, AppDriver.photo("own.png"))
        // After the upload the list holds one header and one row.
        assertTrue(waitFor { count(activity) == 2 })
        // single() fails if the upload stored no document or more than one.
        val doc = FirebaseFirestore.getInstance().collection("uploadedLuts").get().result.documents.single()
        assertEquals(ada, doc.getString("email"))
        val url = doc.getString("lutImage")!!
        // The stored URL must be one under which AppDriver.server received the image.
        assertTrue(server.images.containsKey(url))
        AppDriver.idle(300)
        assertEquals(listOf("Today"), headers(list(activity)!!))
        // A card held down (the finger drifting off, so no long click) scales up.
        val card = list(activity)!!.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.onLut)!!
        for ((action, x) in listOf(MotionEvent.ACTION_DOWN to 1f, MotionEvent.ACTION_MOVE to -500f))
            card.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, 1f, 0))
        // Gives the scale animation time to reach 1.1.
        AppDriver.idle(800)
        assertEquals(1.1f, card.scaleX, 0.01f)
        leave(activity, R.id.showLut) { tap(activity, 1) }
        assertEquals(url, userItem!!.url)
        assertEquals(310, userItem!!.lutValues.exposure)
    }

    /** Stored uploads are listed on every visit; a failed upload says so and stores nothing. */
    @Test
    fun uploadsListedOnEveryVisitAndFailedUploadSaysSo() {
        // One upload from yesterday: one header and one row.
        val activity = AppDriver.launch { upload(yesterday) }
        repeat(2) {
            open(activity, R.id.ownLuts2)
            assertTrue("visit ${it + 1}", waitFor { count(activity) == 2 })
            // Goes back only after the first visit. The second visit stays open for the failing
            // upload.
            if (it == 0) back(activity)
        }
        // Sends upload calls to an unreachable address, so the upload fails with the network
        // message.
        ApiClient.baseUrl = "http://127.0.0.1:1/"
        try {
            // With rows listed, the upload starts from addLut rather than the empty state's
            // uploadLut.
            current(activity).find(R.id.addLut).performClick()
            assertTrue(waitFor { shadowOf(activity).peekNextStartedActivityForResult() != null })
            AppDriver.pick(activity, AppDriver.photo("own.png"))
            assertTrue(waitFor { AppDriver.snackbar(activity) == "Upload failed due to network issues. Please try again later." })
        } finally {
            ApiClient.baseUrl = ""
        }
        // Still only the seeded upload, and the list is unchanged.
        assertEquals(1, FirebaseFirestore.getInstance().collection("uploadedLuts").get().result.documents.size)
        assertEquals(2, count(activity))
    }
}
