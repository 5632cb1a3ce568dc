/*
 * Turns the LutValues sliders into one 4x5 ColorMatrix by chaining ten adjustment stages, each
 * built separately and post-concatenated onto the result. Because postConcat applies the new
 * matrix after the existing ones, stage order matters. After the matrix is built, colour isolation
 * runs on two bundled LUT images. The callback is then invoked synchronously with the combined
 * matrix.
 */
package lut.generator.luts.myLut

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.ColorMatrix
import androidx.fragment.app.Fragment

import lut.generator.luts.R
import lut.generator.luts.retrofit.viewModel.models.LutValues
import lut.generator.luts.util.isolateColorWithTolerance

fun Fragment.buildEffectMatrix(lutValues: LutValues, callback: (ColorMatrix) -> Unit) {
    val effectMatrix = ColorMatrix()

    // The slider value is shifted so 100 is neutral; 120 adds 20 to each of R, G and B.
    val brightnessMatrix = ColorMatrix()
    brightnessMatrix.set(
        floatArrayOf(
            1f, 0f, 0f, 0f, (lutValues.brightness - 100f),
            0f, 1f, 0f, 0f, (lutValues.brightness - 100f),
            0f, 0f, 1f, 0f, (lutValues.brightness - 100f),
            0f, 0f, 0f, 1f, 0f
        )
    )
    effectMatrix.postConcat(brightnessMatrix)

    val contrastMatrix = ColorMatrix()
    // The contrast slider is neutral at 99, not 100: 99 gives c=1 and t=0, while 149 gives c=1.5
    // and t=(-0.75+0.5)*255=-63.75, keeping mid-grey fixed.
    val c = (lutValues.contrast + 1f) / 100f
    val t = (-0.5f * c + 0.5f) * 255f
    contrastMatrix.set(
        floatArrayOf(
            c, 0f, 0f, 0f, t,
            0f, c, 0f, 0f, t,
            0f, 0f, c, 0f, t,
            0f, 0f, 0f, 1f, 0f
        )
    )
    effectMatrix.postConcat(contrastMatrix)

    val saturationMatrix = ColorMatrix()
    // A saturation of 100 maps to 1, which leaves colours unchanged; 0 makes the image greyscale.
    saturationMatrix.setSaturation(lutValues.saturation / 100f)
    effectMatrix.postConcat(saturationMatrix)

    val temp = ColorMatrix()
    // A temperature of 150 gives tempDiff=0.5, which adds 127.5 to red and subtracts 127.5 from
    // blue.
    val tempDiff = (lutValues.temperature - 100) / 100f
    temp.set(
        floatArrayOf(
            1f, 0f, 0f, 0f, 255f * tempDiff,
            0f, 1f, 0f, 0f, 0f,
            0f, 0f, 1f, 0f, -255f * tempDiff,
            0f, 0f, 0f, 1f, 0f
        )
    )
    effectMatrix.postConcat(temp)

    val lightness = ColorMatrix()
    // A lightness of 150 adds 50/100*30=15 to each colour channel.
    val lightnessDiff = (lutValues.lightness - 100f) / 100 * 30
    lightness.set(
        floatArrayOf(
            1f, 0f, 0f, 0f, lightnessDiff,
            0f, 1f, 0f, 0f, lightnessDiff,
            0f, 0f, 1f, 0f, lightnessDiff,
            0f, 0f, 0f, 1f, 0f,
            0f, 0f, 0f, 0f, 1f
        )
    )
    effectMatrix.postConcat(lightness)

    val exposure = ColorMatrix()
    // An exposure of 100 scales by 1; alpha is always left at 1.
    val exposureMultiplier = lutValues.exposure / 100f
    exposure.setScale(exposureMultiplier, exposureMultiplier, exposureMultiplier, 1f)
    effectMatrix.postConcat(exposure)

    val balance = ColorMatrix()
    // Each balance slider maps 0..200 to a channel scale of 0.5..1.5, with 100 giving 1.
    val balanceR = (lutValues.balanceR / 200f) + 0.5f
    val balanceG = (lutValues.balanceG / 200f) + 0.5f
    val balanceB = (lutValues.balanceB / 200f) + 0.5f
    balance.set(
        floatArrayOf(
            balanceR, 0f, 0f, 0f, 0f,
            0f, balanceG, 0f, 0f, 0f,
            0f, 0f, balanceB, 0f, 0f,
            0f, 0f, 0f, 1f, 0f,
            0f, 0f, 0f, 0f, 1f
        )
    )
    effectMatrix.postConcat(balance)

    val shadows = ColorMatrix()
    // A shadows value of 120 adds (120-100)*0.5=10 to each channel.
    val shadowValueFinal = (lutValues.shadows - 100f) * 0.5f
    shadows.set(
        floatArrayOf(
            1f, 0f, 0f, 0f, shadowValueFinal,
            0f, 1f, 0f, 0f, shadowValueFinal,
            0f, 0f, 1f, 0f, shadowValueFinal,
            0f, 0f, 0f, 1f, 0f
        )
    )
    effectMatrix.postConcat(shadows)

    val highlights = ColorMatrix()
    // A highlights value of 120 gives factor 0.2, a scale of 1.2 and an offset of 51.
    val highlightsFactor = (lutValues.highlights - 100) / 100f
    val highlightsScale = 1f + highlightsFactor
    val highlightsOffset = highlightsFactor * 255f
    highlights.set(
        floatArrayOf(
            highlightsScale, 0f, 0f, 0f, highlightsOffset,
            0f, highlightsScale, 0f, 0f, highlightsOffset,
            0f, 0f, highlightsScale, 0f, highlightsOffset,
            0f, 0f, 0f, 1f, 0f
        )
    )
    effectMatrix.postConcat(highlights)

    val vibrance = ColorMatrix()
    val vibranceFactor = (lutValues.vibrance - 100) / 100f
    // A vibrance of 120 gives factor 0.2, so RGB scale by 1.1 and alpha by 0.9.
    val adjustedSaturation = 1f + vibranceFactor * 0.5f

    vibrance.set(
        floatArrayOf(
            adjustedSaturation, 0f, 0f, 0f, 0f,
            0f, adjustedSaturation, 0f, 0f, 0f,
            0f, 0f, adjustedSaturation, 0f, 0f,
            0f, 0f, 0f, 1f - vibranceFactor * 0.5f, 0f,
            0f, 0f, 0f, 0f, 1f
        )
    )

    effectMatrix.postConcat(vibrance)

    val defaultLut = BitmapFactory.decodeResource(resources, R.drawable.lut)
    val snapChatLut = BitmapFactory.decodeResource(resources, R.drawable.snapchat_lut)

    // Color.parseColor throws on a malformed colour string; the catch swallows that, so isolation
    // is simply skipped.
    try {
        if (lutValues.isoSelectedColorCode != "") {
            val colorCode = Color.parseColor(lutValues.isoSelectedColorCode)
            isolateColorWithTolerance(defaultLut, colorCode, lutValues.isoIntensity)
        }
    } catch (e: Exception) {
    }

    try {
        if (lutValues.isoSelectedColorCode != "") {
            val colorCode = Color.parseColor(lutValues.isoSelectedColorCode)
            isolateColorWithTolerance(snapChatLut, colorCode, lutValues.isoIntensity)
        }
    } catch (e: Exception) {
    }


    // The callback runs on the caller's thread before this function returns.
    callback(effectMatrix)
}
