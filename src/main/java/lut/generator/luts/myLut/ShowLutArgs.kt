/*
 * Carries one required "transition" string between navigation destinations, converting it to and
 * from a Bundle or a SavedStateHandle under the same "transition" key. The companion factories
 * reverse toBundle and toSavedStateHandle. They throw IllegalArgumentException instead of building
 * an instance when the key is missing or its value is null.
 */
package lut.generator.luts.myLut

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class ShowLutArgs(
    val transition: String
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("transition", this.transition)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("transition", this.transition)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ShowLutArgs {
            // Sets this class's loader on the bundle before any value is read from it.
            bundle.classLoader = ShowLutArgs::class.java.classLoader
            val __transition : String?
            if (bundle.containsKey("transition")) {
                __transition = bundle.getString("transition")
                if (__transition == null) {
                    throw IllegalArgumentException("Argument \"transition\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"transition\" is missing and does not have an android:defaultValue")
            }
            return ShowLutArgs(__transition)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): ShowLutArgs {
            val __transition : String?
            if (savedStateHandle.contains("transition")) {
                __transition = savedStateHandle["transition"]
                if (__transition == null) {
                    throw IllegalArgumentException("Argument \"transition\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"transition\" is missing and does not have an android:defaultValue")
            }
            return ShowLutArgs(__transition)
        }
    }
}
