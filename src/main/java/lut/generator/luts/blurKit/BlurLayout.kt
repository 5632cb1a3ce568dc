/*
 * Paints a blurred copy of the activity window behind the layout's children. Attaching posts
 * redraw, which calls blurWindow and, when fps is positive, reposts itself every 1000/fps ms;
 * detaching removes it. blurWindow renders the decor view shifted to this view's position, shrinks
 * it, box-blurs it in two passes and stores the result as a stretched shader on paint. onDraw
 * fills a rounded rectangle with that paint. All work runs on the view's thread, since the
 * runnable is posted to the view itself.
 */
package lut.generator.luts.blurKit

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Shader
import android.util.AttributeSet
import android.widget.FrameLayout
import lut.generator.luts.R

/**
 * Root of the dialogs: behind its children it draws the activity's window beneath the dialog,
 * scaled down by blk_downscaleFactor, box-blurred with blk_blurRadius, with blk_cornerRadius
 * corners at blk_alpha opacity; redrawn at most blk_fps times a second while shown (0: once,
 * when attached).
 */
class BlurLayout(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    private val blurRadius: Int
    private val downscaleFactor: Float
    private val cornerRadius: Float
    private val fps: Int
    private val paint = Paint(Paint.FILTER_BITMAP_FLAG or Paint.ANTI_ALIAS_FLAG)

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.BlurLayout)
        blurRadius = a.getInt(R.styleable.BlurLayout_blk_blurRadius, 0)
        downscaleFactor = a.getFloat(R.styleable.BlurLayout_blk_downscaleFactor, 1f)
        cornerRadius = a.getDimension(R.styleable.BlurLayout_blk_cornerRadius, 0f)
        paint.alpha = (a.getFloat(R.styleable.BlurLayout_blk_alpha, 1f) * 255).toInt()
        fps = a.getInt(R.styleable.BlurLayout_blk_fps, 0)
        a.recycle()
        // FrameLayout skips onDraw by default, so without this the blurred rectangle would never
        // be painted.
        setWillNotDraw(false)
    }

    private val redraw = object : Runnable {
        override fun run() {
            blurWindow()
            // Integer division gives the delay: fps 30 waits 1000 / 30 = 33 ms.
            if (fps > 0) postDelayed(this, 1000L / fps)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        post(redraw)
    }

    override fun onDetachedFromWindow() {
        // Without this the repeating runnable would keep posting itself after the view leaves the
        // window.
        removeCallbacks(redraw)
        super.onDetachedFromWindow()
    }

    /** Draws the part of the activity's window behind this view, small, and blurs it into the paint. */
    private fun blurWindow() {
        var c = context
        // Unwraps ContextWrappers until an Activity turns up. If none does, no blur is made.
        while (c !is Activity && c is ContextWrapper) c = c.baseContext
        val window = (c as? Activity)?.window?.decorView ?: return
        // With fps 0 the blur is tried only once, so a view that still has zero size at that
        // moment keeps no shader.
        if (width == 0 || height == 0) return
        // Example: a width of 1000 with factor 0.25 gives 250. maxOf keeps at least one pixel.
        val w = maxOf(1, (width * downscaleFactor).toInt())
        val h = maxOf(1, (height * downscaleFactor).toInt())
        val full = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val here = IntArray(2).also { getLocationOnScreen(it) }
        val there = IntArray(2).also { window.getLocationOnScreen(it) }
        Canvas(full).apply {
            // Shifts by the window's origin minus this view's origin, so the window pixels lying
            // under the view land at the bitmap's (0,0). A view at (100, 300) in a window at (0,
            // 0) translates by (-100, -300).
            translate((there[0] - here[0]).toFloat(), (there[1] - here[1]).toFloat())
            window.draw(this)
        }
        val small = Bitmap.createScaledBitmap(full, w, h, true)
        val pixels = IntArray(w * h).also { small.getPixels(it, 0, w, 0, 0, w, h) }
        // The first pass blurs along rows (length w, h lines, step 1, line stride w). The second
        // blurs along columns (length h, w lines, step w, line stride 1). Together they give a
        // square box average.
        val blurred = Bitmap.createBitmap(boxBlur(boxBlur(pixels, w, h, 1, w), h, w, w, 1), w, h, Bitmap.Config.ARGB_8888)
        paint.shader = BitmapShader(blurred, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP).apply {
            // Scales the small bitmap back to the view's size, for example 1000 / 250 = 4, so the
            // shader covers the whole rectangle.
            setLocalMatrix(Matrix().apply { setScale(width / w.toFloat(), height / h.toFloat()) })
        }
        invalidate()
    }

    /** Averages each pixel with blurRadius neighbours each side along its line (step along), edges clamped. */
    private fun boxBlur(src: IntArray, length: Int, lines: Int, along: Int, across: Int): IntArray {
        val out = IntArray(src.size)
        // The window holds n samples, so radius 2 averages 5 pixels. Clamped indices repeat the
        // edge pixel, which keeps the divisor at n.
        val n = 2 * blurRadius + 1
        for (line in 0 until lines) for (i in 0 until length) {
            var a = 0; var r = 0; var g = 0; var b = 0
            for (k in -blurRadius..blurRadius) {
                // The line start is line * across and the step is along, so one routine serves
                // both rows and columns.
                val p = src[line * across + (i + k).coerceIn(0, length - 1) * along]
                a += p ushr 24; r += p shr 16 and 255; g += p shr 8 and 255; b += p and 255
            }
            // Each channel is averaged by integer division and packed back into ARGB order.
            out[line * across + i * along] = (a / n shl 24) or (r / n shl 16) or (g / n shl 8) or (b / n)
        }
        return out
    }

    override fun onDraw(canvas: Canvas) {
        // Nothing is painted until the first blurWindow has set a shader.
        if (paint.shader != null) canvas.drawRoundRect(0f, 0f, width.toFloat(), height.toFloat(), cornerRadius, cornerRadius, paint)
    }
}
