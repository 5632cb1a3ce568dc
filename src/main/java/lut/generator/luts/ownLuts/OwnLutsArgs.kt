/*
 * Holds the one required "transition" navigation argument and converts it to and from a Bundle or
 * a SavedStateHandle, always under the same "transition" key, so a Bundle made by toBundle and
 * read back by fromBundle gives an equal instance.
 */
package lut.generator.luts.ownLuts

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class OwnLutsArgs(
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
        fun fromBundle(bundle: Bundle): OwnLutsArgs {
            // Sets the bundle's class loader to this class's loader before any value is read from
            // it.
            bundle.classLoader = OwnLutsArgs::class.java.classLoader
            val __transition : String?
            if (bundle.containsKey("transition")) {
                __transition = bundle.getString("transition")
                if (__transition == null) {
                    throw IllegalArgumentException("Argument \"transition\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"transition\" is missing and does not have an android:defaultValue")
            }
            return OwnLutsArgs(__transition)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): OwnLutsArgs {
            val __transition : String?
            if (savedStateHandle.contains("transition")) {
                // Reads through the handle's get operator; a key that is present but holds null
                // still throws below.
                __transition = savedStateHandle["transition"]
                if (__transition == null) {
                    throw IllegalArgumentException("Argument \"transition\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"transition\" is missing and does not have an android:defaultValue")
            }
            return OwnLutsArgs(__transition)
        }
    }
}
