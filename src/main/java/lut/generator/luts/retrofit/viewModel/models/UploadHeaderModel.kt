/*
 * A header row of the uploaded LUTs list, holding only its text.
 */
package lut.generator.luts.retrofit.viewModel.models

data class UploadHeaderModel(
    override val header: String
) : UploadDataModel
