/*
 * Pairs a URL string with an Android Bitmap kept in memory.
 */
package lut.generator.luts.retrofit.viewModel.models

import android.graphics.Bitmap

data class LutDataDiscover(
    val url: String, val bitmap: Bitmap
)
