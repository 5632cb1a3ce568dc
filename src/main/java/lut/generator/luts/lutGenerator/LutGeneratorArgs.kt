/*
 * Wraps one required "transition" string for navigation and moves it to and from a Bundle or a
 * SavedStateHandle under that same key. The to* methods write the key. The from* factories read it
 * back and throw IllegalArgumentException when the key is missing or holds null, so readers need a
 * source built with the key set.
 */
package lut.generator.luts.lutGenerator

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class LutGeneratorArgs(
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
        fun fromBundle(bundle: Bundle): LutGeneratorArgs {
            // Sets the class loader before any read so the bundle can unparcel its contents with
            // this app's classes.
            bundle.setClassLoader(LutGeneratorArgs::class.java.classLoader)
            val __transition : String?
            if (bundle.containsKey("transition")) {
                __transition = bundle.getString("transition")
                // A key that is present but maps to null is rejected just as a missing key is,
                // because transition is non-null.
                if (__transition == null) {
                    throw IllegalArgumentException("Argument \"transition\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"transition\" is missing and does not have an android:defaultValue")
            }
            return LutGeneratorArgs(__transition)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): LutGeneratorArgs {
            val __transition : String?
            if (savedStateHandle.contains("transition")) {
                // The indexed get is typed only by the declared String? target and is not checked
                // at runtime.
                __transition = savedStateHandle["transition"]
                if (__transition == null) {
                    throw IllegalArgumentException("Argument \"transition\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"transition\" is missing and does not have an android:defaultValue")
            }
            return LutGeneratorArgs(__transition)
        }
    }
}
