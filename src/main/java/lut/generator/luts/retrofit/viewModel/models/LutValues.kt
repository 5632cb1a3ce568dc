package lut.generator.luts.retrofit.viewModel.models

import androidx.annotation.Keep
import com.google.firebase.Timestamp

/**
 * One LUT's slider values (100 is neutral; exposure 310 marks an image LUT) and its isolated colour.
 */
@Keep
data class LutValues(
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
    val isoSelectedColor: String,
    val isoSelectedColorCode: String,
    val timeStamp: Timestamp?
)
