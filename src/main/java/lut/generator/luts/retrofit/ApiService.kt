/*
 * Declares the Retrofit endpoints, relative to ApiClient's base URL. Two form-encoded posts each
 * send one message field and return the raw response, and the multipart upload puts folder in the
 * query string and parses the Gson body into UploadToDrive.
 */
package lut.generator.luts.retrofit

import lut.generator.luts.lutGenerator.model.UploadToDrive
import okhttp3.MultipartBody
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query

/**
 * The forms server (report and deletion request) and the image upload server.
 */
interface ApiService {
    @FormUrlEncoded
    @POST("report")
    suspend fun sendReport(@Field("message") message: String): Response<ResponseBody>

    @FormUrlEncoded
    @POST("delete")
    suspend fun sendDeleteRequest(@Field("message") message: String): Response<ResponseBody>

    @Multipart
    @POST("upload")
    suspend fun uploadImage(@Part image: MultipartBody.Part, @Query("folder") folder: String?): UploadToDrive
}
