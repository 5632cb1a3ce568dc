package lut.generator.luts.retrofit.viewModel

import com.google.android.gms.tasks.Task
import lut.generator.luts.util.myLog

/**
 * Writes userProfile to the document and reports the outcome through model.livePostFS.
 */
class UpdateUserDataInFirestore (
    private val model: ApiCallViewModel,
    private val collectionName: String,
    private val documentId: String,
    private val userProfile: Any) {
    // Function to update the user's data in Firestore
    // Call to set the document at collection name and document name
    fun execute(): Task<Void> {
        // set() without merge options replaces the whole document, creating it when absent.
        return model.db.collection(collectionName)
            .document(documentId)
            .set(userProfile)
            .addOnSuccessListener   {
                // Signal the successful update to observers
                model.livePostFS.value = true
            }
            .addOnFailureListener { e ->
                myLog("checkViewCall", "update fail ${e.message} ")
                // Handle the failure here
                myLog("checkAPI", "user exists so update the profile pic failure ${e.message}")
                // Publishing false as well lets observers finish waiting on either outcome.
                model.livePostFS.value = false
            }
    }
}
