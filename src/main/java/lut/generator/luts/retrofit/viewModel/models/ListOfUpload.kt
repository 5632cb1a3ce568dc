/*
 * One upload: its URL and a Firebase timestamp that may be null.
 */
package lut.generator.luts.retrofit.viewModel.models

import androidx.annotation.Keep
import com.google.firebase.Timestamp

@Keep
data class ListOfUpload(
    val url: String, val timeStamp: Timestamp?
)
