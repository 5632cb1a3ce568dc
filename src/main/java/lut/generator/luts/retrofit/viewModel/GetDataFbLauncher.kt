/*
 * Runs getDataFbQuery on the main dispatcher, and logs any exception from it instead of rethrowing
 * it.
 */
package lut.generator.luts.retrofit.viewModel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import lut.generator.luts.util.myLog

suspend fun getDataFbLauncher(
    keyName: String,
    value: String,
    model: ApiCallViewModel,
    collectionName:String
){
    try {
        // The await calls inside the query suspend, so they do not block the main thread.
        withContext(Dispatchers.Main) {
            getDataFbQuery(
                keyName, value, model,collectionName
            )
        }
    }catch (e:Exception){
        myLog("checkViewCall","api call fail "+e.message)
    }
}
