/*
 * Provides the app's shared top-level helpers: bitmap capture, decoding, sampling and conversion,
 * gallery and cache saving with a tap-to-view notification, view animations, Picasso loads, Play
 * in-app update checks, and colour isolation for the editor. Every animation and loader helper
 * launches its own coroutine on Dispatchers.Main and returns before the animation runs, so callers
 * on any thread can use them. State is held in top-level vars shared by the whole process: the
 * Picasso target set, the single scaleAnimator, the update manager, listener and LiveData, and the
 * selected image and user data that resetData partly clears.
 */
package lut.generator.luts.util

import android.Manifest
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ArgbEvaluator
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.annotation.SuppressLint
import android.app.Activity
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.ContentResolver
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.util.Base64
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.AccelerateInterpolator
import android.view.animation.CycleInterpolator
import android.view.animation.TranslateAnimation
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.AppCompatImageView
import androidx.core.app.ActivityCompat
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData

import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability
import com.google.firebase.firestore.DocumentSnapshot
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import lut.generator.luts.MainActivity
import lut.generator.luts.R
import lut.generator.luts.databinding.LoaderFullScreenBinding
import lut.generator.luts.lutGenerator.showSnackBar
import lut.generator.luts.myLut.BitmapLoadCallback
import lut.generator.luts.retrofit.viewModel.models.ListOfUpload
import lut.generator.luts.retrofit.viewModel.models.ListOfVersion
import lut.generator.luts.retrofit.viewModel.models.LutListOfUser
import lut.generator.luts.retrofit.viewModel.models.LutValues

import unnamed.PicassoSingleton

/**
 * Draws the layout's current content into a new ARGB_8888 bitmap of its present width and height.
 * The layout must already be measured and laid out, because createBitmap throws
 * IllegalArgumentException when either size is 0.
 */
fun getBitmapFromLinearLayout(renderOutput: LinearLayout): Bitmap {
    // Create a Bitmap from the LinearLayout

    val bmp = Bitmap.createBitmap(renderOutput.width, renderOutput.height, Bitmap.Config.ARGB_8888)
    val rawImage = Canvas(bmp)
    renderOutput.draw(rawImage)
    return bmp
}

/**
 * Masking with 0xFFFFFF drops the alpha byte, so the result is always six uppercase RGB digits;
 * for example 0x80FF8800 becomes "#FF8800".
 */
fun getHexColor(context: Context, colorRes: Int): String {
    val colorValue = ContextCompat.getColor(context, colorRes)
    return String.format("#%06X", colorValue and 0xFFFFFF)
}

// Prefixes the colour's hex digits with the given opacity value
fun findBgColor(hexColor: String, opacity: Int = 20): String {
    // The opacity is written as decimal digits but read back as the alpha byte of #AARRGGBB. So
    // "#3366CC" with the default 20 becomes "#203366CC", alpha 0x20. It needs exactly two digits
    // to give eight, and hexColor must start with one leading character such as '#', which
    // substring(1) drops.
    return "#" + opacity + hexColor.substring(1)
}

/**
 * Decodes the image at selectedImageUri with inSampleSize set to outWidth / targetWidth, using
 * integer division. For example, a 4000-pixel-wide image with targetWidth 1000 gives 4 and decodes
 * about 1000 wide. Any exception returns null, including the ArithmeticException from a
 * targetWidth of 0.
 */
fun resizeImage(
    contentResolver: ContentResolver, selectedImageUri: Uri,
    targetWidth: Int
): Bitmap? {
    try {
        val options = BitmapFactory.Options().apply {
            inJustDecodeBounds = true
        }
        // With inJustDecodeBounds set, this pass only fills outWidth and outHeight and returns
        // null, so the stream is opened again for the real decode. Each stream is closed after use.
        contentResolver.openInputStream(selectedImageUri)?.use {
            BitmapFactory.decodeStream(it, null, options)
        }

        val width = options.outWidth
        val scaleFactorWidth = width / targetWidth

        options.apply {
            inJustDecodeBounds = false
            // A factor below 1, as when the image is narrower than targetWidth, is treated by the
            // decoder as 1, so small images decode at full size. The decoder may also round other
            // factors down to a power of two, so 3 can decode at half size.
            inSampleSize = scaleFactorWidth
        }
        return contentResolver.openInputStream(selectedImageUri)?.use {
            BitmapFactory.decodeStream(it, null, options)
        }
    } catch (e: Exception) {
        return null
    }
}

/**
 * Fails in two ways, and both give null. Text that is not valid Base64 throws and is caught here,
 * and bytes that are not a decodable image make decodeByteArray return null.
 */
fun base64ToBitmap(base64String: String): Bitmap? {
    return try {
        val decodedString = Base64.decode(base64String, Base64.DEFAULT)
        BitmapFactory.decodeByteArray(decodedString, 0, decodedString.size)
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
}

/**
 * PNG is lossless, so the quality argument has no effect. The output decodes back through
 * base64ToBitmap, whose DEFAULT flag accepts the line breaks that DEFAULT encoding inserts.
 */
fun bitmapToBase64(bitmap: Bitmap): String {
    val byteArrayOutputStream = ByteArrayOutputStream()
    bitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream)
    val byteArray = byteArrayOutputStream.toByteArray()
    return Base64.encodeToString(byteArray, Base64.DEFAULT)
}

/**
 * Posts a high-priority, auto-cancelling notification. Posting again with the same notificationId
 * replaces the earlier one. A null pendingIntent means a tap only dismisses it.
 */
fun showNotification(
    context: Context,
    title: String,
    description: String,
    pendingIntent: PendingIntent?,
    notificationId: Int
) {
    val notificationManager =
        context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    // Channels exist only from Android O. Creating a channel whose id already exists does not
    // change its importance, so this call is harmless on later calls. The id string must stay
    // identical to the one passed to the builder below, or the notification has no channel.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        val channel = NotificationChannel(
            "my_channel_id_01",
            "LUT_Generator",
            NotificationManager.IMPORTANCE_HIGH
        )
        channel.enableLights(true)
        channel.enableVibration(true)
        notificationManager.createNotificationChannel(channel)
    }
    val builder = NotificationCompat.Builder(context, "my_channel_id_01")
    builder.setAutoCancel(true)
        .setDefaults(NotificationCompat.DEFAULT_ALL)
        .setWhen(System.currentTimeMillis())
        .setSmallIcon(R.drawable.notification_icon)
        .setPriority(NotificationCompat.PRIORITY_HIGH)
        .setContentTitle(title)
        .setContentText(description)
        .setContentIntent(pendingIntent)
    notificationManager.notify(notificationId, builder.build())
}

/**
 * Below Android Q, saving needs WRITE_EXTERNAL_STORAGE. If it is missing, the function asks for it
 * (only when given an Activity), shows a toast and returns without saving, so the caller must call
 * it again once permission is granted. From Q on, no permission is checked and the file goes to
 * Pictures/ExampleStudio. The stored name is filenameText plus the current milliseconds plus
 * ".png"; "lut_" at 123456 ms gives "lut_123456.png".
 */
fun saveBitmapToGallery(
    bitmap: Bitmap,
    context: Context,
    filenameText: String,
    mimeType: String = "image/png",
    notificationId: Int
) {
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
        // Request permission for devices below Android 10
        if (ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            // Request permission
            if (context is Activity) {
                // The grant or denial arrives in that Activity's onRequestPermissionsResult with
                // request code 101.
                ActivityCompat.requestPermissions(
                    context,
                    arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                    101 // Permission request code
                )
                Toast.makeText(
                    context,
                    "Please grant storage permission and try again",
                    Toast.LENGTH_SHORT
                ).show()
                return
            } else {
                Toast.makeText(context, "Storage permission required to save image", Toast.LENGTH_SHORT)
                    .show()
                return
            }
        }
    }

    // The coroutine is not tied to any lifecycle, so the save goes on after the calling screen
    // closes.
    CoroutineScope(Dispatchers.IO).launch {
        val time = System.currentTimeMillis()
        val filename = filenameText + time

        val values = ContentValues().apply {
            put(MediaStore.MediaColumns.DISPLAY_NAME, "$filename.png")
            put(MediaStore.MediaColumns.MIME_TYPE, mimeType)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + "/ExampleStudio")
                // IS_PENDING 1 keeps the new entry hidden from other apps until it is cleared
                // after the bytes are written.
                put(MediaStore.MediaColumns.IS_PENDING, 1)
            }
        }

        val externalContentUri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY)
        } else {
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        }

        val contentResolver = context.contentResolver
        // insert returns null on failure. Then nothing is written and no notification appears, and
        // the caller is not told.
        val uri = contentResolver.insert(externalContentUri, values)

        // The order inside this block matters: write the PNG, then clear IS_PENDING, then post the
        // notification, so the entry is published and tappable only once it is complete.
        withContext(Dispatchers.Main) {
            if (uri != null) {
                contentResolver.openOutputStream(uri)?.use { stream ->
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream)
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    values.clear()
                    values.put(MediaStore.MediaColumns.IS_PENDING, 0)
                    contentResolver.update(uri, values, null, null)
                }
                // FLAG_GRANT_READ_URI_PERMISSION lets the app that handles ACTION_VIEW read this
                // content URI.
                val viewIntent = Intent(Intent.ACTION_VIEW).apply {
                    setDataAndType(uri, mimeType)
                    addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                }
                // The request code is notificationId, which keys the PendingIntent to this
                // notification. FLAG_IMMUTABLE is required when targeting Android 12 or later.
                val pendingIntent = PendingIntent.getActivity(
                    context,
                    notificationId,
                    viewIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )
                showNotification(
                    context,
                    "Image saved",
                    "Tap to view the saved image",
                    pendingIntent,
                    notificationId
                )
            }
        }
    }
}

/**
 * Always returns 512×512 whatever the input's aspect ratio, so a 1024×512 image is squeezed to
 * half its width. Filtering is off, so scaling uses nearest-neighbour sampling.
 */
fun resize(image: Bitmap): Bitmap {
    return Bitmap.createScaledBitmap(image, 512, 512, false)
}

@SuppressLint("ResourceType")
fun dimAnimation(viewArray: ArrayList<View>) {
    // Fades every view in the list together from alpha 1 to 0.1 over one second. The start value
    // is fixed at 1, so a view that is already dimmed jumps to full opacity first.
    CoroutineScope(Dispatchers.Main).launch {
        val animatorSet = AnimatorSet()
        animatorSet.playTogether(viewArray.map { view ->
            ObjectAnimator.ofFloat(view, View.ALPHA, 1f, .1f).apply {
                // Set animation duration
                duration = 1000 // milliseconds
            }
        })
        // Start the animations
        animatorSet.start()
    }
}

@SuppressLint("ResourceType")
fun resetDimAnimation(viewArray: List<View>) {
    // Unlike dimAnimation, it starts from each view's current alpha, so a half-finished dim fades
    // back up to 1 without a jump.
    CoroutineScope(Dispatchers.Main).launch {
        val animatorSet = AnimatorSet()
        animatorSet.playTogether(viewArray.map { view ->
            ObjectAnimator.ofFloat(view, View.ALPHA, view.alpha, 1f).apply {
                // Set animation duration
                duration = 1000 // milliseconds
            }
        })
        // Start the animations
        animatorSet.start()
    }
}

/**
 * Setting alpha to 0 and VISIBLE before animating makes every call start fully transparent, even
 * if the view was already shown.
 */
fun fadeInUI(view: View, duration: Long = 300L) {
    CoroutineScope(Dispatchers.Main).launch {
        view.apply {
            alpha = 0f
            visibility = View.VISIBLE
            animate()
                .alpha(1f)
                .setDuration(duration)
                .start()
        }
    }
}

/**
 * At the end the view is still VISIBLE with alpha 0, so it keeps its layout space and still
 * receives touches. fadeOutSmooth sets GONE instead.
 */
fun fadeOutUI(view: View, duration: Long = 300L) {
    CoroutineScope(Dispatchers.Main).launch {
        view.apply {
            alpha = 1f
            visibility = View.VISIBLE
            animate()
                .alpha(0f)
                .setDuration(duration)
                .start()
        }
    }
}

/**
 * The view starts 50 px below its place and transparent, then rises and fades in. If anything
 * throws, the catch leaves it simply shown at full opacity.
 */
fun slideUpUI(view: View, duration: Long = 300L) {
    CoroutineScope(Dispatchers.Main).launch {
        try {
            view.apply {
                visibility = View.VISIBLE
                alpha = 0f
                translationY = 50f
                animate()
                    .alpha(1f)
                    .translationY(0f)
                    .setDuration(duration)
                    .start()
            }
        } catch (ex: Exception) {
            view.apply {
                alpha = 1f
                visibility = View.VISIBLE
            }
        }
    }
}

/**
 * The reverse of slideUpUI: it ends 50 px lower at alpha 0 but stays VISIBLE.
 */
fun slideDownUI(view: View, duration: Long = 300L) {
    CoroutineScope(Dispatchers.Main).launch {
        view.apply {
            visibility = View.VISIBLE
            alpha = 1f
            translationY = 0f
            animate()
                .alpha(0f)
                .translationY(50f)
                .setDuration(duration)
                .start()
        }
    }
}

/**
 * Only the position animates. Alpha is already 1, so the view is visible from the first frame
 * while moving 50 px left into place.
 */
fun slideRightToLeftUI(view: View, duration: Long = 300L) {
    CoroutineScope(Dispatchers.Main).launch {
        view.apply {
            visibility = View.VISIBLE
            alpha = 1f
            translationX = 50f
            animate()
                .alpha(1f)
                .translationX(0f)
                .setDuration(duration)
                .start()
        }
    }
}

/**
 * Paired with hideLoader below, which cancels the same animation and uses GONE so the overlay
 * stops taking layout space.
 */
fun showLoader(loaderInclude: LoaderFullScreenBinding) {
    CoroutineScope(Dispatchers.Main).launch {
        loaderInclude.loader.playAnimation()
        loaderInclude.loaderVisible.visibility = View.VISIBLE
    }
}

fun hideLoader(loaderInclude: LoaderFullScreenBinding) {
    CoroutineScope(Dispatchers.Main).launch {
        loaderInclude.loader.cancelAnimation()
        loaderInclude.loaderVisible.visibility = View.GONE
    }
}

/**
 * onAnimationEnd also runs when the animator is cancelled, so the view ends GONE whether the fade
 * finishes or is cut short.
 */
fun fadeOutSmooth(view: View) {
    CoroutineScope(Dispatchers.Main).launch {
        val fadeOut = ObjectAnimator.ofFloat(view, "alpha", 1f, 0f).apply {
            duration = 300  // Optional: Adjust duration
            interpolator = AccelerateInterpolator() // Smooth transition
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    view.visibility = View.GONE
                }
            })
        }
        // Start the fade-out animation on the view
        fadeOut.start()
    }
}

/**
 * Cancels whatever scaleAnimator holds, so start and stop calls don't fight, then grows the view
 * from 1 to 1.1. The new animator always begins at 1, so a call made mid-animation snaps the scale
 * back first.
 */
fun startScaleAnimation(view: View) {
    CoroutineScope(Dispatchers.Main).launch {
        scaleAnimator?.cancel()
        val animator = ObjectAnimator.ofPropertyValuesHolder(
            view,
            PropertyValuesHolder.ofFloat(View.SCALE_X, 1f, 1.1f),
            PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f, 1.1f)
        ).apply {
            duration = 300
            interpolator = AccelerateDecelerateInterpolator()
        }

        animator.start()
        scaleAnimator = animator
    }
}

/**
 * Holds the most recent animator from either scale function. It is shared by all views, so
 * starting a scale on one view cancels a scale still running on another.
 */
var scaleAnimator: ObjectAnimator? = null

/**
 * Mirror of startScaleAnimation, shrinking from a fixed 1.1 back to 1 after cancelling the shared
 * animator.
 */
fun stopScaleAnimation(view: View) {
    CoroutineScope(Dispatchers.Main).launch {
        scaleAnimator?.cancel()
        val animator = ObjectAnimator.ofPropertyValuesHolder(
            view,
            PropertyValuesHolder.ofFloat(View.SCALE_X, 1.1f, 1f),
            PropertyValuesHolder.ofFloat(View.SCALE_Y, 1.1f, 1f)
        ).apply {
            duration = 300
            interpolator = AccelerateDecelerateInterpolator()
        }

        animator.start()
        scaleAnimator = animator
    }
}

/**
 * Tries the market: scheme first. When resolveActivity finds no app to handle it, the same package
 * id opens on the Play Store web page instead.
 */
fun openAppInPlayStore(packageId: String = "lut.generator.luts", context: Context) {
    CoroutineScope(Dispatchers.Main).launch {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageId"))
        if (intent.resolveActivity(context.packageManager) != null) {
            context.startActivity(intent)
        } else {
            // Fall back to the web version of the store
            val webIntent = Intent(
                Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/details?id=$packageId")
            )
            context.startActivity(webIntent)
        }
    }
}

/**
 * ObjectAnimator sets the "colorFilter" property by calling setColorFilter with each Int that
 * ArgbEvaluator interpolates channel by channel between startColor and endColor, so the tint moves
 * smoothly over the given duration.
 */
fun animateTintColorChange(imageView: ImageView, startColor: Int, endColor: Int, duration: Long) {
    CoroutineScope(Dispatchers.Main).launch {
        val colorAnimator = ObjectAnimator.ofObject(
            imageView,
            "colorFilter",
            ArgbEvaluator(),
            startColor,
            endColor
        ).apply {
            setDuration(duration)
            start()
        }
    }
}

/**
 * Sweeps the view from one screen width left of its position to one screen width right, twice in a
 * row, and the end listener starts the set again, so it loops. With a 1080 px screen and the
 * default duration, each pass runs from -1080 to 1080 over 3000 ms.
 */
fun UIShineEffect(imageView: ImageView, duration: Long = 3000) {
    CoroutineScope(Dispatchers.Main).launch {
        // Animate X translation from left to right
        val screenWidth = imageView.context.resources.displayMetrics.widthPixels.toFloat()
        val translateXAnimator =
            ObjectAnimator.ofFloat(imageView, "translationX", -screenWidth, screenWidth).apply {
                setDuration(duration)
            }
        val translateXAnimator2 =
            ObjectAnimator.ofFloat(imageView, "translationX", -screenWidth, screenWidth).apply {
                setDuration(duration)
            }

        // Combine animations
        val animatorSet = AnimatorSet()
        animatorSet.playSequentially(translateXAnimator, translateXAnimator2)

        // Listen for the end of animation and repeat
        animatorSet.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                animatorSet.start()
            }
        })

        animatorSet.start()
    }
}

/**
 * CycleInterpolator(5) turns the 0→10 px move into five back-and-forth swings over 1000 ms. This
 * is a legacy view Animation, so only the drawing moves; layout and touch bounds stay put.
 */
fun shakeeffect(view: View) {
    CoroutineScope(Dispatchers.Main).launch {
        val nopeAnimator = TranslateAnimation(0f, 10f, 0f, 0f)
        nopeAnimator.duration = 1000

        nopeAnimator.interpolator = CycleInterpolator(5f)

        // Start the animation
        view.startAnimation(nopeAnimator)
    }
}

/** Picasso holds a Target only weakly, so each one is kept here until its load ends. */
private val loadingTargets = mutableSetOf<Target>()

/**
 * The callback is called at most once: onBitmapLoaded on success, or onBitmapFailed on load
 * failure or on an exception while building the request. The target is added to loadingTargets
 * before into(), because a memory-cache hit can call onBitmapLoaded inside into(), which then
 * removes it.
 */
fun getBitmapFromUrl(url: String, context: Context, callback: BitmapLoadCallback) {
    val target = object : Target {
        override fun onBitmapLoaded(bitmap: Bitmap?, from: Picasso.LoadedFrom?) {
            loadingTargets.remove(this)
            callback.onBitmapLoaded(bitmap)
        }

        override fun onBitmapFailed(e: Exception?, errorDrawable: Drawable?) {
            loadingTargets.remove(this)
            callback.onBitmapFailed()
        }

        override fun onPrepareLoad(placeHolderDrawable: Drawable?) {
        }
    }

    try {
        loadingTargets.add(target)
        PicassoSingleton.getPicassoInstance(context)
            .load(url)
            .placeholder(R.drawable.loading)
            .error(R.drawable.loading)
            .into(target)
    } catch (e: Exception) {
        myLog("checkLut", "catch 12 ${e.message}")
        e.printStackTrace()
        loadingTargets.remove(target)
        callback.onBitmapFailed()
        return
    }

}

/**
 * Animates from the current rotation to current plus rotation, so each call turns the view
 * further; at 90° with the defaults it goes to 180° over 200 ms. The target is read when the call
 * is made, so a second call during a turn aims from the mid-turn angle.
 */
fun rotateAnim(imageView: View, rotation: Float = 90f, speed: Long = 200) {
    CoroutineScope(Dispatchers.Main).launch {
        val animator =
            ObjectAnimator.ofFloat(imageView, "rotation", imageView.rotation + rotation).apply {
                interpolator =
                    AccelerateInterpolator()
                setDuration(speed) // Adjust the duration as needed
                start()
            }
    }
}

/**
 * Same body as the View overload. Kotlin picks this one for Button arguments because the type is
 * more specific.
 */
fun rotateAnim(imageView: Button, rotation: Float = 90f, speed: Long = 200) {
    CoroutineScope(Dispatchers.Main).launch {
        val animator =
            ObjectAnimator.ofFloat(imageView, "rotation", imageView.rotation + rotation).apply {
                interpolator =
                    AccelerateInterpolator()
                setDuration(speed) // Adjust the duration as needed
                start()
            }
    }
}

/**
 * Runs through the keyframes 0, 20, -20, 20, -20, 0 px. The duration comes from integer division,
 * 1000 / 12 = 83 ms, for the whole shake.
 */
fun shakeeffect(context: Context, imageView: ImageView) {
    CoroutineScope(Dispatchers.Main).launch {
        val animator = ObjectAnimator.ofFloat(
            imageView, "translationX",
            0f, 20f, -20f, 20f, -20f, 0f
        ).apply {
            interpolator = AccelerateInterpolator()
            duration = (1000 / 12).toLong()
            start()
        }
    }
}

/**
 * The target is added to loadingTargets inside also, before into() is called, which keeps
 * Picasso's weak reference alive. On failure the image view keeps whatever it showed before.
 */
fun loadProfilePic(
    userProfilePic: String,
    imageView: AppCompatImageView,
    context: Context,

    ) {
    CoroutineScope(Dispatchers.Main).launch {
        PicassoSingleton.getPicassoInstance(context)
            .load(userProfilePic)
            .into(object : Target {
                override fun onBitmapLoaded(bitmap: Bitmap?, from: Picasso.LoadedFrom?) {
                    loadingTargets.remove(this)
                    imageView.setImageBitmap(bitmap)
                }

                override fun onBitmapFailed(e: Exception?, errorDrawable: Drawable?) {
                    loadingTargets.remove(this)
                }

                override fun onPrepareLoad(placeHolderDrawable: Drawable?) {
                }
            }.also { loadingTargets.add(it) })
    }
}

/**
 * Decodes at full resolution with no sampling, unlike resizeImage and compressImage. It returns
 * null when the stream can't be opened, the data isn't an image, or anything throws.
 */
fun uriToBitmap(context: Context, uri: Uri): Bitmap? {
    return try {
        context.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) }
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
}

/**
 * Clears offset, userLutsData and selectedImage in memory and rewrites the stored preferences to
 * their defaults: names and emails to "0", every adjustment to 100, and isoSelectedColor to
 * "DEFAULT", the applyIsolate case that returns the bitmap unchanged. An exception stops the
 * remaining saves, and because myLog discards its message, the failure goes unseen.
 */
fun resetData(sp: SharedPreference) {
    try {
        offset = null
        userLutsData = null
        selectedImage = null

        sp.save("userSelectedImage", "")
        sp.save("userName", "0")
        sp.save("userEmail", "0")
        sp.save("userPicTint", "")
        sp.save("userPicture", "")
        sp.save("exposure", 100)
        sp.save("contrast", 100)
        sp.save("brightness", 100)
        sp.save("saturation", 100)
        sp.save("temperature", 100)
        sp.save("lightness", 100)
        sp.save("balanceR", 100)
        sp.save("balanceG", 100)
        sp.save("balanceB", 100)
        sp.save("vibrance", 100)
        sp.save("highlights", 100)
        sp.save("shadows", 100)

        sp.save("isoSelectedColorCode", "")
        sp.save("isoSelectedTolorence", 0)
        sp.save("isoSelectedColor", "DEFAULT")
        sp.save("isoIntensity", 100)
    } catch (ex: Exception) {
        myLog("checkAPI", "reset catch ${ex.message}")
    }
}

/**
 * Set by checkForUpdate to true only when an immediate update is available; it starts as false.
 */
val updateAvailable = MutableLiveData<Boolean>().apply { value = false }
/**
 * Assigned only in forceCheckForUpdate; each call replaces it with a new manager instance.
 */
lateinit var appUpdateManager: AppUpdateManager
/**
 * The listener registered on the current manager, kept so the next forceCheckForUpdate can
 * unregister it.
 */
private var updateListener: InstallStateUpdatedListener? = null
var updateInfo: AppUpdateInfo? = null

/**
 * Any exception is swallowed without notice. The listener shows the restart snackbar when an
 * install state reports DOWNLOADED.
 */
fun forceCheckForUpdate(context: MainActivity, view: TextView) {
    CoroutineScope(Dispatchers.Main).launch {
        try {

            val updateStateListener = InstallStateUpdatedListener { state ->
                if (state.installStatus() == InstallStatus.DOWNLOADED) {
                    showUpdateSnackbar(view)
                }
            }
            
            // checkForUpdate reads the lateinit appUpdateManager, so it may only run after this
            // assignment; calling it first throws UninitializedPropertyAccessException. Each call
            // creates a new manager and registers a new listener, after unregistering the last one.
            updateListener?.let { appUpdateManager.unregisterListener(it) }
            // The unregister above must run before this reassignment, because the old listener was
            // registered on the previous manager instance.
            appUpdateManager = AppUpdateManagerFactory.create(context)
            appUpdateManager.registerListener(updateStateListener)
            updateListener = updateStateListener
            checkForUpdate(context)
        } catch (ex: Exception) {

        }
    }
}

/**
 * Shows the message through showSnackBar, anchored on the given TextView, and ignores any
 * exception.
 */
private fun showUpdateSnackbar(view: TextView) {
    CoroutineScope(Dispatchers.Main).launch {
        try {
            showSnackBar(
                "Updated successfully. Restart the app",
                view
            )
        } catch (ex: Exception) {

        }
    }
}

/**
 * info must be non-null, since !! throws NullPointerException otherwise. The flow's result is
 * delivered to MainActivity with request code 1101.
 */
private fun startForInAppUpdate(info: AppUpdateInfo?, context: MainActivity) {
    appUpdateManager.startUpdateFlowForResult(info!!, AppUpdateType.IMMEDIATE, context, 1101)
}

/**
 * Works asynchronously: the listener runs when Play returns the update info. It caches the info,
 * sets the LiveData and launches the immediate flow only when an update is available and immediate
 * type is allowed; otherwise it sets false. No failure listener is attached, so if the request
 * fails, updateAvailable keeps its previous value.
 */
fun checkForUpdate(context: MainActivity) {
    appUpdateManager.appUpdateInfo.addOnSuccessListener {
        if (it.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE &&
            it.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)
        ) {
            updateInfo = it
            updateAvailable.value = true
            startForInAppUpdate(updateInfo, context)
        } else {
            updateAvailable.value = false
        }
    }
}

/**
 * Writes JPEG at quality 90 into the cache directory, replacing any file with the same fileName,
 * and returns a file: Uri to it. IO exceptions propagate to the caller.
 */
suspend fun saveBitmapToFile(context: Context, bitmap: Bitmap, fileName: String): Uri {
    return withContext(Dispatchers.IO) {
        val file = File(context.cacheDir, fileName)
        val outputStream: OutputStream = FileOutputStream(file)
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, outputStream)
        outputStream.flush()
        outputStream.close()
        Uri.fromFile(file)
    }
}

/**
 * A saturation of 0 gives grayscale tones rather than pure black and white, and alpha is kept. A
 * null input returns null.
 */
fun convertToBlackAndWhite(originalBitmap: Bitmap?): Bitmap? {
    if (originalBitmap == null) {
        return null
    }

    val width = originalBitmap.width
    val height = originalBitmap.height

    val bwBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(bwBitmap)

    val paint = Paint()
    val colorMatrix = ColorMatrix()
    colorMatrix.setSaturation(0f) // 0 = Black & White, 1 = Original

    val filter = ColorMatrixColorFilter(colorMatrix)
    paint.colorFilter = filter

    canvas.drawBitmap(originalBitmap, 0f, 0f, paint)

    return bwBitmap
}

/**
 * Uses the same two-pass decode as resizeImage: a bounds-only pass, then a real decode with a
 * sample size chosen to fit the maxSizeKB budget. FileNotFoundException from opening the uri
 * reaches the caller.
 */
@Throws(FileNotFoundException::class)
fun compressImage(contentResolver: ContentResolver, imageUri: Uri, maxSizeKB: Int): Bitmap? {
    val options = BitmapFactory.Options().apply {
        inJustDecodeBounds = true
    }
    contentResolver.openInputStream(imageUri)?.use { BitmapFactory.decodeStream(it, null, options) }

    options.inSampleSize = calculateInSampleSize(options, maxSizeKB)
    options.inJustDecodeBounds = false
    return contentResolver.openInputStream(imageUri)?.use { BitmapFactory.decodeStream(it, null, options) }
}

/**
 * Doubles inSampleSize until outWidth·outHeight·8 divided by its square fits within
 * maxSizeKB·2048. For 4000×3000 and 500 KB, that is 96,000,000 against 1,024,000: factors 2, 4 and
 * 8 still exceed it (8 gives 1,500,000), and 16 gives 375,000, so it returns 16.
 */
private fun calculateInSampleSize(options: BitmapFactory.Options, maxSizeKB: Int): Int {
    val estimatedBytes = options.outWidth * options.outHeight * 8
    val maxSizeBytes = maxSizeKB * 2048
    var inSampleSize = 1

    while (estimatedBytes / (inSampleSize * inSampleSize) > maxSizeBytes) {
        inSampleSize *= 2
    }
    return inSampleSize
}

/**
 * Returns the largest power of two that keeps half the image at or above both requested sizes. For
 * 4000×3000 with 1000×1000 requested, the halves are 2000×1500: factor 2 gives 1000×750, which
 * fails, so it returns 2 and decodes 2000×1500. An image already within both sizes gives 1.
 * options must come from a bounds-only decode.
 */
fun calculateInSampleSize(options: BitmapFactory.Options, reqWidth: Int, reqHeight: Int): Int {
    val height = options.outHeight
    val width = options.outWidth
    var inSampleSize = 1

    if (height > reqHeight || width > reqWidth) {
        val halfHeight = height / 2
        val halfWidth = width / 2

        // Largest power of two that keeps both dimensions at or above the requested size
        while (halfHeight / inSampleSize >= reqHeight && halfWidth / inSampleSize >= reqWidth) {
            inSampleSize *= 2
        }
    }
    return inSampleSize
}

// Network connectivity check
fun isNetworkConnected(context: Context): Boolean {
    // Needs the ACCESS_NETWORK_STATE permission. Returns false when there is no active network at
    // all.
    val connectivityManager =
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    val activeNetworkInfo = connectivityManager.activeNetworkInfo
    return activeNetworkInfo != null && activeNetworkInfo.isConnected
}

/**
 * These vars hold process-wide state shared by every screen and are lost when the process dies.
 * resetData clears only offset, userLutsData and selectedImage; the others keep their values until
 * assigned again.
 */
var lutBitmap: Bitmap? = null

var selectedImage: Bitmap? = null

var toolSettings: LutValues? = null

var userItem: LutListOfUser? = null

var userLutsData: List<LutListOfUser>? = null

var userUploadedData: List<ListOfUpload>? = null

/**
 * A Firestore DocumentSnapshot; null means no snapshot has been stored since start or since
 * resetData.
 */
var offset: DocumentSnapshot? = null

var versionHistoryList: List<ListOfVersion>? = null

var latestVersion: Double = 0.0

var admin: Boolean = false

/**
 * Every myLog call in this code, including those in catch blocks, therefore produces no output.
 */
fun myLog(tag: String, msg: String) {
    // Logging is intentionally a no-op
}

/**
 * Returns the mean colour of the pixels that are not near-white, as "#RRGGBB", computed on the IO
 * dispatcher. An all-white image gives "#000000".
 */
suspend fun getHighestAverageColor(context: Context, bitmap: Bitmap): String {
    return withContext(Dispatchers.IO) {
        val averageColor = calculateAverageColor(bitmap)
        String.format("#%06X", averageColor and 0xFFFFFF)
    }
}

/**
 * Walks a flat index over rows: with width 100, i = 250 maps to x 50, y 2. Sums are Long so large
 * images can't overflow them. Each channel is averaged with integer division, and alpha is
 * ignored, so a transparent pixel counts with whatever RGB getPixel reports.
 */
private fun calculateAverageColor(bitmap: Bitmap): Int {
    var redSum = 0L
    var greenSum = 0L
    var blueSum = 0L
    var pixelCount = 0

    val width = bitmap.width
    val height = bitmap.height
    val totalPixels = width * height

    for (i in 0 until totalPixels) {
        val x = i % width
        val y = i / width
        val pixel = bitmap.getPixel(x, y)

        if (!isCloseToWhite(pixel)) {
            redSum += Color.red(pixel)
            greenSum += Color.green(pixel)
            blueSum += Color.blue(pixel)
            pixelCount++
        }
    }

    if (pixelCount == 0) return Color.BLACK // Return black if no non-white pixels are found

    return Color.rgb(
        (redSum / pixelCount).toInt(),
        (greenSum / pixelCount).toInt(),
        (blueSum / pixelCount).toInt()
    )
}

/**
 * All three channels must be strictly above 200: (201, 201, 201) is skipped as white, while (255,
 * 255, 200) still counts.
 */
private fun isCloseToWhite(color: Int): Boolean {
    val red = Color.red(color)
    val green = Color.green(color)
    val blue = Color.blue(color)
    // Define a threshold for almost white
    return red > 200 && green > 200 && blue > 200
}

@Throws(IOException::class)
fun createTempImageFile(context: Context): File {
    // createTempFile adds random characters between the prefix and ".jpg", so two calls in the
    // same second still get different names. A null external files directory makes !! throw
    // NullPointerException, which this catch does not handle because it only rethrows IOException.
    return try {
        val timeStamp: String = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(
            Date()
        )
        val imageFileName = "JPEG_" + timeStamp + "_"
        val storageDir: File = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)!!
        File.createTempFile(
            imageFileName,  /* prefix */
            ".jpg",  /* suffix */
            storageDir /* directory */
        )
    } catch (ex: IOException) {
        throw ex
    }
}


/**
 * Returns immediately. applyEffects then runs later on the main thread with the given values,
 * source and output view.
 */
fun applyLutEffects(source: Bitmap, values: LutValues, outputView: AppCompatImageView) {
    MainScope().launch {
        withContext(Dispatchers.Main) {
            applyEffects(values, source, outputView)
        }
    }
}

/**
 * Weights red, green and blue at about 0.30, 0.59 and 0.11, then truncates, so pure red (255, 0,
 * 0) becomes gray 76. Alpha is kept.
 */
private fun toGrayscale(color: Int): Int {
    val alpha = Color.alpha(color)
    val gray =
        (0.2989 * Color.red(color) + 0.5870 * Color.green(color) + 0.1140 * Color.blue(color)).toInt()
    return Color.argb(alpha, gray, gray, gray)
}

/**
 * Checks each of the four channels on its own rather than a colour distance. With target (100,
 * 150, 200) and tolerance 50, (140, 110, 240) matches but (151, 150, 200) does not. A tolerance of
 * 255 or more matches every colour.
 */
private fun isColorInToleranceRange(color: Int, targetColor: Int, tolerance: Int): Boolean {
    val alpha = Color.alpha(color)
    val red = Color.red(color)
    val green = Color.green(color)
    val blue = Color.blue(color)

    val targetAlpha = Color.alpha(targetColor)
    val targetRed = Color.red(targetColor)
    val targetGreen = Color.green(targetColor)
    val targetBlue = Color.blue(targetColor)

    val alphaInRange = Math.abs(alpha - targetAlpha) <= tolerance
    val redInRange = Math.abs(red - targetRed) <= tolerance
    val greenInRange = Math.abs(green - targetGreen) <= tolerance
    val blueInRange = Math.abs(blue - targetBlue) <= tolerance

    return alphaInRange && redInRange && greenInRange && blueInRange
}

/**
 * Copies every pixel into an IntArray, keeps the ones within tolerance of targetColor, turns the
 * rest gray, and builds a new bitmap with the source's config. The source bitmap is not changed.
 */
fun isolateColorWithTolerance(src: Bitmap, targetColor: Int, tolerance: Int): Bitmap {
    val width = src.width
    val height = src.height
    val pixels = IntArray(width * height)
    src.getPixels(pixels, 0, width, 0, 0, width, height)

    for (i in pixels.indices) {
        if (isColorInToleranceRange(pixels[i], targetColor, tolerance)) {
            pixels[i] = pixels[i]
        } else {
            pixels[i] = toGrayscale(pixels[i])
        }
    }

    val alteredBitmap = Bitmap.createBitmap(pixels, width, height, src.config)
    return alteredBitmap
}

/**
 * The tolerance is each colour's base plus isoIntensity / 2 by integer division. With the reset
 * default of 100, ORANGE gets 40 + 50 = 90; with 15 it gets 40 + 7 = 47. Any exception returns the
 * input bitmap.
 */
suspend fun  applyIsolate(bitmap: Bitmap, color: String, isoIntensity: Int): Bitmap =
        try {
            val intensity = isoIntensity/2
            withContext(Dispatchers.Default) {
                // The names must match exactly and in upper case. "DEFAULT" and any unknown name
                // return the same bitmap instance, not a copy. The base tolerances differ per
                // colour, from 40 for ORANGE and BLUE up to 125 for PINK.
                when (color) {
                    "DEFAULT" -> {
                        bitmap
                    }

                    "ORANGE" -> {
                        isolateColorWithTolerance(
                            bitmap,
                            Color.parseColor("#ff7830"),
                            40 + intensity
                        )
                    }

                    "VIOLET" -> {
                        isolateColorWithTolerance(
                            bitmap,
                            Color.parseColor("#7b08bd"),
                            60 + intensity
                        )
                    }

                    "YELLOW" -> {
                        isolateColorWithTolerance(
                            bitmap,
                            Color.parseColor("#fffc30"),
                            110 + intensity
                        )
                    }

                    "RED" -> {
                        isolateColorWithTolerance(
                            bitmap,
                            Color.parseColor("#a11d1d"),
                            70 + intensity
                        )
                    }

                    "SKY" -> {
                        isolateColorWithTolerance(
                            bitmap,
                            Color.parseColor("#00d0ff"),
                            120 + intensity
                        )
                    }

                    "BLUE" -> {
                        isolateColorWithTolerance(
                            bitmap,
                            Color.parseColor("#041a4a"),
                            40 + intensity
                        )
                    }

                    "PINK" -> {
                        isolateColorWithTolerance(
                            bitmap,
                            Color.parseColor("#f82eff"),
                            125 + intensity
                        )
                    }

                    "BROWN" -> {
                        isolateColorWithTolerance(
                            bitmap,
                            Color.parseColor("#fad470"),
                            50 + intensity
                        )
                    }


                    "GREEN" -> {
                        isolateColorWithTolerance(
                            bitmap,
                            Color.parseColor("#1b9410"),
                            70 + intensity
                        )
                    }

                    else -> bitmap
                }

            }
        } catch (ex: Exception) {
            bitmap
        }
