package lut.generator.luts.myLut

import android.graphics.Bitmap

/**
 * Runs the bitmap through the last selected filter, then scales it to cover the output view.
 */
fun CameraFilter.createFilteredBitmaps(resource: Bitmap): Array<Bitmap?> =
    ImageScaler.scale(this, lastFilterSelection?.filter?.apply(resource))
