/*
 * Resizes the image behind a URI through the fragment's content resolver, using a 1080 limit.
 */
package lut.generator.luts.myLut

import android.graphics.Bitmap
import android.net.Uri

import lut.generator.luts.util.resizeImage

fun ShowLut.resizeSelectedImage(uri: Uri): Bitmap? {
    return resizeImage(requireContext().contentResolver, uri, 1080)
}
