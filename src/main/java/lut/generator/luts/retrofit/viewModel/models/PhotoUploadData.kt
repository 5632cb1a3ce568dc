/*
 * Holds a status flag, a URL and a tint color stored as a string.
 */
package lut.generator.luts.retrofit.viewModel.models

import androidx.annotation.Keep

@Keep
data class PhotoUploadData(
    val status: Boolean, val url: String, val tintColor: String

)
