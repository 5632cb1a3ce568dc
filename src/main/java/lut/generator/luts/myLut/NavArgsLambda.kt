/*
 * Returns the fragment's argument bundle on each call, and throws IllegalStateException when the
 * fragment has no arguments.
 */
package lut.generator.luts.myLut

import android.os.Bundle

import androidx.fragment.app.Fragment

class NavArgsLambda(private val fragment: Fragment) : Function0<Bundle> {
    override fun invoke(): Bundle {
        val result = fragment.arguments
        if (result != null) {
            return result
        } else {
            throw IllegalStateException("Fragment $fragment has null arguments")
        }
    }
}
