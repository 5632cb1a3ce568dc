package lut.generator.luts.myLut

import android.graphics.Bitmap
import android.net.Uri

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.jvm.internal.Ref

import lut.generator.luts.util.applyLutEffects
import lut.generator.luts.util.getUserItem
import lut.generator.luts.util.hideLoader
import lut.generator.luts.util.uriToBitmap

/**
 * The still goes the way a camera frame goes: an image LUT (exposure 310) through the filter,
 * a generated one through its values. Zoom is left free on a still.
 */
suspend fun loadSelectedImage(uri: Uri, bitmap: Ref.ObjectRef<Bitmap?>, filter: CameraFilter) {
    bitmap.element = withContext(Dispatchers.IO) {
        uriToBitmap(filter.requireContext(), uri)
    }
    bitmap.element?.let {
        filter.protectZoom(false)
        if (getUserItem()!!.lutValues.exposure == 310) {
            filter.applyLut(it, filter.binding.cameraViewOutput)
        } else {
            applyLutEffects(it, getUserItem()!!.lutValues, filter.binding.cameraViewOutput)
        }
    }
    hideLoader(filter.binding.loaderInclude)
}
