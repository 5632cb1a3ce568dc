package lut.generator.luts.myLut

import android.graphics.Bitmap

import kotlin.random.Random

import lut.generator.luts.util.saveBitmapToGallery

object ScreenshotSaver {
    fun save(filter: CameraFilter, captured: Bitmap) {
        // A new random number is passed on each save; values can repeat.
        val nextInt = Random.nextInt()
        val context = filter.requireContext()
        saveBitmapToGallery(captured, context, "Lut_preview", notificationId = nextInt)
    }
}
