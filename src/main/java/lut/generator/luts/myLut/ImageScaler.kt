/*
 * Fits a bitmap to the measured size of the filter's camera output view and returns it in a
 * one-element array.
 */
package lut.generator.luts.myLut

import android.graphics.Bitmap

object ImageScaler {
    fun scale(filter: CameraFilter, resource: Bitmap?): Array<Bitmap?> {
        val viewHeight = filter.binding.cameraViewOutput.measuredHeight
        val viewWidth = filter.binding.cameraViewOutput.measuredWidth
        return arrayOf(
            if (resource == null || viewWidth == 0 || viewHeight == 0 || (resource.height < viewHeight && resource.width < viewWidth)) resource else {
                val aspectRatio = resource.width.toFloat() / resource.height.toFloat()
                val viewAspectRatio = viewWidth.toFloat() / viewHeight.toFloat()

                // A relatively wider image keeps the view height, so 2000x1000 into a 1080x1920
                // view becomes 3840x1920.
                if (aspectRatio > viewAspectRatio) {
                    val scaledWidth = (aspectRatio * viewHeight).toInt()
                    Bitmap.createScaledBitmap(resource, scaledWidth, viewHeight, true)
                } else {
                    val scaledHeight = (viewWidth / aspectRatio).toInt()
                    Bitmap.createScaledBitmap(resource, viewWidth, scaledHeight, true)
                }
            }
        )
    }
}
