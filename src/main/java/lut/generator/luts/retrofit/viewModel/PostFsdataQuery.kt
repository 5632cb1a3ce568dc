/*
 * Looks up documents whose keyName equals value through Firestore task listeners rather than
 * suspension. It then either saves userProfile as a new document or updates the first match. The
 * function returns the listener-chained Task, and failures are only logged.
 */
package lut.generator.luts.retrofit.viewModel

import android.graphics.Bitmap
import lut.generator.luts.util.myLog

fun postFsdataQuery(
    model:ApiCallViewModel,
    collectionName:String,
    keyName:String,
    value:String,
    userProfile:Any,
    url:String,
    bitmap: Bitmap?
)= model.db.collection(collectionName)
    .whereEqualTo(keyName, value)
    .get()
    .addOnSuccessListener { querySnapshot ->
        if (querySnapshot.isEmpty) {
            //update fire store data with model
            myLog("checkViewCall","firestore new user add data")
            model.saveUserDataToFirestore(collectionName,userProfile,url,bitmap)
            myLog("checkAPI","user not exists so create a document in api")
        } else {
            myLog("checkViewCall","firestore old user update data")
            // A keyName of "all" always saves a new document, even when matches exist. Any other
            // key updates only documents[0] and leaves further matches untouched.
            if (keyName!="all") {
                val documentId = querySnapshot.documents[0].id
                model.updateUserDataInFirestore(collectionName, documentId, userProfile)
            }else{
                myLog("checkViewCall","need to store all so add it")
                model.saveUserDataToFirestore(collectionName,userProfile,url,bitmap)
            }
            myLog("checkAPI","user exists so update the profile pic")
        }
    }
    .addOnFailureListener { e ->
        // Handle the failure
        myLog("checkViewCall","failed 1")
        myLog("lutPage", "api call fail "+1)
    }
