/*
 * Shows the given cube LUT failure message as a long toast in the generator's context.
 */
package lut.generator.luts.lutGenerator

import android.widget.Toast

class CubeLutToastFailure(private val generator: LutGenerator) : Function1<String, Unit> {
    override fun invoke(message: String) {
        Toast.makeText(generator.requireContext(), message, Toast.LENGTH_LONG).show()
    }
}
