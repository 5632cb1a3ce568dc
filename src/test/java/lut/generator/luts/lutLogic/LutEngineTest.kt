/*
 * Runs pictures through LUT filters built the way the app builds them and compares them pixel by
 * pixel within a tolerance. One check is that identity LUTs leave the picture nearly unchanged.
 * The other is that a LUT redrawn with red and blue swapped swaps those channels and keeps alpha.
 * The native graphics mode gives real bitmap decoding, drawing and colour filters.
 */
package lut.generator.luts.lutLogic

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint
import lut.generator.luts.R
import lut.generator.luts.lutLogic.filter.Filter
import lut.generator.luts.lutLogic.lutimage.CoordinateToColor
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import kotlin.math.abs

/** The LUT engine's rules: identity LUTs (8x8 square and 16-level strip) keep a picture, a colour-shifting LUT shifts it, alpha stays. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LutEngineTest {
    private val res = RuntimeEnvironment.getApplication().resources

    /** Built as CameraFilter builds it; null falls back to the identity lut.png. */
    private fun filter(lut: Bitmap?): Filter = EasyLUT.fromResourceId()
        .withColorAxes(CoordinateToColor.Type.RGB_TO_XYZ).withResources(res).withLutBitmapId(lut).createFilter()

    /** Every step of each channel, mixed so r, g and b differ; opaque. */
    private val picture = Bitmap.createBitmap(IntArray(32 * 32) { i ->
        val x = i % 32; val y = i / 32
        // Red runs 3..251 and green 5..253 in steps of 8, and blue mixes both coordinates, so the
        // channels differ; for example x=1, y=2 gives rgb(11, 21, 71).
        Color.rgb(x * 8 + 3, y * 8 + 5, (x * 13 + y * 29) % 256)
    }, 32, 32, Bitmap.Config.ARGB_8888).copy(Bitmap.Config.ARGB_8888, true)

    private fun assertClose(expected: Int, actual: Int, tolerance: Int, what: String) {
        // Takes the largest difference over all four channels, alpha included, so a single channel
        // beyond the tolerance fails the pixel.
        val d = maxOf(abs(Color.red(expected) - Color.red(actual)), abs(Color.green(expected) - Color.green(actual)),
            abs(Color.blue(expected) - Color.blue(actual)), abs(Color.alpha(expected) - Color.alpha(actual)))
        assertTrue("$what: expected ${Integer.toHexString(expected)} got ${Integer.toHexString(actual)}", d <= tolerance)
    }

    @Test
    fun identitySquareAndStripLeaveThePictureUnchanged() {
        val strip = BitmapFactory.decodeResource(res, R.drawable.snapchat_lut)
        // Null selects the default identity LUT with the tight tolerance 2; the 16-level strip is
        // allowed 8.
        for ((lut, tolerance) in listOf(null to 2, strip to 8)) {
            val out = filter(lut).apply(picture)
            assertTrue(out.width == 32 && out.height == 32)
            for (x in 0 until 32) for (y in 0 until 32)
                // The message labels the null case 512, the width assumed for the default LUT.
                assertClose(picture.getPixel(x, y), out.getPixel(x, y), tolerance, "identity ${lut?.width ?: 512} at $x,$y")
        }
    }

    @Test
    fun redBlueSwappingLutSwapsColoursAndKeepsAlpha() {
        // The generator's way: the identity LUT drawn through a colour matrix.
        val identity = BitmapFactory.decodeResource(res, R.drawable.lut)
        val swap = Bitmap.createBitmap(identity.width, identity.height, Bitmap.Config.ARGB_8888)
        Canvas(swap).drawBitmap(identity, 0f, 0f, Paint().apply {
            // Row by row, red takes blue, green keeps green, blue takes red and alpha keeps alpha.
            // So an identity entry (200, 40, 40) becomes (40, 40, 200).
            colorFilter = ColorMatrixColorFilter(ColorMatrix(floatArrayOf(
                0f, 0f, 1f, 0f, 0f, 0f, 1f, 0f, 0f, 0f, 1f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 1f, 0f)))
        })
        val out = filter(swap).apply(picture)
        for (x in 0 until 32) for (y in 0 until 32) {
            val p = picture.getPixel(x, y)
            // The expected pixel is the original with red and blue exchanged.
            assertClose(Color.rgb(Color.blue(p), Color.green(p), Color.red(p)), out.getPixel(x, y), 2, "swap at $x,$y")
        }
        // Half-transparent pixels keep their alpha and are swapped too.
        val translucent = Bitmap.createBitmap(2, 1, Bitmap.Config.ARGB_8888)
        translucent.setPixel(0, 0, Color.argb(128, 200, 40, 40))
        translucent.setPixel(1, 0, Color.argb(64, 0, 120, 255))
        val t = filter(swap).apply(translucent)
        // Expected is the swap of (200, 40, 40) with alpha still 128. Lower alpha is given a
        // looser tolerance, 4 here and 6 below.
        assertClose(Color.argb(128, 40, 40, 200), t.getPixel(0, 0), 4, "alpha 128")
        assertClose(Color.argb(64, 255, 120, 0), t.getPixel(1, 0), 6, "alpha 64")
    }
}
