/*
 * Holds the outcome of an upload: a success flag and a URL.
 */
package lut.generator.luts.lutGenerator.model

data class UploadToDrive(
    val success: Boolean,
    val url: String
)
