/*
 * Groups upload entries, each a URL with an optional timestamp, under one date.
 */
package lut.generator.luts.retrofit.viewModel.models

import androidx.annotation.Keep

@Keep
data class GroupedUploads(
    val date: String, val lutValues: List<ListOfUpload>
)
