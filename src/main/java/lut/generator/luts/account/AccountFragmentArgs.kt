/*
 * Carries the one required string argument "transition" for the account screen, and converts it to
 * and from a Bundle or a SavedStateHandle under that same key, so either pair round-trips. Both
 * readers reject a missing key and a null value with IllegalArgumentException, so every built
 * instance holds a non-null string.
 */
package lut.generator.luts.account

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class AccountFragmentArgs(
  val transition: String
) : NavArgs {
  @Suppress("CAST_NEVER_SUCCEEDS")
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
    fun fromBundle(bundle: Bundle): AccountFragmentArgs {
      // Sets the class loader before any read, so that unparcelling uses this app's classes.
      bundle.classLoader = AccountFragmentArgs::class.java.classLoader
      val __transition : String?
      if (bundle.containsKey("transition")) {
        __transition = bundle.getString("transition")
        if (__transition == null) {
          throw IllegalArgumentException("Argument \"transition\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"transition\" is missing and does not have an android:defaultValue")
      }
      return AccountFragmentArgs(__transition)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): AccountFragmentArgs {
      // Makes the same checks as fromBundle, but a SavedStateHandle needs no class loader set.
      val __transition : String?
      if (savedStateHandle.contains("transition")) {
        __transition = savedStateHandle["transition"]
        if (__transition == null) {
          throw IllegalArgumentException("Argument \"transition\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"transition\" is missing and does not have an android:defaultValue")
      }
      return AccountFragmentArgs(__transition)
    }
  }
}
