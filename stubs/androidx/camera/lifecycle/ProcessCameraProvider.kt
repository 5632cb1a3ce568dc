// Stand-in for CameraX's ProcessCameraProvider: a device with a front and a back lens; binding an ImageAnalysis delivers a few generated JPEG frames (one after each close) on its analyzer's executor until unbound.
package androidx.camera.lifecycle

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.os.Handler
import android.os.Looper
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageInfo
import androidx.camera.core.ImageProxy
import androidx.camera.core.UseCase
import androidx.concurrent.futures.ResolvableFuture
import androidx.lifecycle.LifecycleOwner
import com.google.common.util.concurrent.ListenableFuture
import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer

class ProcessCameraProvider private constructor() {
    private val bound = HashSet<UseCase>()
    @Volatile private var binding = 0

    fun bindToLifecycle(lifecycleOwner: LifecycleOwner, cameraSelector: CameraSelector, vararg useCases: UseCase?) {
        for (useCase in useCases.filterNotNull()) {
            if (bound.add(useCase) && useCase is ImageAnalysis) deliver(useCase, cameraSelector.isFront, binding, 0)
        }
    }

    fun unbindAll() {
        bound.clear()
        binding++
    }

    private fun deliver(analysis: ImageAnalysis, front: Boolean, forBinding: Int, index: Int) {
        val executor = analysis.executor ?: return
        val analyzer = analysis.analyzer ?: return
        if (index >= FRAMES || forBinding != binding) return
        executor.execute {
            if (forBinding == binding) {
                val frame = ByteBuffer.wrap(frame(front, index))
                analyzer.analyze(ImageProxy(arrayOf(ImageProxy.PlaneProxy(frame)), ImageInfo(if (front) 270 else 90)) {
                    deliver(analysis, front, forBinding, index + 1)
                })
            }
        }
    }

    /** A 640x480 sensor picture: front lens blue with a yellow disc, back lens orange with green stripes; a white bar moves per frame. */
    private fun frame(front: Boolean, index: Int): ByteArray {
        val bitmap = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        val paint = Paint()
        if (front) {
            canvas.drawColor(Color.rgb(30, 80, 200))
            paint.color = Color.YELLOW
            canvas.drawCircle(320f, 240f, 150f, paint)
        } else {
            canvas.drawColor(Color.rgb(230, 120, 30))
            paint.color = Color.rgb(40, 170, 60)
            for (x in 0 until 640 step 160) canvas.drawRect(x.toFloat(), 0f, x + 80f, 480f, paint)
        }
        paint.color = Color.WHITE
        canvas.drawRect(index * 100f, 400f, index * 100f + 120f, 440f, paint)
        val out = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out)
        bitmap.recycle()
        return out.toByteArray()
    }

    companion object {
        const val FRAMES = 5
        private val instance = ProcessCameraProvider()

        /** The provider is there a moment (100 ms) later, as a camera takes a while to open. */
        @JvmStatic fun getInstance(context: Context): ListenableFuture<ProcessCameraProvider> =
            ResolvableFuture.create<ProcessCameraProvider>().apply { Handler(Looper.getMainLooper()).postDelayed({ set(instance) }, 100) }
    }
}
