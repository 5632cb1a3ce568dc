/*
 * A sticky list row carrying only a header string and no content.
 */
package lut.generator.luts.retrofit.viewModel.models

data class HeaderModel(
    override val header: String
): RvStickyModel
