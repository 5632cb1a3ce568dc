package lut.generator.luts.myLut

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint
import android.graphics.drawable.BitmapDrawable
import android.provider.MediaStore
import androidx.core.os.bundleOf
import lut.generator.luts.AppDriver
import lut.generator.luts.R
import lut.generator.luts.retrofit.viewModel.models.LutListOfUser
import lut.generator.luts.retrofit.viewModel.models.LutValues
import lut.generator.luts.util.lutBitmap
import lut.generator.luts.util.userItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** The camera filter shows the stand-in's frames through the chosen LUT, swaps lens, filters a picked still, saves a screenshot. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class CameraFilterTest {

    private fun values(exposure: Int, saturation: Int) =
        LutValues(exposure, 99, 100, saturation, 100, 100, 100, 100, 100, 100, 100, 100, 100, "DEFAULT", "", null)

    private fun open(values: LutValues): CameraFilter {
        val activity = AppDriver.launch()
        userItem = LutListOfUser("http://127.0.0.1/lut.png", values)
        return AppDriver.open(activity, R.id.cameraFilter, bundleOf("transition" to "tryIt")) as CameraFilter
    }

    private fun CameraFilter.shown(): Bitmap? = (binding.cameraViewOutput.drawable as? BitmapDrawable)?.bitmap

    /** The shown picture's pixel at a fraction of its size. */
    private fun CameraFilter.at(fx: Double, fy: Double): Int = shown()!!.let { it.getPixel((fx * it.width).toInt(), (fy * it.height).toInt()) }

    private fun near(c: Int, r: Int, g: Int, b: Int, tol: Int = 30) =
        Math.abs(Color.red(c) - r) <= tol && Math.abs(Color.green(c) - g) <= tol && Math.abs(Color.blue(c) - b) <= tol

    @Test
    fun imageLutFiltersFramesAndStillsAndScreenshotSaves() {
        // ShowLut's image LUT: here the identity drawn with red and blue swapped.
        val identity = BitmapFactory.decodeResource(RuntimeEnvironment.getApplication().resources, R.drawable.lut)
        lutBitmap = Bitmap.createBitmap(512, 512, Bitmap.Config.ARGB_8888).also {
            Canvas(it).drawBitmap(identity, 0f, 0f, Paint().apply { colorFilter = ColorMatrixColorFilter(ColorMatrix(floatArrayOf(
                0f, 0f, 1f, 0f, 0f, 0f, 1f, 0f, 0f, 0f, 1f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 1f, 0f))) })
        }
        val f = open(values(310, 100))
        // Front lens, upright 480x640: blue (30,80,200) with a yellow disc, shown swapped.
        assertTrue("front frame", AppDriver.waitFor { f.shown()?.let { it.height > it.width } == true && near(f.at(0.5, 0.5), 0, 255, 255) })
        assertTrue(near(f.at(0.9, 0.1), 200, 80, 30))
        AppDriver.idle(1500)

        // A picked still (64x64 quarters), through the same LUT: its red quarter shows blue.
        f.binding.fromGallery.performClick()
        AppDriver.pick(f.requireActivity(), AppDriver.photo())
        assertTrue("still", AppDriver.waitFor { f.shown()?.let { it.width == it.height } == true })
        AppDriver.idle(500)
        assertTrue(near(f.at(0.25, 0.25), 40, 40, 200, 6) && near(f.at(0.75, 0.25), 200, 40, 40, 6))

        // Swap: back lens frames, orange (230,120,30) with green stripes, shown swapped.
        f.binding.cameraSwap.performClick()
        assertTrue("back frame", AppDriver.waitFor { f.shown()?.let { it.height > it.width } == true && near(f.at(0.5, 0.1875), 30, 120, 230) })
        assertTrue(near(f.at(0.5, 0.0625), 60, 170, 40))

        f.binding.screenShotIt.performClick()
        AppDriver.idle(200)
        val insert = shadowOf(f.requireContext().contentResolver).insertStatements.single()
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, insert.uri)
        assertTrue(insert.contentValues.getAsString(MediaStore.MediaColumns.DISPLAY_NAME).startsWith("screenshot_"))
    }

    @Test
    fun generatedLutFiltersFramesThroughItsValues() {
        lutBitmap = null
        val f = open(values(100, 0))
        // Saturation 0: the blue frame shows grey.
        assertTrue(AppDriver.waitFor { f.shown()?.let { it.height > it.width } == true &&
            f.at(0.9, 0.1).let { Math.abs(Color.red(it) - Color.blue(it)) < 8 && Color.blue(it) in 60..110 } })
        // Swapped, then left before the camera is there again: the screen closes cleanly.
        f.binding.cameraSwap.performClick()
        AppDriver.nav(f.requireActivity()).popBackStack()
        AppDriver.idle(500)
        assertEquals(null, f.view)
    }
}
