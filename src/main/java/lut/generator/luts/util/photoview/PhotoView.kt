package lut.generator.luts.util.photoview

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import uk.co.senab.photoview.PhotoViewAttacher

/**
 * An image view with pinch zoom. The attacher is null while the super constructor sets the
 * first drawable; each later image resets the zoom to fit.
 */
class PhotoView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatImageView(context, attrs) {

    private val attacher: PhotoViewAttacher? = PhotoViewAttacher(this)

    override fun setImageDrawable(drawable: Drawable?) {
        super.setImageDrawable(drawable)
        attacher?.update()
    }
}
