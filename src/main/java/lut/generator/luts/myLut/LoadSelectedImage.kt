package lut.generator.luts.myLut

import android.net.Uri

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import lut.generator.luts.util.applyLutEffects
import lut.generator.luts.util.getUserItem
import lut.generator.luts.util.hideLoader
import lut.generator.luts.util.uriToBitmap

/**
 * The still goes the way a camera frame goes: an image LUT (exposure 310) through the filter,
 * a generated one through its values. Zoom is left free on a still.
 */
suspend fun loadSelectedImage(uri: Uri, filter: CameraFilter) {
    val bitmap = withContext(Dispatchers.IO) {
        uriToBitmap(filter.requireContext(), uri)
    }
    bitmap?.let {
        filter.protectZoom(false)
        if (getUserItem()!!.lutValues.exposure == 310) {
            filter.applyLut(it, filter.binding.cameraViewOutput)
        } else {
            applyLutEffects(it, getUserItem()!!.lutValues, filter.binding.cameraViewOutput)
        }
    }
    hideLoader(filter.binding.loaderInclude)
}
