/*
 * Each test reaches the LUT editor by launching the app, optionally skipping login, picking
 * AppDriver's photo on the dashboard and tapping generateLut. It then moves the editor's seek bars
 * and tool lists and reads preview pixels at fractions of the bitmap. Going by the asserts, the
 * photo's quarters are red (200,40,40) top-left, blue (40,40,200) top-right and green (40,200,40)
 * bottom-left. Edits are checked on screen, in SharedPreference and in toolSettings. Exports run
 * download icon, then format dialog, then premium dialog, and are checked in the Downloads
 * directory, the lutDataDiscover collection, AppDriver.server's images, gallery inserts and
 * notifications.
 */
package lut.generator.luts.lutGenerator

import android.app.Dialog
import android.app.NotificationManager
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.drawable.BitmapDrawable
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Environment
import android.view.MotionEvent
import android.view.MotionEvent.ACTION_DOWN
import android.view.MotionEvent.ACTION_UP
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.firestore.FirebaseFirestore
import lut.generator.luts.AppDriver
import lut.generator.luts.AppDriver.current
import lut.generator.luts.AppDriver.idle
import lut.generator.luts.AppDriver.nav
import lut.generator.luts.AppDriver.waitFor
import lut.generator.luts.FirstFragment
import lut.generator.luts.R
import lut.generator.luts.retrofit.ApiClient
import lut.generator.luts.util.SharedPreference
import lut.generator.luts.util.toolSettings
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

/** Editing a LUT and exporting it, from the dashboard with a picked photo. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class LutGeneratorTest {
    /**
     * A getter, so each read sees the values the app has stored so far.
     */
    private val sp get() = SharedPreference(RuntimeEnvironment.getApplication())

    /**
     * Runs after every test, so no test inherits another's AppDriver state.
     */
    @After
    fun close() = AppDriver.close()

    /** Dashboard (after skip when user is null) → pick the four-quarter photo → generateLut. */
    private fun generator(user: String? = "Ada"): LutGenerator {
        val activity = AppDriver.launch(user)
        // Without a user the app starts on login, which must be skipped to reach the dashboard.
        if (user == null) current(activity).requireView().findViewById<View>(R.id.skipLogin)!!.performClick()
        assertTrue(waitFor { (current(activity) as? FirstFragment)?.view != null })
        val d = current(activity) as FirstFragment
        d.binding.dashboard.selectImage.performClick()
        AppDriver.pick(activity, AppDriver.photo())
        // generatePage only shows once the picked photo has loaded.
        assertTrue(waitFor { d.binding.dashboard.generatePage.visibility == View.VISIBLE })
        d.binding.dashboard.generateLut.performClick()
        assertTrue(waitFor { (current(activity) as? LutGenerator)?.view != null })
        val g = current(activity) as LutGenerator
        // Waits for a bitmap in the preview, since at() casts its drawable to BitmapDrawable.
        assertTrue(waitFor { g.binding.sampleImage.drawable is BitmapDrawable })
        return g
    }

    /** The preview's pixel at a fraction of its size. */
    private fun LutGenerator.at(fx: Double, fy: Double): Int =
        (binding.sampleImage.drawable as BitmapDrawable).bitmap.let { it.getPixel((fx * it.width).toInt(), (fy * it.height).toInt()) }

    /**
     * Each channel must lie within tol of the target. The default of 2 absorbs rounding in the
     * colour pipeline.
     */
    private fun near(c: Int, r: Int, g: Int, b: Int, tol: Int = 2) =
        Math.abs(Color.red(c) - r) <= tol && Math.abs(Color.green(c) - g) <= tol && Math.abs(Color.blue(c) - b) <= tol

    private fun click(list: RecyclerView, position: Int) {
        // Scrolls first, because an unbound position has no view holder and the lookup would fail.
        list.scrollToPosition(position)
        idle(100)
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        idle(100)
    }

    /**
     * Gives the latest dialog only while it shows and holds the id, else null, so waitFor can poll
     * on it.
     */
    private fun dialog(id: Int): Dialog? = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing && it.findViewById<View>(id) != null }

    /** Clicks the view id in the dialog now showing it. */
    private fun tap(id: Int) = dialog(id)!!.findViewById<View>(id)!!.performClick()

    /** Download → format → premium dialog → "watch ad" (the stand-in has none). */
    private fun export(g: LutGenerator, format: Int) {
        // The download icon opens the format dialog. The chosen format opens the premium dialog,
        // whose watchAds button goes on with the export.
        g.binding.downloadIconNew.performClick()
        assertTrue(waitFor { dialog(format) != null })
        tap(format)
        assertTrue(waitFor { dialog(R.id.watchAds) != null })
        tap(R.id.watchAds)
    }

    /**
     * Reads the whole collection, taking result at once on the assumption that the task has
     * already completed.
     */
    private fun lutDocs() = FirebaseFirestore.getInstance().collection("lutDataDiscover").get().result.documents

    /**
     * Each image saved to the gallery shows up as one insert on the content resolver.
     */
    private fun galleryInserts(g: LutGenerator) = shadowOf(g.requireContext().contentResolver).insertStatements.size

    @Test
    fun exposureMovesPreviewAndPersists() {
        val g = generator(null)
        // After the login screen the pinch hint plays; the first touch hides it for good, and a double tap still zooms.
        assertTrue(g.binding.pinchToZoom.visibility == View.VISIBLE && g.binding.pinchToZoom.frame > 0) // played (Robolectric ends loops early)
        // Reads the preview's horizontal scale from its image matrix.
        val scale = { FloatArray(9).also { g.binding.sampleImage.imageMatrix.getValues(it) }[Matrix.MSCALE_X] }
        val fitted = scale()
        // Two taps 150 ms apart at the same point make a double tap.
        for ((t, action) in listOf(0L to ACTION_DOWN, 50L to ACTION_UP, 150L to ACTION_DOWN, 200L to ACTION_UP))
            g.binding.sampleImage.dispatchTouchEvent(MotionEvent.obtain(0, t, action, 300f, 300f, 0))
        idle(500)
        assertEquals(View.GONE, g.binding.pinchToZoom.visibility)
        assertTrue(scale() > fitted * 1.5f)
        // The hint's "info" flag is cleared, so the next visit, at the test's end, keeps the hint
        // hidden.
        assertEquals(false, sp.getValueBoolean("info", true))
        // At the default exposure the top-left quarter keeps its red (200,40,40).
        assertTrue(near(g.at(.25, .25), 200, 40, 40))
        g.binding.seekBar.progress = 150
        // Exposure 150 scales each channel by 1.5: 200 becomes 300, clamped to 255, and 40 becomes
        // 60.
        assertTrue(waitFor { near(g.at(.25, .25), 255, 60, 60) })
        assertEquals(150, sp.getValueInt("exposure", 0))
        assertEquals(150, toolSettings!!.exposure)
        // Back and in again: the stored value comes back.
        g.binding.lutTopBar.backButton.performClick()
        val activity = g.requireActivity()
        assertTrue(waitFor { (current(activity) as? FirstFragment)?.view != null })
        (current(activity) as FirstFragment).binding.dashboard.generateLut.performClick()
        assertTrue(waitFor { (current(activity) as? LutGenerator)?.view != null })
        assertEquals(150, (current(activity) as LutGenerator).binding.seekBar.progress)
        assertEquals(View.GONE, (current(activity) as LutGenerator).binding.pinchToZoom.visibility)
    }

    /** Balance bars, isolate list + intensity, reset to 100/DEFAULT, rotate. */
    @Test
    fun balanceIsolateResetAndRotate() {
        val g = generator()
        // Tool 6 swaps the single seek bar for the three balance bars.
        click(g.binding.toolItems, 6)
        assertEquals(View.VISIBLE, g.binding.rgbLay.visibility)
        assertEquals(View.GONE, g.binding.seekBar.visibility)
        g.binding.seekBarG.progress = 0
        // Balance G at 0 drops the green quarter's green from 200 to 100 and leaves red and blue
        // alone.
        assertTrue(waitFor { near(g.at(.25, .75), 40, 100, 40) })
        assertEquals("G 0", g.binding.Gvalue.text.toString())
        // The read's default of 100 differs from the expected 0, so the value must have been
        // written.
        assertEquals(0, sp.getValueInt("balanceG", 100))

        // Tool 10 shows the isolate view and hides the balance bars.
        click(g.binding.toolItems, 10)
        assertEquals(View.VISIBLE, g.binding.isoView.visibility)
        assertEquals(View.GONE, g.binding.rgbLay.visibility)
        // Entry 4 of the isolate list selects RED, as the stored "RED" below confirms.
        click(g.binding.toolItemsIso, 4)
        g.binding.seekBarIso.progress = 0
        // RED with tolerance 70: the red quarter keeps its colour, the blue one turns grey.
        assertTrue(waitFor { g.at(.75, .25).let { Math.abs(Color.red(it) - Color.blue(it)) <= 2 } })
        // The red quarter keeps its red and blue, but its green falls from 40 to 20 because
        // balance G is still at 0.
        assertTrue(Integer.toHexString(g.at(.25, .25)), near(g.at(.25, .25), 200, 20, 40))
        assertEquals("RED", sp.getValueString("isoSelectedColor"))
        assertEquals(0, sp.getValueInt("isoIntensity", 100))

        // Reset brings back the blue and green quarters and writes 100 and DEFAULT for each key
        // checked.
        g.binding.resetIconNew.performClick()
        assertTrue(waitFor { near(g.at(.75, .25), 40, 40, 200) && near(g.at(.25, .75), 40, 200, 40) })
        for (key in listOf("exposure", "balanceG", "isoIntensity")) assertEquals(key, 100, sp.getValueInt(key, 0))
        assertEquals("DEFAULT", sp.getValueString("isoSelectedColor"))

        // Rotated a quarter clockwise: the red top-left quarter moves top-right.
        g.binding.rotateIconNew.performClick()
        assertTrue(waitFor { near(g.at(.75, .25), 200, 40, 40) && near(g.at(.25, .25), 40, 200, 40) })
    }

    /** Cube: entries follow the matrix (exposure 150 × contrast 149 = 2.25v − 95.625); the signed-in LUT is uploaded and stored. */
    @Test
    fun cubeFollowsMatrixAndSignedInLutIsStored() {
        val g = generator()
        // Exposure is set while the first tool is selected. Tool 1 then reuses the same bar for
        // contrast.
        g.binding.seekBar.progress = 150
        click(g.binding.toolItems, 1)
        g.binding.seekBar.progress = 149
        export(g, R.id.cubeFile)
        val dir = g.requireContext().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)!!
        assertTrue(waitFor { dir.listFiles()!!.any { it.name.endsWith(".cube") } })
        val lines = dir.listFiles()!!.single { it.name.endsWith(".cube") }.readLines()
        // Size 33 gives 33³ = 35937 entries.
        assertTrue(lines.contains("LUT_3D_SIZE 33"))
        val entries = lines.filter { it.firstOrNull()?.isDigit() == true }
        assertEquals(35937, entries.size)
        // An input of 0 maps below 0 and is clamped to 0.
        assertEquals("0.000000 0.000000 0.000000", entries[0])
        // Red index 8 is 63.75, and 2.25×63.75−95.625 = 47.8125, or 0.1875 of 255. Green 127.5
        // gives 191.25, or 0.75.
        assertEquals("0.187500 0.750000 0.000000", entries[16 * 33 + 8]) // r 63.75, g 127.5, b 0: red fastest
        assertEquals("0.750000 0.750000 0.750000", entries[16 * 33 * 33 + 16 * 33 + 16])
        // 255 maps to 478.125, which is clamped to 1.
        assertEquals("1.000000 1.000000 1.000000", entries.last())

        // Saved to the gallery, uploaded, stored with its values; then the download dialog.
        assertTrue(waitFor { lutDocs().size == 1 && dialog(R.id.lutPreview) != null })
        assertTrue(waitFor { galleryInserts(g) == 1 })
        val doc = lutDocs()[0]
        assertEquals("ada@example.com", doc.getString("email"))
        assertEquals(150L, doc.getLong("exposure"))
        assertEquals(149L, doc.getLong("contrast"))
        // Looks up the image AppDriver.server received under the stored URL.
        val bytes = AppDriver.server.images[doc.getString("lutImage")]!!
        val png = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
        assertEquals(512, png.width)
        // 2.25×130−95.625 = 196.875, which rounds to 197 on red and green, while blue stays 0.
        assertTrue(near(png.getPixel(32, 32), 197, 197, 0, 3)) // identity (130,130,0) through the matrix
        dialog(R.id.lutPreview)!!.dismiss()

        // The upload server unreachable: nothing stored, the user is told.
        ApiClient.baseUrl = "http://127.0.0.1:1/"
        try {
            export(g, R.id.eightLut)
            assertTrue(waitFor { AppDriver.snackbar(g.requireActivity()) == "Upload failed due to network issues. Please try again later." })
            // The failed upload stores nothing, so only the first document remains.
            assertEquals(1, lutDocs().size)
        } finally {
            ApiClient.baseUrl = ""
        }
    }

    /** Not signed in: no network stops at once; premium buys nothing; eight and sixteen open the dialog with no upload. */
    @Test
    fun guestExportsEightAndSixteenThenSharesAndTriesIt() {
        val g = generator(null)
        val activity = g.requireActivity()
        val cm = shadowOf(g.requireContext().getSystemService(ConnectivityManager::class.java))
        val network = g.requireContext().getSystemService(ConnectivityManager::class.java)!!.activeNetworkInfo
        // No active network: the download stops with a message and opens no format dialog.
        cm.setActiveNetworkInfo(null)
        g.binding.downloadIconNew.performClick()
        assertTrue(waitFor { AppDriver.snackbar(activity) == "No internet connection" })
        assertTrue(dialog(R.id.cubeFile) == null)
        // Restores the saved network for the exports that follow.
        cm.setActiveNetworkInfo(network)

        g.binding.downloadIconNew.performClick()
        assertTrue(waitFor { dialog(R.id.eightLut) != null })
        // Behind the dialog, the generator's screen blurred: the preview's sharp red|blue edge is a wide ramp.
        val drawn = AppDriver.drawn(dialog(R.id.eightLut)!!.window!!.decorView)
        // One quarter down the preview lies in its top half, across the red and blue quarters.
        val y = g.binding.sampleImage.run { IntArray(2).also { getLocationOnScreen(it) }[1] + height / 4 }
        val row = (0 until drawn.width).map { drawn.getPixel(it, y) }
        // 160 px either side of centre are still red and blue within 20.
        assertTrue(near(row[drawn.width / 2 - 160], 200, 40, 40, 20) && near(row[drawn.width / 2 + 160], 40, 40, 200, 20))
        // Over 40 pixels with both red and blue in 70..170 show a wide blurred edge, not a sharp
        // one.
        assertTrue(row.count { Color.red(it) in 70..170 && Color.blue(it) in 70..170 } > 40)
        tap(R.id.eightLut)
        assertTrue(waitFor { dialog(R.id.pro) != null })
        // Premium buys nothing here: no image reaches the gallery.
        tap(R.id.pro)
        idle(300)
        assertEquals(0, galleryInserts(g))
        dialog(R.id.pro)!!.dismiss()

        // An eight export previews at 512×512 and a snap export at 256×16.
        for ((format, w, h) in listOf(Triple(R.id.eightLut, 512, 512), Triple(R.id.snapLut, 256, 16))) {
            export(g, format)
            assertTrue(waitFor { dialog(R.id.lutPreview) != null })
            val shown = (dialog(R.id.lutPreview)!!.findViewById<ImageView>(R.id.lutPreview)!!.drawable as BitmapDrawable).bitmap
            assertEquals(w to h, shown.width to shown.height)
        }
        // Two gallery saves and two notifications, but no Firestore document, since a guest's LUT
        // is not uploaded.
        assertTrue(waitFor { galleryInserts(g) == 2 })
        val notes = shadowOf(g.requireContext().getSystemService(NotificationManager::class.java))
        assertTrue(waitFor { notes.allNotifications.size == 2 })
        assertTrue(lutDocs().isEmpty())

        // The latest preview dialog, from the snap export.
        val d = dialog(R.id.lutPreview)!!
        // The dialog's download button saves the image once more.
        d.findViewById<View>(R.id.downloadButton)!!.performClick()
        assertTrue(waitFor { galleryInserts(g) == 3 })
        d.findViewById<View>(R.id.shareLink)!!.performClick()
        // Share starts a chooser wrapping a SEND intent whose stream Uri comes from the app's file
        // provider.
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals("lut.generator.luts.provider", send.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java)!!.authority)
        // Try it opens the camera filter screen.
        d.findViewById<View>(R.id.tryIt)!!.performClick()
        assertTrue(waitFor { nav(activity).currentDestination?.id == R.id.cameraFilter })
    }
}
