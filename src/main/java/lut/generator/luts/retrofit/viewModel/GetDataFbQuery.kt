/*
 * Fetches documents from a Firestore collection and publishes the document list to
 * model.liveFBgetData. Exceptions from await are not caught here and pass up to the caller.
 */
package lut.generator.luts.retrofit.viewModel

import com.google.firebase.firestore.QuerySnapshot
import kotlinx.coroutines.tasks.await
import lut.generator.luts.util.myLog

suspend fun getDataFbQuery(
    keyName: String,
    value: String,
    model: ApiCallViewModel,
    collectionName:String
) {
    myLog("checkViewCall","api call started")
    // A filter on one equality field is applied only when both key and value are non-empty;
    // otherwise the whole collection is read.
    val querySnapshot: QuerySnapshot = if (keyName!="" && value!=""){
        model.db.collection(collectionName)
            .whereEqualTo(keyName, value)
            .get()
            .await()
    }else{
        model.db.collection(collectionName)
            .get()
            .await()
    }
    myLog("checkViewCall","api call success")
    val documents = querySnapshot.documents
    model.liveFBgetData.value=documents
    myLog("checkViewCall","api data sent")
}
