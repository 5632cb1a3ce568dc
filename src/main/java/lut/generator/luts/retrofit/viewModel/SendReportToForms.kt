package lut.generator.luts.retrofit.viewModel

import android.content.Context
import lut.generator.luts.retrofit.ApiClient
import lut.generator.luts.util.myLog

/**
 * Posts the report to the forms server; model.liveReportStatus gets whether it was accepted.
 */
suspend fun sendReportToFormsWork(context: Context, model: ApiCallViewModel, message: String) {
    val sent = try {
        ApiClient.api.sendReport(message).isSuccessful
    } catch (e: Exception) {
        myLog("checkViewCall", "report fail ${e.message}")
        false
    }
    model.liveReportStatus.postValue(sent)
}
