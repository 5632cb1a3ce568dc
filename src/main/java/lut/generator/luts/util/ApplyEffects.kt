package lut.generator.luts.util

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.Fragment
import androidx.fragment.app.findFragment
import lut.generator.luts.myLut.buildEffectMatrix
import lut.generator.luts.retrofit.viewModel.models.LutValues

/**
 * Isolates the values' colour, draws the bitmap through their colour matrix (the order of the
 * export) and shows the result.
 * The view must belong to a fragment's view, whose resources build the matrix; once that fragment
 * is gone, nothing is shown.
 */
suspend fun applyEffects(values: LutValues, bitmap: Bitmap, view: AppCompatImageView) {
    val isolated = applyIsolate(bitmap, values.isoSelectedColor, values.isoIntensity)
    val fragment = view.findFragment<Fragment>()
    if (!fragment.isAdded) return
    val filtered = Bitmap.createBitmap(bitmap.width, bitmap.height, Bitmap.Config.ARGB_8888)
    fragment.buildEffectMatrix(values) { matrix ->
        val paint = Paint().apply { colorFilter = ColorMatrixColorFilter(matrix) }
        Canvas(filtered).drawBitmap(isolated, 0f, 0f, paint)
    }
    view.setImageBitmap(filtered)
}
