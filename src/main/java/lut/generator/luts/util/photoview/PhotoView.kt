package lut.generator.luts.util.photoview

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatImageView
import uk.co.senab.photoview.PhotoViewAttacher

/**
 * An image view with pinch zoom. The attacher is null while the super constructor sets the
 * first drawable; each later image resets the zoom to fit. onTouch hears each touch before the zoom.
 */
class PhotoView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatImageView(context, attrs) {

    private val attacher: PhotoViewAttacher? = PhotoViewAttacher(this)
    var onTouch: (() -> Unit)? = null

    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        onTouch?.invoke()
        return super.dispatchTouchEvent(event)
    }

    override fun setImageDrawable(drawable: Drawable?) {
        super.setImageDrawable(drawable)
        attacher?.update()
    }
}
