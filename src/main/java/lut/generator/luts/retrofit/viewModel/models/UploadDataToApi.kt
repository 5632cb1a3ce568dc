package lut.generator.luts.retrofit.viewModel.models

import androidx.annotation.Keep
import com.google.firebase.firestore.FieldValue

/**
 * An uploaded LUT as stored in "uploadedLuts"; timeStamp is the server-time sentinel.
 */
@Keep
data class UploadDataToApi(
    val email: String, val lutImage: String, val timeStamp: FieldValue
)
