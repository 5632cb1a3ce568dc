/*
 * Hands the captured bitmap to ScreenshotSaver along with the camera-filter screen.
 */
package lut.generator.luts.myLut

import android.graphics.Bitmap

fun processScreenshot(captured: Bitmap, filter: CameraFilter) {
    ScreenshotSaver.save(filter, captured)
}
