package lut.generator.luts.myLut

import android.net.Uri

/**
 * A picked still replaces the camera frames; a cancelled pick (null) leaves the camera running.
 */
fun CameraFilter.handleChosenImage(uri: Uri?) {
    uri?.let {
        stopCamera()
        convertUriToBitmap(it)
    }
}
