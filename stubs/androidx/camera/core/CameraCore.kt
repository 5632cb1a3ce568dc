// Stand-in for CameraX core: lens selectors, the Preview / ImageCapture / ImageAnalysis use cases and the ImageProxy frames the camera stand-in delivers.
package androidx.camera.core

import java.nio.ByteBuffer
import java.util.concurrent.Executor

class CameraSelector private constructor(val isFront: Boolean) {
    companion object {
        @JvmField val DEFAULT_BACK_CAMERA = CameraSelector(false)
        @JvmField val DEFAULT_FRONT_CAMERA = CameraSelector(true)
    }
}

abstract class UseCase

class Preview private constructor() : UseCase() {
    interface SurfaceProvider

    fun setSurfaceProvider(surfaceProvider: SurfaceProvider?) {}

    class Builder {
        fun build() = Preview()
    }
}

class ImageCapture private constructor() : UseCase() {
    class Builder {
        fun build() = ImageCapture()
    }
}

class ImageAnalysis private constructor() : UseCase() {
    fun interface Analyzer {
        fun analyze(image: ImageProxy)
    }

    var executor: Executor? = null
        private set
    var analyzer: Analyzer? = null
        private set

    fun setAnalyzer(executor: Executor, analyzer: Analyzer) {
        this.executor = executor
        this.analyzer = analyzer
    }

    class Builder {
        fun setBackpressureStrategy(strategy: Int) = this
        fun build() = ImageAnalysis()
    }

    companion object {
        const val STRATEGY_KEEP_ONLY_LATEST = 0
    }
}

class ImageInfo(val rotationDegrees: Int)

/** One frame: planes[0] holds an encoded (JPEG) picture; close() asks for the next frame. */
class ImageProxy(val planes: Array<PlaneProxy>, val imageInfo: ImageInfo, private val onClose: () -> Unit) : AutoCloseable {
    class PlaneProxy(val buffer: ByteBuffer)

    private var closed = false

    override fun close() {
        if (!closed) { closed = true; onClose() }
    }
}
