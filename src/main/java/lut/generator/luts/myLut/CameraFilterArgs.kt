/*
 * Carries one required string argument, "transition", to a navigation destination. toBundle and
 * toSavedStateHandle write it under the same key that fromBundle and fromSavedStateHandle read, so
 * a round trip gives back an equal instance. Both readers throw IllegalArgumentException for a
 * missing key or a null value and never supply a default.
 */
package lut.generator.luts.myLut

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

public data class CameraFilterArgs(
  public val transition: String
) : NavArgs {
  public fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("transition", this.transition)
    return result
  }

  public fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("transition", this.transition)
    return result
  }

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): CameraFilterArgs {
      // Sets the class loader before any read so the bundle unparcels its values with this app's
      // classes.
      bundle.setClassLoader(CameraFilterArgs::class.java.classLoader)
      val __transition : String?
      if (bundle.containsKey("transition")) {
        __transition = bundle.getString("transition")
        // A key that is present but holds null is reported separately from a key that is missing.
        if (__transition == null) {
          throw IllegalArgumentException("Argument \"transition\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"transition\" is missing and does not have an android:defaultValue")
      }
      return CameraFilterArgs(__transition)
    }

    @JvmStatic
    public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): CameraFilterArgs {
      val __transition : String?
      if (savedStateHandle.contains("transition")) {
        // The value is read as String?, so a null stored under the key reaches the check below.
        __transition = savedStateHandle["transition"]
        if (__transition == null) {
          throw IllegalArgumentException("Argument \"transition\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"transition\" is missing and does not have an android:defaultValue")
      }
      return CameraFilterArgs(__transition)
    }
  }
}
