/*
 * Builds the navigation action from the own-LUTs screen to the LUT display screen, putting the
 * given transition string into a fresh Bundle under the "transition" key each time arguments is
 * read.
 */
package lut.generator.luts.ownLuts

import android.os.Bundle
import androidx.navigation.NavDirections
import lut.generator.luts.R

class OwnLutsDirections private constructor() {
    private data class ActionOwnLuts2ToShowLut(
        public val transition: String
    ) : NavDirections {
        public override val actionId: Int = R.id.action_ownLuts2_to_showLut

        public override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("transition", this.transition)
                return result
            }
    }

    public companion object {
        public fun actionOwnLuts2ToShowLut(transition: String): NavDirections =
            ActionOwnLuts2ToShowLut(transition)
    }
}
