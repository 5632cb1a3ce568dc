/*
 * Loads a picked image off the main thread. It resizes the image on IO and stores it in the shared
 * selectedImage. It then Base64-encodes it on Default and saves it.
 */
package lut.generator.luts.myLut

import android.net.Uri

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import lut.generator.luts.util.selectedImage

suspend fun ShowLut.convertUriToBitmap(uri: Uri) {
    val bitmap = withContext(Dispatchers.IO) {
        resizeSelectedImage(uri)
    }
    // This must be set before encoding, because encodeSelectedImage reads selectedImage.
    selectedImage = bitmap
    val encodedImage = withContext(Dispatchers.Default) {
        encodeSelectedImage()
    }
    encodedImage?.let {
        sp!!.save("userSelectedImage", it)
    }
}
