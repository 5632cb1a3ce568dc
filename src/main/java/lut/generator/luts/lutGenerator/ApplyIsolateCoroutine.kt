/*
 * Puts the given bitmap, which may be null, into the image view.
 */
package lut.generator.luts.lutGenerator

import android.graphics.Bitmap
import android.widget.ImageView

internal suspend fun applyIsolateCoroutine(imageView: ImageView, bitmap: Bitmap?) {
    imageView.setImageBitmap(bitmap)

}
