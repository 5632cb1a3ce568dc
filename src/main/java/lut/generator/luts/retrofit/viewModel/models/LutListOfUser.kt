/*
 * Pairs a URL, which can be reassigned, with its LutValues.
 */
package lut.generator.luts.retrofit.viewModel.models

import androidx.annotation.Keep

@Keep
data class LutListOfUser(
    var url: String,  val lutValues: LutValues
)
