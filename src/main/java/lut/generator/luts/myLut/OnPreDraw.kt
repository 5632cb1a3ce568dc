package lut.generator.luts.myLut

import android.view.View

/**
 * The view is laid out by its first pre-draw, so the postponed enter transition can start.
 */
fun CameraFilter.onPreDraw(view: View) {
    startPostponedEnterTransition()
}
