/*
 * Loads one page of documents whose keyName equals value, sorted newest timeStamp first, and
 * passes them to onSuccess. The caller drives paging by passing the last document of the previous
 * page as lastVisible, or null for the first page. Exceptions from await reach the caller.
 */
package lut.generator.luts.retrofit.viewModel

import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.Query
import com.google.firebase.firestore.QuerySnapshot
import kotlinx.coroutines.tasks.await
import lut.generator.luts.util.myLog

suspend fun getUserLutsQuery(
    model:ApiCallViewModel,
    collectionName:String,
    keyName:String,
    value:String,
    lastVisible: DocumentSnapshot?,
    onSuccess: (List<DocumentSnapshot>) -> Unit
) {
    val query = model.db.collection(collectionName)
        .whereEqualTo(keyName, value)
        .orderBy("timeStamp", Query.Direction.DESCENDING)
    val querySnapshot: QuerySnapshot = if (lastVisible != null) {
        myLog("checkViewCall", "snapshot was not null, so get next 10 data")
        // Both branches use a page size of 20.
        query.startAfter(lastVisible).limit(20).get().await()
    } else {
        myLog("checkViewCall", "snapshot was null, so load first 10 data")
        query.limit(20).get().await()
    }
    val documents = querySnapshot.documents
    onSuccess(documents)
}
