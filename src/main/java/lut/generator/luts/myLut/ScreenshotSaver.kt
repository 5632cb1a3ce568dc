/*
 * Saves a captured bitmap to the gallery through the filter's context, tagged Lut_preview, with a
 * random notification id.
 */
package lut.generator.luts.myLut

import android.graphics.Bitmap

import kotlin.random.Random

import lut.generator.luts.util.saveBitmapToGallery

object ScreenshotSaver {
    fun save(filter: CameraFilter, captured: Bitmap) {
        saveBitmapToGallery(captured, filter.requireContext(), "Lut_preview", notificationId = Random.nextInt())
    }
}
