package unnamed

import android.content.Context
import com.squareup.picasso.Picasso

/**
 * One Picasso for the whole app, built on the application context at first use.
 */
object PicassoSingleton {
    private var instance: Picasso? = null

    fun getPicassoInstance(context: Context): Picasso =
        instance ?: Picasso.Builder(context.applicationContext).build().also { instance = it }
}
