/*
 * Groups one user's LUT entries under a single date string.
 */
package lut.generator.luts.retrofit.viewModel.models

import androidx.annotation.Keep

@Keep
data class GroupedData(
    val date: String, val lutValues: List<LutListOfUser>
)
