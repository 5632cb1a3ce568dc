package lut.generator.luts.lutGenerator

import android.graphics.Bitmap
import java.io.ByteArrayOutputStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import lut.generator.luts.retrofit.ApiClient
import lut.generator.luts.util.myLog
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Uploads a bitmap as PNG to the upload server, into folder when one is named. onResult runs on
 * the main thread with the url of the stored image, or "" when the upload failed.
 */
class ImageUploader {

    fun uploadImageToDrive(bitmap: Bitmap, folder: String = "", onResult: (String) -> Unit) {
        CoroutineScope(Dispatchers.IO).launch {
            val url = try {
                val stream = ByteArrayOutputStream()
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream)
                val part = MultipartBody.Part.createFormData(
                    "image", "image.png", stream.toByteArray().toRequestBody("image/png".toMediaType())
                )
                val reply = ApiClient.api.uploadImage(part, folder.ifEmpty { null })
                if (reply.success) reply.url else ""
            } catch (e: Exception) {
                myLog("checkViewCall", "upload fail ${e.message}")
                ""
            }
            withContext(Dispatchers.Main) {
                onResult(url)
            }
        }
    }
}
