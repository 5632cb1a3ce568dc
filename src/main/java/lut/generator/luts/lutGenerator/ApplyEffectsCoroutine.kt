/*
 * Builds one ColorMatrix from the generator's slider values and applies it to two bundled LUT
 * images, after optional colour isolation, to make scaledBitmap and scaledBitmapSnap. Each
 * adjustment is postConcat-ed in turn, so later steps act on the output of earlier ones and the
 * order changes the result. When a network is present, the loader is hidden and the file dialog
 * opens with a StatusHandler that holds the combined matrix, which is later used for cube export.
 */
package lut.generator.luts.lutGenerator

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint

import com.google.firebase.FirebaseNetworkException

import lut.generator.luts.R
import lut.generator.luts.util.isNetworkConnected
import lut.generator.luts.util.isolateColorWithTolerance

internal suspend fun LutGenerator.applyEffectsCoroutine() {
    val colorMatrix = ColorMatrix()

    // Apply brightness
    val brightnessMatrix = ColorMatrix()
    // Adds the same offset to R, G and B: brightness 100 leaves colours unchanged, and 150 adds 50
    // to each channel.
    brightnessMatrix.set(floatArrayOf(
        1f, 0f, 0f, 0f, (brightness - 100f),
        0f, 1f, 0f, 0f, (brightness - 100f),
        0f, 0f, 1f, 0f, (brightness - 100f),
        0f, 0f, 0f, 1f, 0f
    ))
    colorMatrix.postConcat(brightnessMatrix)

    // Apply contrast
    val contrastMatrix = ColorMatrix()
    // Contrast 99 gives factor 1 and translate 0, so no change. Contrast 199 gives factor 2 and
    // translate -127.5, which keeps mid-grey 127.5 fixed while stretching values away from it.
    val contrastFactor = (contrast + 1f) / 100f
    val translate = (-.5f * contrastFactor + .5f) * 255f
    contrastMatrix.set(floatArrayOf(
        contrastFactor, 0f, 0f, 0f, translate,
        0f, contrastFactor, 0f, 0f, translate,
        0f, 0f, contrastFactor, 0f, translate,
        0f, 0f, 0f, 1f, 0f
    ))
    colorMatrix.postConcat(contrastMatrix)

    // Apply saturation
    val saturationMatrix = ColorMatrix()
    // Saturation 100 maps to 1, the identity; 0 gives greyscale.
    saturationMatrix.setSaturation(saturation / 100f)
    colorMatrix.postConcat(saturationMatrix)

    // Apply temperature
    val temperatureMatrix = ColorMatrix()
    // Temperature 150 gives 0.5, adding 127.5 to red and subtracting 127.5 from blue; below 100
    // the shift reverses.
    val tempFactor = (temperature - 100f) / 100f
    temperatureMatrix.set(floatArrayOf(
        1f, 0f, 0f, 0f, tempFactor * 255,
        0f, 1f, 0f, 0f, 0f,
        0f, 0f, 1f, 0f, -tempFactor * 255,
        0f, 0f, 0f, 1f, 0f
    ))
    colorMatrix.postConcat(temperatureMatrix)

    // Lightness Matrix
    val lightnessMatrix = ColorMatrix()
    // Lightness 150 gives factor 0.5 and an offset of 15 per channel, a milder shift than
    // brightness.
    val lightnessFactor = (lightness - 100f) / 100
    val lightValue = lightnessFactor * 30 // Scale and apply factor
    lightnessMatrix.set(
        floatArrayOf(
            1f, 0f, 0f, 0f, lightValue,
            0f, 1f, 0f, 0f, lightValue,
            0f, 0f, 1f, 0f, lightValue,
            0f, 0f, 0f, 1f, 0f,
            0f, 0f, 0f, 0f, 1f
        )
    )
    colorMatrix.postConcat(lightnessMatrix)

    // Exposure Matrix
    val exposureMatrix = ColorMatrix()
    // Exposure 100 scales by 1 and leaves colours as they are; 200 doubles R, G and B. Alpha stays
    // at 1.
    val exposureFactor = exposure / 100f
    exposureMatrix.setScale(exposureFactor, exposureFactor, exposureFactor, 1f)
    colorMatrix.postConcat(exposureMatrix)

    // ColorProfileChanger Matrix
    val colorBalanceMatrix = ColorMatrix()
    val redFactor = balanceR
    val greenFactor = balanceG
    val blueFactor = balanceB
    // Each channel gain is 0.5 plus balance/200, so a balance of 100 keeps the channel and 0
    // halves it.
    colorBalanceMatrix.set(
        floatArrayOf(
            0.5f + redFactor / 200f, 0f, 0f, 0f, 0f,
            0f, 0.5f + greenFactor / 200f, 0f, 0f, 0f,
            0f, 0f, 0.5f + blueFactor / 200f, 0f, 0f,
            0f, 0f, 0f, 1f, 0f,
            0f, 0f, 0f, 0f, 1f
        )
    )
    colorMatrix.postConcat(colorBalanceMatrix)

    // Shadows Matrix
    val shadowsMatrix = ColorMatrix()
    // Shadows 120 adds 10 to every channel, and 80 subtracts 10.
    val shadowsFactor = (shadows - 100f) * 0.5f // Scale to a reasonable range
    shadowsMatrix.set(
        floatArrayOf(
            1f, 0f, 0f, 0f, shadowsFactor,
            0f, 1f, 0f, 0f, shadowsFactor,
            0f, 0f, 1f, 0f, shadowsFactor,
            0f, 0f, 0f, 1f, 0f
        )
    )
    colorMatrix.postConcat(shadowsMatrix)

    // Highlight Matrix
    val highlightsMatrix = ColorMatrix()
    // Highlights 150 scales by 1.5 and adds 127.5, while 100 leaves colours untouched.
    val highlightAmount = (highlights - 100).toFloat() / 100f
    val highlightFactor = highlightAmount + 1f // Normalize and shift
    highlightsMatrix.set(
        floatArrayOf(
            highlightFactor, 0f, 0f, 0f, highlightAmount * 255,
            0f, highlightFactor, 0f, 0f, highlightAmount * 255,
            0f, 0f, highlightFactor, 0f, highlightAmount * 255,
            0f, 0f, 0f, 1f, 0f
        )
    )
    colorMatrix.postConcat(highlightsMatrix)

    // Vibrance Matrix
    val vibranceMatrix = ColorMatrix()
    // Vibrance 140 gives tune 0.2, so RGB is multiplied by 1.2 and alpha by 0.8.
    val vibranceFactor = (vibrance - 100).toFloat() / 100f
    val tune = vibranceFactor * 0.5f // Adjust to subtle changes
    vibranceMatrix.set(
        floatArrayOf(
            1f + tune, 0f, 0f, 0f, 0f,
            0f, 1f + tune, 0f, 0f, 0f,
            0f, 0f, 1f + tune, 0f, 0f,
            0f, 0f, 0f, 1f - tune, 0f,
            0f, 0f, 0f, 0f, 1f
        )
    )
    colorMatrix.postConcat(vibranceMatrix)


    // Both sources are bundled drawables: lutBitmap feeds scaledBitmap and bitmap feeds
    // scaledBitmapSnap.
    var lutBitmap = BitmapFactory.decodeResource(resources, R.drawable.lut)
    var bitmap = BitmapFactory.decodeResource(resources, R.drawable.snapchat_lut)

    // Runs only for a non-empty colour code. A parse error or an empty isolatedItem is caught and
    // ignored, leaving the bitmap as it was.
    try {
        if(isolatedItem[0].colorCode != "") {
            lutBitmap = isolateColorWithTolerance(lutBitmap, Color.parseColor(isolatedItem[0].colorCode), isolatedItem[0].tolorence)

        }
    }catch (e: Exception){

    }

    try {
        if(isolatedItem[0].colorCode != "") {
            bitmap = isolateColorWithTolerance(bitmap, Color.parseColor(isolatedItem[0].colorCode), isolatedItem[0].tolorence)

        }
    }catch (e: Exception){

    }

    // Apply the color matrix to the paint
    val colorMatrixFilter = ColorMatrixColorFilter(colorMatrix)
    val paint = Paint().apply {
        colorFilter = colorMatrixFilter
    }

    // The outputs match their sources' sizes, and both are drawn with the same filtered paint, so
    // the one matrix defines both results.
    scaledBitmap = Bitmap.createBitmap(lutBitmap.width, lutBitmap.height, Bitmap.Config.ARGB_8888)
    scaledBitmapSnap = Bitmap.createBitmap(bitmap.width, bitmap.height, Bitmap.Config.ARGB_8888)
    // Draw the filtered bitmap on the canvas
    val canvas = Canvas(scaledBitmap!!)
    canvas.drawBitmap(lutBitmap, 0f, 0f, paint)
    val canvas1 = Canvas(scaledBitmapSnap!!)
    canvas1.drawBitmap(bitmap, 0f, 0f, paint)

    // The file dialog opens only when a network is present, and the loader is hidden on every
    // branch.
    if (isNetworkConnected(requireContext())) {
        try {
            hideLoader()
            showFileDialog(StatusHandler(colorMatrix,this))// Call function to show file dialog
        }catch (e: FirebaseNetworkException){
            hideLoader()
            showSnackBar("Network unavailable, please try again later",binding.lutView)
        }
    }else{
        hideLoader()
        showSnackBar("No internet connection",binding.lutView)
    }

}
