/*
 * Builds NavDirections for two navigation actions; the private constructor leaves the companion
 * factories as the only entry point. The FirstFragment action carries no arguments, while the
 * camera-filter action carries a transition string.
 */
package lut.generator.luts.lutGenerator

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import lut.generator.luts.R

class LutGeneratorDirections private constructor() {
    private data class ActionLutGeneratorToCameraFilter(
        val transition: String
    ) : NavDirections {
        override val actionId: Int = R.id.action_lutGenerator_to_cameraFilter

        /**
         * Built fresh on each read, under the same "transition" key that LutGeneratorArgs reads.
         */
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("transition", this.transition)
                return result
            }
    }

    companion object {
        fun actionLutGeneratorToFirstFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_lutGenerator_to_FirstFragment)

        fun actionLutGeneratorToCameraFilter(transition: String): NavDirections =
                ActionLutGeneratorToCameraFilter(transition)
    }
}
