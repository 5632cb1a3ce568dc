/*
 * Pops up a short-duration Snackbar with the message, found through the given view.
 */
package lut.generator.luts.lutGenerator

import android.view.View
import com.google.android.material.snackbar.Snackbar

fun showSnackBar(message: String, view: View) {
    Snackbar.make(view, message, Snackbar.LENGTH_SHORT).show()
}
