/*
 * Base64-encodes the shared selectedImage, returning null when no image is set.
 */
package lut.generator.luts.myLut

import lut.generator.luts.util.bitmapToBase64
import lut.generator.luts.util.selectedImage

fun ShowLut.encodeSelectedImage(): String? = selectedImage?.let { bitmap ->
    bitmapToBase64(bitmap)
}
