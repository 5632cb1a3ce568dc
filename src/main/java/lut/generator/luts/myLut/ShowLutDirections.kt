/*
 * Builds the two navigation actions that lead away from the LUT display screen. Each action pairs
 * a destination action id with a Bundle that holds the "transition" string under the same key
 * ShowLutArgs.fromBundle reads. Callers can reach them only through the companion factories, typed
 * as NavDirections, because both classes and the outer constructor are private.
 */
package lut.generator.luts.myLut

import android.os.Bundle
import androidx.navigation.NavDirections
import lut.generator.luts.R

class ShowLutDirections private constructor() {
    private data class ActionShowLutToLutGenerator(
        val transition: String
    ) : NavDirections {
        override val actionId: Int = R.id.action_showLut_to_lutGenerator

        /**
         * The Bundle is rebuilt on every read of arguments, so each caller gets a fresh instance.
         */
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("transition", this.transition)
                return result
            }
    }

    private data class ActionShowLutToCameraFilter(
        val transition: String
    ) : NavDirections {
        override val actionId: Int = R.id.action_showLut_to_cameraFilter

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("transition", this.transition)
                return result
            }
    }

    companion object {
        fun actionShowLutToLutGenerator(transition: String): NavDirections =
                ActionShowLutToLutGenerator(transition)

        fun actionShowLutToCameraFilter(transition: String): NavDirections =
                ActionShowLutToCameraFilter(transition)
    }
}
