/*
 * Builds the NavDirections for the navigation actions that leave FirstFragment. Four actions take
 * a transition string. Each of these is a private data class that pairs a fixed action id with a
 * Bundle holding that string under "transition". The other two actions use ActionOnlyNavDirections
 * and carry no arguments. Callers can reach any of them only through the companion factory
 * functions.
 */
package lut.generator.luts

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

/**
 * The private constructor leaves the companion object as the only way in.
 */
class FirstFragmentDirections private constructor()  {
    private data class ActionFirstFragmentToLutGenerator(
        val transition: String
    ) : NavDirections {
        override val actionId: Int = R.id.action_FirstFragment_to_lutGenerator

        /**
         * Each read builds a new Bundle, so changes a receiver makes to it never reach this
         * object.
         */
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("transition", this.transition)
                return result
            }
    }

    private data class ActionFirstFragmentToAccountFragment(
        val transition: String
    ) : NavDirections {
        override val actionId: Int = R.id.action_FirstFragment_to_accountFragment

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("transition", this.transition)
                return result
            }
    }

    private data class ActionFirstFragmentToMyLuts(
        val transition: String
    ) : NavDirections {
        override val actionId: Int = R.id.action_FirstFragment_to_myLuts

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("transition", this.transition)
                return result
            }
    }

    private data class ActionFirstFragmentToOwnLuts2(
        val transition: String
    ) : NavDirections {
        override val actionId: Int = R.id.action_FirstFragment_to_ownLuts2

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("transition", this.transition)
                return result
            }
    }

    /**
     * Each factory returns the NavDirections interface, which hides the private class behind it.
     * For example, actionFirstFragmentToMyLuts("fade") gives action_FirstFragment_to_myLuts with
     * arguments {transition="fade"}.
     */
    companion object {
        fun actionFirstFragmentToLutGenerator(transition: String): NavDirections =
                ActionFirstFragmentToLutGenerator(transition)

        fun actionFirstFragmentToPolicy2(): NavDirections =
                ActionOnlyNavDirections(R.id.action_FirstFragment_to_policy2)

        fun actionFirstFragmentToLogin(): NavDirections =
                ActionOnlyNavDirections(R.id.action_FirstFragment_to_login)

        fun actionFirstFragmentToAccountFragment(transition: String): NavDirections =
                ActionFirstFragmentToAccountFragment(transition)

        fun actionFirstFragmentToMyLuts(transition: String): NavDirections =
                ActionFirstFragmentToMyLuts(transition)

        fun actionFirstFragmentToOwnLuts2(transition: String): NavDirections =
                ActionFirstFragmentToOwnLuts2(transition)
    }
}
