package lut.generator.luts.blurKit

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.widget.FrameLayout
import lut.generator.luts.R

/**
 * Root of the dialogs: no blur is drawn, only a translucent dark rounded background, its
 * opacity scaled by blk_alpha and its corners from blk_cornerRadius.
 */
class BlurLayout(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.BlurLayout)
        background = GradientDrawable().apply {
            setColor(Color.argb(128, 0, 0, 0))
            cornerRadius = a.getDimension(R.styleable.BlurLayout_blk_cornerRadius, 0f)
            alpha = (a.getFloat(R.styleable.BlurLayout_blk_alpha, 1f) * 255).toInt()
        }
        a.recycle()
    }
}
