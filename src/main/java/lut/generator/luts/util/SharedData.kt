package lut.generator.luts.util

import android.graphics.Bitmap
import lut.generator.luts.retrofit.viewModel.models.LutListOfUser
import lut.generator.luts.retrofit.viewModel.models.LutValues

fun getUserLutsData(): List<LutListOfUser>? = userLutsData

fun getUserItem(): LutListOfUser? = userItem

/**
 * The image LUT the user opened, or null when none was chosen.
 */
fun getLutBitmap(): Bitmap? = lutBitmap

/**
 * Values the generator starts from; null lets it start from the stored ones.
 */
fun setToolSettings(values: LutValues?) {
    toolSettings = values
}
