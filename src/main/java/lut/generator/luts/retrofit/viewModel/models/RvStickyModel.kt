package lut.generator.luts.retrofit.viewModel.models

/**
 * A row of the My LUTs list; every row carries the date header it belongs to.
 */
interface RvStickyModel {
    val header: String
}
