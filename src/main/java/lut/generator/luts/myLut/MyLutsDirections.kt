/*
 * Builds the navigation actions that leave MyLuts, one toward ShowLut and one toward LutGenerator.
 * Each action pairs its action id with a fresh Bundle that holds the "transition" string. Callers
 * get them only through the companion factories, typed as NavDirections.
 */
package lut.generator.luts.myLut

import android.os.Bundle
import androidx.navigation.NavDirections
import lut.generator.luts.R

public class MyLutsDirections private constructor() {
  /**
   * Private, so callers see only the NavDirections returned by the factories.
   */
  private data class ActionMyLutsToLutGenerator(
    public val transition: String
  ) : NavDirections {
    public override val actionId: Int = R.id.action_myLuts_to_lutGenerator

    /**
     * Builds a new Bundle on each read, so a change to one result does not reach later reads.
     */
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("transition", this.transition)
        return result
      }
  }

  private data class ActionMyLutsToShowLut(
    public val transition: String
  ) : NavDirections {
    public override val actionId: Int = R.id.action_myLuts_to_showLut

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("transition", this.transition)
        return result
      }
  }

  public companion object {
    public fun actionMyLutsToShowLut(transition: String): NavDirections =
        ActionMyLutsToShowLut(transition)

    public fun actionMyLutsToLutGenerator(transition: String): NavDirections =
        ActionMyLutsToLutGenerator(transition)
  }
}
