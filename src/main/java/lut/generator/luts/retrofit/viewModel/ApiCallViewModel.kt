/*
 * Runs Firestore queries, image uploads and form sends off the UI thread, with one coroutine job
 * for each kind of request. Each public method cancels the previous job of its kind and launches a
 * new one on Dispatchers.IO. Most then switch to the main thread and call a helper that receives
 * this view model. Version history and user LUT results come back through the caller's lambdas.
 * Requests of different kinds never cancel each other.
 */
package lut.generator.luts.retrofit.viewModel

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.FirebaseFirestore
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import lut.generator.luts.retrofit.viewModel.models.LutDataDiscover
import lut.generator.luts.retrofit.viewModel.models.PhotoUploadData
import lut.generator.luts.util.myLog

@Suppress("UNCHECKED_CAST")
class ApiCallViewModel : ViewModel() {

    /**
     * Each field holds the latest coroutine for one kind of request, so after cancel() and
     * replacement at most one coroutine of that kind is active here.
     */
    private var sendReportApiJob : Job? = null
    private var sendDeleteApiJob : Job? = null
    private var getUserLutsJob : Job? = null
    private var saveFSdataJob : Job? = null
    private var postFSdataJob : Job? = null
    private var updateFSdataJob : Job? = null
    private var getVersionHistoryJob : Job? = null
    private var uploadFSJob : Job? = null
    private var getAllDataJob : Job? = null
    /**
     * Used directly by getVersionHistory; the other helpers receive this view model and, with it,
     * this instance.
     */
    val db: FirebaseFirestore = FirebaseFirestore.getInstance()
    /**
     * Methods of this class never set these LiveData fields themselves; the helpers they call get
     * this view model and so can reach them.
     */
    val liveReportStatus = MutableLiveData<Boolean>()
    val liveDeleteStatus = MutableLiveData<Boolean>()
    val liveFBgetData = MutableLiveData<List<DocumentSnapshot>>()
    val liveUploadFS = MutableLiveData<PhotoUploadData>()
    val livePostFS = MutableLiveData<Boolean>()
    val liveLutData = MutableLiveData<LutDataDiscover>()
    val showFailureLuts = MutableLiveData<Boolean>()

    fun getDataFB(
        collectionName: String,
        keyName: String = "",
        value: String = ""
    ) {
        getAllDataJob?.cancel()
        // getDataFbLauncher runs on the IO pool with no switch to the main thread, unlike the
        // Firestore query methods below.
        getAllDataJob = CoroutineScope(Dispatchers.IO).launch {
            getDataFbLauncher(keyName, value, this@ApiCallViewModel, collectionName)
        }
    }


     fun sendReportToForms(context: Context, message: String) {
        // A report still running when a new one is sent is cancelled and may be dropped.
        sendReportApiJob?.cancel()
        sendReportApiJob = CoroutineScope(Dispatchers.IO).launch {
            sendReportToFormsWork(context, this@ApiCallViewModel, message)
        }
    }


     fun sendDeleteForms(context: Context, message: String) {
        // Delete requests have their own job, so they never cancel a report in progress.
        sendDeleteApiJob?.cancel()
        sendDeleteApiJob = CoroutineScope(Dispatchers.IO).launch {
            sendDeleteFormsWork(context, this@ApiCallViewModel, message)
        }
    }



    fun getVersionHistory(
        collectionName: String, onSuccess: (List<DocumentSnapshot>) -> Unit, onFailure: (Exception) -> Unit
    ) {
        getVersionHistoryJob?.cancel()
        getVersionHistoryJob = CoroutineScope(Dispatchers.IO).launch {
            // Only cancellation is caught here; query errors arrive through onFailure.
            try {
                myLog("checkViewCall", "api started")
                // Listeners are attached on the main thread, and the Task calls them after this
                // coroutine has ended. Cancelling getVersionHistoryJob once get() is issued
                // therefore does not stop onSuccess or onFailure.
                withContext(Dispatchers.Main) {
                    db.collection(collectionName)
                        .get()
                        .addOnSuccessListener { documents ->
                            onSuccess(documents.documents)
                        }
                        .addOnFailureListener { exception ->
                            onFailure(exception)
                        }
                }
            } catch (ce: CancellationException) {
            }
        }
    }

    fun getUserLuts(
        collectionName: String,
        keyName: String,
        value: String,
        lastVisible: DocumentSnapshot?,
        onSuccess: (List<DocumentSnapshot>) -> Unit,
        onFailure: (Exception) -> Unit
    ) {
        getUserLutsJob?.cancel()
        getUserLutsJob = CoroutineScope(Dispatchers.IO).launch {
            try {
                myLog("checkViewCall", "api started")

                // Only onSuccess is passed to getUserLutsQuery; onFailure is called solely from
                // the catch below.
                withContext(Dispatchers.Main) {
                getUserLutsQuery(
                    this@ApiCallViewModel,
                    collectionName,
                    keyName,
                    value,
                    lastVisible,
                    onSuccess
                )

                }
            } catch (e: Exception) {
                // Exceptions thrown while building, starting or answering the query are reported
                // through getUserLutsFailure and onFailure on the main thread.
                withContext(Dispatchers.Main){
                    // A cancelled job also lands in this catch, but the enclosing withContext then
                    // throws at once. So neither getUserLutsFailure nor onFailure runs for a
                    // cancellation.
                    getUserLutsFailure(e, this@ApiCallViewModel)
                    onFailure(e)

                }
            }
        }
    }


       fun uploadImageFS(
           userSelectedImage: Uri,
           folderName: String,
           context: Context
       ) {

           uploadFSJob?.cancel()
           uploadFSJob = CoroutineScope(Dispatchers.IO).launch {
               // execute() runs on the IO thread, without the main-thread switch the Firestore
               // methods use.
               UploadImageFS(context, userSelectedImage, this@ApiCallViewModel, folderName).execute()
           }
       }


    //save
    fun postFSdata(
        collectionName: String,
        keyName: String,
        value: String,
        userProfile: Any
        , url: String = "",  bitmap: Bitmap? = null) {
        postFSdataJob?.cancel()
        postFSdataJob = CoroutineScope(Dispatchers.IO).launch {
            // The catch only logs, so a failure raised while starting postFsdataQuery reaches no
            // callback or LiveData from this method.
            try {
                myLog("checkViewCall", "firestore api call")
                withContext(Dispatchers.Main) {
                    postFsdataQuery(
                        this@ApiCallViewModel,
                        collectionName,
                        keyName,
                        value,
                        userProfile,
                        url,
                        bitmap
                    )
                }
            } catch (e: Exception) {
                myLog("lutPage", "api call fail 2")
                myLog("checkViewCall", "catch 1 " + e.message)
            }
        }
    }

    internal fun saveUserDataToFirestore(
        collectionName: String?,
        userProfile: Any,
        url: String? = "", bitmap: Bitmap? = null
    ) {
        saveFSdataJob?.cancel()
        saveFSdataJob = CoroutineScope(Dispatchers.IO).launch {
            try {
                withContext(Dispatchers.Main) {
                    // The helper takes bitmap before url, the reverse of this method's parameter
                    // order.
                    saveUserDataToFirestoreWork(
                        this@ApiCallViewModel,
                        collectionName,
                        userProfile,
                        bitmap,
                        url
                    )
                }
            } catch (e: Exception) {
                myLog("lutPage", "api call catch 24 " + e.message)
                myLog("checkViewCall", "save catch 2 " + e.message)
            }
        }
    }

    internal fun updateUserDataInFirestore(
        collectionName: String?,
        documentId: String?,
        userProfile: Any
    ) {
        updateFSdataJob?.cancel()
        updateFSdataJob = CoroutineScope(Dispatchers.IO).launch {
            try {
                myLog("checkViewCall", "update api call")
                withContext(Dispatchers.Main) {
                    // A null collectionName or documentId makes !! throw NullPointerException
                    // inside the try. The update is then skipped and the failure is only logged.
                    UpdateUserDataInFirestore(
                        this@ApiCallViewModel,
                        collectionName!!,
                        documentId!!,
                        userProfile
                    ).execute()
                }
            } catch (e: Exception) {
                myLog("checkViewCall", "catch 22 " + e.message + " ")
            }
        }
    }


}
