package lut.generator.luts

import android.net.Uri
import android.view.View
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import lut.generator.luts.util.bitmapToBase64
import lut.generator.luts.util.hideLoader
import lut.generator.luts.util.resizeImage
import lut.generator.luts.util.selectedImage

/**
 * A cancelled pick (null uri) changes nothing.
 */
fun handleSelectedUriCoroutine(uri: Uri?, fragment: FirstFragment) {
    uri?.let { fragment.convertUriToBitmap(it) }
}

/**
 * Resizes the picked photo, keeps it in selectedImage and as Base64 under "userSelectedImage"
 * (so it is there after a restart), previews it and hides the loader.
 */
suspend fun convertUriToBitmapCoroutine(uri: Uri, fragment: FirstFragment) {
    val contentResolver = fragment.requireContext().contentResolver
    val bitmap = withContext(Dispatchers.IO) {
        resizeImage(contentResolver, uri, 1080)
    }
    if (bitmap != null) {
        selectedImage = bitmap
        val encodedImage = withContext(Dispatchers.Default) {
            bitmapToBase64(bitmap)
        }
        fragment.sp?.save("userSelectedImage", encodedImage)
        fragment.binding.dashboard.generatePage.visibility = View.VISIBLE
        fragment.binding.dashboard.seletedImgPrev.visibility = View.VISIBLE
        fragment.binding.dashboard.seletedImgPrev.setImageBitmap(bitmap)
    }
    hideLoader(fragment.binding.dashboard.loaderInclude)
}
