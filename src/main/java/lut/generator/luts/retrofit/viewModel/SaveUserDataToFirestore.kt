package lut.generator.luts.retrofit.viewModel

import android.graphics.Bitmap
import lut.generator.luts.retrofit.viewModel.models.LutDataDiscover
import lut.generator.luts.util.myLog

/**
 * Adds userProfile as a new document. An upload (one that comes with its bitmap) is reported
 * through model.liveLutData, any other save through model.livePostFS.
 */
fun saveUserDataToFirestoreWork(
    model: ApiCallViewModel,
    collectionName: String?,
    userProfile: Any,
    bitmap: Bitmap?,
    url: String?
) = model.db.collection(collectionName!!)
    .add(userProfile)
    .addOnSuccessListener {
        if (bitmap != null) model.liveLutData.value = LutDataDiscover(url ?: "", bitmap)
        else model.livePostFS.value = true
    }
    .addOnFailureListener { e ->
        myLog("checkViewCall", "save fail ${e.message}")
        model.livePostFS.value = false
    }
