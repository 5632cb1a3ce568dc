package lut.generator.luts.retrofit.viewModel

import android.content.Context
import lut.generator.luts.retrofit.ApiClient
import lut.generator.luts.util.myLog

/**
 * Posts the account deletion request to the forms server; model.liveDeleteStatus gets whether it
 * was accepted.
 */
suspend fun sendDeleteFormsWork(context: Context, model: ApiCallViewModel, message: String) {
    val sent = try {
        ApiClient.api.sendDeleteRequest(message).isSuccessful
    } catch (e: Exception) {
        myLog("checkViewCall", "delete fail ${e.message}")
        false
    }
    model.liveDeleteStatus.postValue(sent)
}
