package lut.generator.luts.retrofit.viewModel.models

/**
 * One uploaded LUT under its header text.
 */
data class UploadContentModel(
    val description: ListOfUpload, override val header: String
) : UploadDataModel
