/*
 * Builds the effect ColorMatrix on the main dispatcher, so the callback receives the finished
 * matrix on the main thread.
 */
package lut.generator.luts.myLut

import android.graphics.ColorMatrix

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import lut.generator.luts.retrofit.viewModel.models.LutValues

suspend fun ShowLut.applyEffectsOnMain(lutValues: LutValues, callback: (ColorMatrix) -> Unit) {
    withContext(Dispatchers.Main) {
        buildEffectMatrix(lutValues) { effectMatrix -> callback(effectMatrix) }
    }
}
