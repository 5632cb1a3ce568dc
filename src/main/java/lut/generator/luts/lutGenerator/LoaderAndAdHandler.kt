/*
 * Shows the loader and then requests an ad. The ad result goes to an AdResultHandler carrying the
 * same status and colour matrix, and the incoming flag is ignored.
 */
package lut.generator.luts.lutGenerator

import android.graphics.ColorMatrix

class LoaderAndAdHandler(
    private val generator: LutGenerator,
    private val status: String,
    private val colorMatrixOnLut: ColorMatrix
) : Function1<Boolean, Unit> {
    override fun invoke(adShown: Boolean) {
        generator.showLoader()
        generator.showAd(AdResultHandler(generator, status, colorMatrixOnLut))
    }
}
