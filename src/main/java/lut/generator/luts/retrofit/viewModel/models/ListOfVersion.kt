/*
 * A version string paired with its list of feature strings.
 */
package lut.generator.luts.retrofit.viewModel.models

import androidx.annotation.Keep

@Keep
data class ListOfVersion(
    val feature: ArrayList<String>, val version: String
)
