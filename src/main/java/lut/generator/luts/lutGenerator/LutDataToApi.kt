/*
 * Carries one record of a look-up table edit: an email, an image string, integer adjustment
 * settings, and the isolated color's intensity, name and code.
 */
package lut.generator.luts.lutGenerator

import com.google.firebase.firestore.FieldValue

/**
 * timeStamp holds a Firestore FieldValue sentinel, not a concrete time, so it resolves only when
 * the record is written through Firestore.
 */
data class LutDataToApi(
    val email: String,
    val lutImage: String,
    val exposure: Int,
    val contrast: Int,
    val brightness: Int,
    val saturation: Int,
    val temperature: Int,
    val lightness: Int,
    val balanceR: Int,
    val balanceG: Int,
    val balanceB: Int,
    val vibrance: Int,
    val highlights: Int,
    val shadows: Int,
    val isoIntensity: Int,
    val isoSelectedColor:String,
    val isoSelectedColorCode:String,
    val timeStamp: FieldValue
)
