/*
 * A sticky list row carrying one user LUT entry and its header.
 */
package lut.generator.luts.retrofit.viewModel.models

data class ContentModel(
    val description: LutListOfUser, override val header: String
) : RvStickyModel
