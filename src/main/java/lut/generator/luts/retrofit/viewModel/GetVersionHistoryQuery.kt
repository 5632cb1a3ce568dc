/*
 * Reads every document in a collection and passes the list to onSuccess.
 */
package lut.generator.luts.retrofit.viewModel

import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.QuerySnapshot
import kotlinx.coroutines.tasks.await
import lut.generator.luts.util.getUserLutsData
import lut.generator.luts.util.myLog

suspend fun getVersionHistoryQuery(
    model:ApiCallViewModel,
    collectionName:String,
    onSuccess: (List<DocumentSnapshot?>) -> Unit,
    onFailure: (Exception) -> Unit
) {
    try {
        val querySnapshot: QuerySnapshot = model.db.collection(collectionName)
            .get().await()
        val documents = querySnapshot.documents
        onSuccess(documents)
    } catch (e: Exception) {
        myLog("checkViewCall", "failed catch " + e.message)
        // Failure is reported only when the message lacks "index" or getUserLutsData() returns
        // null; otherwise the exception is swallowed and neither callback runs.
        if (!(e.message?.contains("index") == true && getUserLutsData() != null)) {
            //need to show failure in case no index cant be performed and no local data
            model.showFailureLuts.value = true
            // showFailureLuts is already set when onFailure runs.
            onFailure(e)
        }
    }
}
