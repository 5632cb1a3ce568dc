/*
 * Carries the required "transition" string for the MyLuts destination. It is written to and read
 * from a Bundle or a SavedStateHandle under the same key. Both readers throw
 * IllegalArgumentException if the key is missing or holds null, because the argument has no
 * default.
 */
package lut.generator.luts.myLut

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

public data class MyLutsArgs(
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
    public fun fromBundle(bundle: Bundle): MyLutsArgs {
      // Sets the class loader before reading so the bundle can unparcel its values with this app's
      // classes.
      bundle.setClassLoader(MyLutsArgs::class.java.classLoader)
      val __transition : String?
      if (bundle.containsKey("transition")) {
        __transition = bundle.getString("transition")
        // A key that is present but null fails separately from a missing key, with its own
        // message.
        if (__transition == null) {
          throw IllegalArgumentException("Argument \"transition\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"transition\" is missing and does not have an android:defaultValue")
      }
      return MyLutsArgs(__transition)
    }

    @JvmStatic
    public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): MyLutsArgs {
      val __transition : String?
      if (savedStateHandle.contains("transition")) {
        // The value is read as String?, so a stored null reaches the check below.
        __transition = savedStateHandle["transition"]
        if (__transition == null) {
          throw IllegalArgumentException("Argument \"transition\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"transition\" is missing and does not have an android:defaultValue")
      }
      return MyLutsArgs(__transition)
    }
  }
}
