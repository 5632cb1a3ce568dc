package lut.generator.luts.retrofit.viewModel

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import lut.generator.luts.R
import lut.generator.luts.lutGenerator.ImageUploader
import lut.generator.luts.retrofit.viewModel.models.PhotoUploadData
import lut.generator.luts.util.compressImage
import lut.generator.luts.util.getHexColor
import lut.generator.luts.util.getHighestAverageColor
import lut.generator.luts.util.myLog
import lut.generator.luts.util.resizeImage

/**
 * Uploads the selected image, then publishes the download URL with a dominant color, or a failure,
 * through model.liveUploadFS.
 */
class UploadImageFS (private var context: Context, private var userSelectedImage: Uri,private var model: ApiCallViewModel, private var folderName: String) {

    suspend fun execute(){
        try {
            myLog("checkViewCall", "storage api call")
            // Run the upload on the main dispatcher
            withContext(Dispatchers.Main) {
                // Only errors thrown before the upload callback reach this catch, because the
                // callback's coroutine runs in its own scope.
                try {

                    // Compress image to the target size
                    // Get a ContentResolver instance from the current context.
                    val contentResolver: ContentResolver = context.contentResolver

                    val compressedBitmap = compressImage(contentResolver,  userSelectedImage, 150)

                    // Call the imageUploader to upload the image to Drive, into folderName.
                    if (compressedBitmap != null) {
                        ImageUploader().uploadImageToDrive(compressedBitmap, folderName) { downloadUrl: String ->
                            myLog("checkViewCall", "storage success $downloadUrl")
                            if (downloadUrl == "") {
                                model.liveUploadFS.value = PhotoUploadData(false, "", "")
                                return@uploadImageToDrive
                            }
                                // Launch a coroutine in the IO dispatcher
                            CoroutineScope(Dispatchers.IO).launch {
                                // Switch back to the main thread to update UI-related components
                                withContext(Dispatchers.Main) {
                                    // If the color step fails after the upload, success is still
                                    // reported, with the seed color as a fallback.
                                    try {
                                        // Calculate the average color of the selected image
                                        val averageColor: String? = async(Dispatchers.IO) {
                                            val bitmap = withContext(Dispatchers.IO) {
                                                resizeImage(context.contentResolver, userSelectedImage, 10)
                                            }
                                            // A null bitmap gives an empty string, not null, so
                                            // the result is still published with an empty color.
                                            if (bitmap != null) getHighestAverageColor(context, bitmap) else ""
                                        }.await()

                                        // If the average color is not null, publish the download URL and color
                                        if (averageColor != null) {
                                            // LiveData.value must be set on the main thread, so
                                            // this block runs inside
                                            // withContext(Dispatchers.Main).
                                            model.liveUploadFS.value = PhotoUploadData(true, downloadUrl.toString(), averageColor)
                                        }
                                    } catch (e: Exception) {
                                        // Fall back to the seed color
                                        model.liveUploadFS.value = PhotoUploadData(true, downloadUrl.toString(), getHexColor(context, R.color.seed))
                                    }
                                    myLog("checkViewCall", "going to observer")
                                }
                            }
                            }
                        } else model.liveUploadFS.value = PhotoUploadData(false, "", getHexColor(context, R.color.seed))
                } catch (
                    e: Exception
                ) {
                    // Report the failed upload
                    model.liveUploadFS.value = PhotoUploadData(false, "", getHexColor(context, R.color.seed))
                    myLog("checkViewCall", "storage fail ${e.message}")
                }
            }
        } catch (
            e: Exception
        ) {
            // This catch only logs, because failures inside the main-dispatcher block are already
            // reported by the inner catch.
            myLog("checkViewCall", "api call fail ${e.message}")
        }
    }
}
