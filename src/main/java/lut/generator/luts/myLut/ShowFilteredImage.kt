/*
 * Puts the filter's current filterBitmap into the output PhotoView.
 */
package lut.generator.luts.myLut

import lut.generator.luts.util.photoview.PhotoView

fun showFilteredImage(outputView: PhotoView, filter: CameraFilter) {
    outputView.setImageBitmap(filter.filterBitmap)
}
