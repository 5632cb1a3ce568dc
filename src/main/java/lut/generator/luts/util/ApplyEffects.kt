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
 * Draws the bitmap through the values' colour matrix, isolates their colour and shows the result.
 * The view must belong to a fragment's view, whose resources build the matrix.
 */
suspend fun applyEffects(values: LutValues, bitmap: Bitmap, view: AppCompatImageView) {
    val filtered = Bitmap.createBitmap(bitmap.width, bitmap.height, Bitmap.Config.ARGB_8888)
    view.findFragment<Fragment>().buildEffectMatrix(values) { matrix ->
        val paint = Paint().apply { colorFilter = ColorMatrixColorFilter(matrix) }
        Canvas(filtered).drawBitmap(bitmap, 0f, 0f, paint)
    }
    view.setImageBitmap(applyIsolate(filtered, values.isoSelectedColor, values.isoIntensity))
}
