package lut.generator.luts.retrofit.viewModel.models

/**
 * A row of the uploaded LUTs list; every row carries the date header it belongs to.
 */
interface UploadDataModel {
    val header: String
}
