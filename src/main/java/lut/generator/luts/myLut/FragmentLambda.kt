/*
 * Wraps a fixed fragment as a no-argument function that returns that same instance.
 */
package lut.generator.luts.myLut

import androidx.fragment.app.Fragment

class FragmentLambda(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
