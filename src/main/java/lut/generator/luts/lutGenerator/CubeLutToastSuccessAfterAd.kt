/*
 * Shows a cube LUT success message as a long toast, for generation started after an ad.
 */
package lut.generator.luts.lutGenerator

import android.widget.Toast

class CubeLutToastSuccessAfterAd(private val generator: LutGenerator) : Function1<String, Unit> {
    override fun invoke(message: String) {
        Toast.makeText(generator.requireContext(), message, Toast.LENGTH_LONG).show()
    }
}
