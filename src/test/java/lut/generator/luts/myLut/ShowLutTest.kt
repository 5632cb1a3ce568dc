package lut.generator.luts.myLut

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.Timestamp
import com.google.firebase.firestore.FirebaseFirestore
import java.io.ByteArrayOutputStream
import lut.generator.luts.AppDriver
import lut.generator.luts.AppDriver.current
import lut.generator.luts.AppDriver.idle
import lut.generator.luts.AppDriver.nav
import lut.generator.luts.AppDriver.waitFor
import lut.generator.luts.FirstFragment
import lut.generator.luts.R
import lut.generator.luts.lutGenerator.LutGenerator
import lut.generator.luts.util.getBitmapFromUrl
import lut.generator.luts.util.lutBitmap
import lut.generator.luts.util.selectedImage
import lut.generator.luts.util.toolSettings
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** A LUT stored in lutDataDiscover, tapped in My LUTs, opens in Show LUT. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class ShowLutTest {
    @After
    fun close() = AppDriver.close()

    /** Stores LUT documents of Ada's, newest first, then dashboard → drawer My LUTs → tap the first. */
    private fun showLut(vararg luts: Map<String, Any>): ShowLut {
        val activity = AppDriver.launch {
            // A second apart at noon UTC on 2026-01-01: one date header, then the LUTs in the given order.
            luts.forEachIndexed { i, fields ->
                collection("lutDataDiscover").add(mapOf("email" to "ada@example.com", "timeStamp" to Timestamp(1767268801L - i, 0)) + fields)
            }
        }
        assertTrue(waitFor { (current(activity) as? FirstFragment)?.view != null })
        (current(activity) as FirstFragment).binding.navigationView.menu.performIdentifierAction(R.id.myLuts, 0)
        return tapRow(activity, 1)
    }

    /** Taps the My LUTs row at the position (0 is the date header) and waits for Show LUT. */
    private fun tapRow(activity: Activity, position: Int): ShowLut {
        assertTrue(waitFor { (current(activity) as? MyLuts)?.view != null })
        val list = current(activity).requireView().findViewById<RecyclerView>(R.id.recyclerView)!!
        assertTrue(waitFor { list.findViewHolderForAdapterPosition(position) != null })
        list.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<View>(R.id.onLut)!!.performClick()
        assertTrue(waitFor { (current(activity) as? ShowLut)?.view != null })
        return current(activity) as ShowLut
    }

    private fun ShowLut.shown(): Bitmap? = (binding.lutView.drawable as? BitmapDrawable)?.bitmap

    @Test
    fun storedLutShowsItsValuesAndEditAsksForPhotoThenOpensGenerator() {
        val s = showLut(mapOf("lutImage" to "http://127.0.0.1:1/lut.png", "exposure" to 150, "contrast" to 99))
        assertTrue(waitFor { s.shown()?.width == 512 })
        // Exposure 150 (contrast 99 is neutral) on the identity LUT: each channel × 1.5.
        val identity = BitmapFactory.decodeResource(s.resources, R.drawable.lut)
        for ((x, y) in listOf(21 to 0, 40 to 30, 300 to 200, 511 to 511)) {
            val id = identity.getPixel(x, y)
            val got = s.shown()!!.getPixel(x, y)
            for (ch in listOf(Color::red, Color::green, Color::blue))
                assertTrue("($x,$y)", Math.abs(minOf(255, Math.round(ch(id) * 1.5f)) - ch(got)) <= 2)
        }

        // No photo yet: the error and a picker; the picked photo goes on to the generator with the values.
        val activity = s.requireActivity()
        assertEquals(null, selectedImage)
        s.binding.edit.performClick()
        assertEquals(View.VISIBLE, s.binding.chooseImageError.visibility)
        assertEquals(Intent.ACTION_GET_CONTENT, shadowOf(activity).peekNextStartedActivityForResult().intent.action)
        AppDriver.pick(activity, AppDriver.photo())
        assertTrue(waitFor { (current(activity) as? LutGenerator)?.view != null })
        val g = current(activity) as LutGenerator
        assertEquals(150, g.binding.seekBar.progress)
        assertEquals(99, toolSettings!!.contrast)
        assertEquals(Color.rgb(200, 40, 40), selectedImage!!.getPixel(5, 5))
    }

    /** An image LUT (exposure 310) loads from its uploaded url; no edit; download, share with the url. One that can't
     *  load, opened next, offers nothing of the one before; try it. */
    @Test
    fun imageLutLoadsFromItsUrlAndTryItOpensCamera() {
        AppDriver.server
        val url = System.getProperty("lut.server.url") + "images/own-lut.png"
        val image = Bitmap.createBitmap(64, 16, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.rgb(230, 120, 30)) }
        AppDriver.server.images[url] = ByteArrayOutputStream().also { image.compress(Bitmap.CompressFormat.PNG, 100, it) }.toByteArray()
        val s = showLut(mapOf("lutImage" to url, "exposure" to 310), mapOf("lutImage" to "http://127.0.0.1:1/gone.png", "exposure" to 310))
        assertEquals(View.GONE, s.binding.edit.visibility)
        assertTrue(waitFor { lutBitmap?.width == 64 && s.shown() === lutBitmap })
        assertEquals(Color.rgb(230, 120, 30), lutBitmap!!.getPixel(10, 10))
        assertEquals(View.GONE, s.binding.loaderInclude.root.visibility)

        // A load answers even when a collection runs while it is under way.
        val activity: Activity = s.requireActivity()
        val again = url.replace("own-lut", "own-lut-again")
        AppDriver.server.images[again] = AppDriver.server.images[url]!!
        var loaded: Bitmap? = null
        getBitmapFromUrl(again, activity, object : BitmapLoadCallback {
            override fun onBitmapLoaded(bitmap: Bitmap?) { loaded = bitmap }
            override fun onBitmapFailed() {}
        })
        System.gc()
        assertTrue(waitFor { loaded?.width == 64 })

        s.binding.download.performClick()
        assertTrue(waitFor { shadowOf(activity.contentResolver).insertStatements.size == 1 })
        s.binding.share.performClick()
        val send = shadowOf(activity).nextStartedActivity.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(url, send.getStringExtra(Intent.EXTRA_TEXT))

        s.binding.close.performClick()
        val broken = tapRow(activity, 2)
        assertTrue(waitFor { AppDriver.snackbar(activity) == "Could not load this LUT" })
        broken.binding.download.performClick()
        broken.binding.share.performClick()
        idle(200)
        assertEquals(1, shadowOf(activity.contentResolver).insertStatements.size)
        assertEquals(null, shadowOf(activity).nextStartedActivity)
        broken.binding.tryIt.performClick()
        assertTrue(waitFor { nav(activity).currentDestination?.id == R.id.cameraFilter })
    }
}
