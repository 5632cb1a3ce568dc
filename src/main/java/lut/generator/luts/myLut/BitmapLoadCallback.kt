/*
 * Reports an asynchronous bitmap load: a nullable bitmap on success, or failure.
 */
package lut.generator.luts.myLut

import android.graphics.Bitmap

interface BitmapLoadCallback {
    fun onBitmapLoaded(bitmap: Bitmap?)

    fun onBitmapFailed()
}
