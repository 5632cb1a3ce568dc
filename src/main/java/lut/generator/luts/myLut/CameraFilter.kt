/*
 * Shows a live camera feed with a colour lookup filter applied to each frame, and lets the user
 * switch cameras, pick a gallery image or save the rendered output as a PNG. startCamera binds
 * preview, capture and analysis use cases once the CameraX provider is ready. The analyzer runs on
 * a single background thread, turns each frame into an upright bitmap and posts it to the main
 * thread. There, either applyLut runs the filter off the main thread through setImage, or
 * applyLutEffects applies the user's stored values directly. The view binding is shared by all
 * these paths and is cleared in onDestroyView, so asynchronous steps check it before touching
 * views.
 */
package lut.generator.luts.myLut

import android.Manifest
import android.app.Activity
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Matrix
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageProxy
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.view.OneShotPreDrawListener
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.google.android.material.animation.AnimationUtils
import com.google.android.material.transition.MaterialContainerTransform
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import lut.generator.luts.R
import lut.generator.luts.databinding.FragmentBottomSheetCameraBinding
import lut.generator.luts.lutGenerator.showSnackBar
import lut.generator.luts.lutLogic.EasyLUT
import lut.generator.luts.lutLogic.FilterSelection
import lut.generator.luts.lutLogic.filter.Filter
import lut.generator.luts.lutLogic.lutimage.CoordinateToColor
import lut.generator.luts.retrofit.viewModel.ApiCallViewModel
import lut.generator.luts.util.SharedPreference
import lut.generator.luts.util.applyLutEffects
import lut.generator.luts.util.getBitmapFromLinearLayout
import lut.generator.luts.util.getLutBitmap
import lut.generator.luts.util.getUserItem
import lut.generator.luts.util.myLog
import lut.generator.luts.util.photoview.PhotoView
import lut.generator.luts.util.showLoader
import java.io.File
import java.lang.ref.WeakReference
import java.util.LinkedList
import java.util.Locale
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class CameraFilter : Fragment() {
    private val viewModel: ApiCallViewModel by viewModels()

    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws,
     * which is why callbacks that may arrive late test _binding first.
     */
    internal val binding get() = _binding!!
    private var _binding: FragmentBottomSheetCameraBinding? = null
    private var cameraProvider: ProcessCameraProvider? = null

    /**
     * Holds one entry per startCamera run, because each run appends a filter and nothing removes
     * one.
     */
    private val effectItems = LinkedList<FilterSelection>()
    /**
     * Set by setImage to the first bitmap returned by createFilteredBitmaps.
     */
    internal var filterBitmap: Bitmap? = null
    internal var lastFilterSelection: FilterSelection? = null

    private lateinit var cameraExecutor: ExecutorService
    /**
     * Starts true, so the first bind uses the front camera and its frames are mirrored;
     * toggleCamera flips it before rebinding.
     */
    private var isFrontCameraSelected: Boolean = true

    private val args: CameraFilterArgs by navArgs()


    var imageCapture: ImageCapture? = null
    private var originalBitmap: Bitmap? = null
    /**
     * Written from the analyzer thread on every frame; the weak reference does not keep the frame
     * bitmap alive.
     */
    private var weakCorrectedBitmap: WeakReference<Bitmap>? = null

    var sp: SharedPreference? = null


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding is created here and returned as the root, so every later view access depends
        // on this step having run.
        _binding = FragmentBottomSheetCameraBinding.inflate(inflater, container, false)
        MaterialContainerTransform().apply {
            interpolator = AnimationUtils.LINEAR_INTERPOLATOR
        }
        // The shared-element enter transition draws over the navigation host view, lasts 400 ms
        // and uses no scrim colour.
        sharedElementEnterTransition = MaterialContainerTransform().apply {
            drawingViewId = R.id.nav_host_fragment_content_main
            duration = 400L
            scrimColor = Color.TRANSPARENT

        }
        return binding.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The enter transition stays postponed until the view's first pre-draw pass, when
        // onPreDraw is called once and the listener removes itself.
        postponeEnterTransition()
        OneShotPreDrawListener.add(view) {
            onPreDraw(view)
        }

        // Must be created before startCamera's listener sets the analyzer on it, and before
        // onDestroyView shuts it down.
        cameraExecutor = Executors.newSingleThreadExecutor()

        // Gives the gallery layout the transition name passed in the navigation arguments, so it
        // can match the shared element of the calling screen.
        binding.FromGalleryLay.transitionName = args.transition
        binding.screenShotIt.visibility = View.VISIBLE

        sp = SharedPreference(requireContext())


        startCamera()

        binding.cameraSwap.setOnClickListener {
            CoroutineScope(Dispatchers.Main).launch {
                onCameraSwapClicked(this@CameraFilter)
            }
        }


        binding.screenShotIt.setOnClickListener {
            // Captures what the renderOutput layout currently draws, not the raw camera frame, so
            // any applied filter is included in the saved image.
            val bitmap = getBitmapFromLinearLayout(binding.renderOutput)
            saveBitmapToGalleryAllVersions(bitmap, requireContext())
        }


        binding.fromGallery.setOnClickListener {
            myLog("checkViewLut", "user clicked choose image")
            // Opens the system picker limited to image MIME types; the result arrives in
            // resultLauncher.
            resultLauncher.launch("image/*")
        }

        try {
            // Registered against viewLifecycleOwner, so the callback is removed when the view is
            // destroyed and the next back press goes to the dispatcher's other handlers.
            val backPressedCallback = object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    myLog("backpressed", "pressed back")
                    clickedBack()
                }
            }
            requireActivity().onBackPressedDispatcher.addCallback(
                viewLifecycleOwner,
                backPressedCallback
            )
        } catch (e: Exception) {
            myLog("backpressed", "pressed catch ${e.message}")
        }
        binding.backButton.setOnClickListener {
            findNavController().navigateUp()
        }
        // Long click does the same as a plain click and returns true so the event counts as
        // consumed.
        binding.backButton.setOnLongClickListener {
            findNavController().navigateUp()
            return@setOnLongClickListener true
        }
    }

    /**
     * Registered as a property initializer because registration must happen before the fragment is
     * started; a cancelled pick delivers a null uri, which is passed on as is.
     */
    private val resultLauncher = registerForActivityResult(
        ActivityResultContracts.GetContent()
    ) { uri: Uri? ->

        MainScope().launch {
            handleChosenImage(uri)
        }
    }

    private fun startScreenshotProcess(captured: Bitmap) {
        // Hands the captured bitmap to processScreenshot on the main dispatcher, with this
        // fragment as context.
        CoroutineScope(Dispatchers.Main).launch {
            processScreenshot(captured, this@CameraFilter)
        }


    }

    internal fun convertUriToBitmap(selectedImageUri: Uri) {
        // The loader is shown before loadSelectedImage starts, so it is visible while the image is
        // being read.
        showLoader(binding.loaderInclude)
        MainScope().launch {
            loadSelectedImage(selectedImageUri, this@CameraFilter)
        }

    }


    internal fun protectZoom(status: Boolean) {
        // Sets whether the protection view consumes clicks; the analyzer path passes true on every
        // frame.
        binding.protection.isClickable = status
    }

    /**
     * Unbinds all use cases from the camera.
     */
    internal fun stopCamera() {
        cameraProvider?.unbindAll()
    }


    private fun clickedBack() {
        findNavController().navigateUp()
    }

    private fun startCamera() {
        val cameraProviderFuture = ProcessCameraProvider.getInstance(requireContext())

        // The listener runs on the main executor passed below, so the binding and lifecycle calls
        // here happen on the main thread. A view left before the provider is there starts nothing.
        cameraProviderFuture.addListener(
            {
                // The provider may arrive after the view is gone; in that case nothing is bound
                // and no provider is stored.
                if (_binding == null) return@addListener
                // CameraProvider.
                cameraProvider = cameraProviderFuture.get()
                // Preview UseCase
                val preview = Preview.Builder().build().also {
                    // cameraView is nullable in the binding, so on a layout without it the preview
                    // receives a null surface provider.
                    it.setSurfaceProvider(
                        binding.cameraView?.surfaceProvider
                    )
                }

                imageCapture = ImageCapture.Builder().build()

                // Choose the camera by requiring a lens facing
                val cameraSelector =
                    if (isFrontCameraSelected) CameraSelector.DEFAULT_FRONT_CAMERA else CameraSelector.DEFAULT_BACK_CAMERA
                // Any failure while binding or building the filter is logged, and the camera is
                // then left in whatever state the failing step reached.
                try {
                    // Unbind use cases before rebinding
                    cameraProvider?.unbindAll()
                    // Bind use cases to camera
                    cameraProvider?.bindToLifecycle(
                        this,
                        cameraSelector,
                        preview,
                        imageCapture
                    )

                    // ImageAnalysis
                    val imageAnalyzer = ImageAnalysis.Builder()
                        .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
                        .build()
                    //luts
                    val filter = EasyLUT.fromResourceId()
                        .withColorAxes(CoordinateToColor.Type.RGB_TO_XYZ)
                        .withResources(resources)
                        .withLutBitmapId(
                            getLutBitmap()
                        )
                        .createFilter()
                    // Each camera start adds one more filter entry, but index 0 keeps the filter
                    // from the first start, so lastFilterSelection never changes after that.
                    addFilter("square_8_00", filter)

                    lastFilterSelection = effectItems[0]


                    // The analyzer can then be assigned to the instance

                    imageAnalyzer.setAnalyzer(cameraExecutor) { image ->
                        try {
                            // A frame arrives at 640x480 with rotationDegrees 90 and becomes a
                            // 480x640 upright bitmap below, mirrored only for the front camera.
                            val originalBitmap = image.toBitmap()
                            val correctedBitmap =
                                if (cameraSelector == CameraSelector.DEFAULT_FRONT_CAMERA) {
                                    rotateAndFlipBitmap(
                                        originalBitmap,
                                        image.imageInfo.rotationDegrees
                                    )
                                } else {
                                    rotateBitmap(originalBitmap, image.imageInfo.rotationDegrees)
                                }

                            weakCorrectedBitmap = WeakReference(correctedBitmap)

                            // A missing user item throws here; the catch logs it and the finally
                            // still closes the frame.
                            val lutValues = getUserItem()!!.lutValues
                            // The views are set on the main thread, and only while they exist.
                            CoroutineScope(Dispatchers.Main).launch {
                                if (_binding == null) return@launch
                                // An exposure value of exactly 310 selects the LUT bitmap path
                                // with the output view made non-clickable; any other value applies
                                // the stored adjustments through applyLutEffects.
                                if (lutValues.exposure == 310) {
                                    protectZoom(true)
                                    applyLut(correctedBitmap, binding.cameraViewOutput)
                                    binding.cameraViewOutput.isClickable = false
                                } else {
                                    protectZoom(true)
                                    applyLutEffects(
                                        correctedBitmap,
                                        lutValues,
                                        binding.cameraViewOutput
                                    )
                                }
                            }
                        }catch (e: Exception){
                            myLog("cameraFilter", "frame failed ${e.message}")
                        } finally {
                            // With STRATEGY_KEEP_ONLY_LATEST, the next frame is delivered only
                            // after this one is closed, so the close runs even when conversion
                            // fails.
                            image.close()
                        }
                    }
                    // Bind use cases to camera
                    cameraProvider?.bindToLifecycle(
                        this,
                        cameraSelector,
                        preview,
                        imageCapture,
                        imageAnalyzer
                    )

                } catch (exc: Exception) {
                    myLog("cameraFilter", "camera bind failed ${exc.message}")
                }
            },
            ContextCompat.getMainExecutor(requireContext())
        )
    }


    internal fun applyLut(correctedBitmap: Bitmap, outputView: PhotoView) {
        // Starts on the main dispatcher; the heavy filtering inside setImage moves to
        // Dispatchers.Default and then returns to the main thread.
        CoroutineScope(Dispatchers.Main).launch {
            setImage(correctedBitmap, outputView)
        }
    }

    private fun addFilter(displayName: String, filter: Filter) {
        // The display name is uppercased with Locale.ROOT, so "square_8_00" is stored as
        // "SQUARE_8_00" whatever the device language.
        effectItems.add(
            FilterSelection(
                displayName.uppercase(Locale.ROOT),
                filter
            )
        )
    }


    private suspend fun setImage(resource: Bitmap, outputView: PhotoView) {
        try {

            // createFilteredBitmaps runs on the Default pool so the main thread is not blocked;
            // only its first result is used.
            val results = withContext(Dispatchers.Default) {
                createFilteredBitmaps(resource)
            }

            filterBitmap = results[0]

            applyFilter(outputView)


        } catch (e: Exception) {
        }
    }

    private fun applyFilter(outputView: PhotoView) {

        CoroutineScope(Dispatchers.Main).launch {
            showFilteredImage(outputView, this@CameraFilter)
        }
    }

    private fun rotateAndFlipBitmap(bitmap: Bitmap, rotationDegrees: Int): Bitmap {

        val matrix = Matrix().apply {
            // Each pixel is first turned upright by rotationDegrees clockwise, then mirrored
            // horizontally.
            postRotate(rotationDegrees.toFloat())
            postScale(-1f, 1f)  // Mirror horizontally (flip)
        }
        // With filter set to true, bilinear sampling is used; at 90 or 270 degrees the result has
        // width and height swapped.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
    }

    private fun rotateBitmap(bitmap: Bitmap, rotationDegrees: Int): Bitmap {
        val matrix = Matrix().apply {
            postRotate(rotationDegrees.toFloat())
        }
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
    }

    private fun ImageProxy.toBitmap(): Bitmap {
        // Reads every remaining byte of the first plane and decodes them with BitmapFactory, so a
        // frame becomes a bitmap only when that plane holds image data BitmapFactory can decode.
        val buffer = planes[0].buffer
        val bytes = ByteArray(buffer.remaining())
        buffer.get(bytes)
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
    }


    internal fun toggleCamera() {
        // Restores the live-camera layout, with the screenshot button and output card shown and
        // the gallery layout hidden, before the camera is rebound.
        binding.screenShotIt.visibility = View.VISIBLE
        binding.FromGalleryLay.visibility = View.GONE
        binding.outputCard.visibility =View.VISIBLE

        // For example, true becomes false and startCamera then selects DEFAULT_BACK_CAMERA,
        // unbinding the previous use cases first.
        isFrontCameraSelected = !isFrontCameraSelected
        binding.cameraSwap.icon =
            ContextCompat.getDrawable(requireContext(), R.drawable.camera_swap)
        startCamera()
    }

    override fun onResume() {
        super.onResume()

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Camera use cases are unbound, the analyzer thread shut down and the loader stopped
        // before the binding is nulled, which the last step still reads through.
        stopCamera()
        // Shutdown lets a frame already being analyzed finish; its main-thread step then finds
        // _binding null and stops.
        cameraExecutor.shutdown()
        binding.loaderInclude.loader.cancelAnimation()
        _binding = null
    }

    /**
     * Request code constants; the permission request in saveBitmapToGalleryAllVersions passes its
     * own literal 101 instead of any of these.
     */
    companion object {


        const val PICK_IMAGE_REQUEST = 1
        private const val REQUEST_CODE_WRITE_EXTERNAL_STORAGE = 123
        const val REQUEST_CODE_PERMISSION = 126
        const val REQUEST_CODE_MANAGE_EXTERNAL_STORAGE = 125

    }


    fun saveBitmapToGalleryAllVersions(bitmap: Bitmap, context: Context) {

        // The name is made unique per millisecond, such as screenshot_ followed by the current
        // epoch milliseconds and .png.
        val fileName = "screenshot_${System.currentTimeMillis()}.png"
        val fileUri: Uri?

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val values = ContentValues().apply {
                put(MediaStore.MediaColumns.DISPLAY_NAME, fileName)
                put(MediaStore.MediaColumns.MIME_TYPE, "image/png")
                put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + "/YourAppName")
                // IS_PENDING set to 1 keeps the new entry hidden from other apps until the write
                // finishes and the flag is cleared below.
                put(MediaStore.Images.ImageColumns.IS_PENDING, 1)
            }

            val resolver = context.contentResolver
            val uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)

            uri?.let {
                // A null output stream skips the write, but the pending flag is still cleared and
                // success is reported.
                resolver.openOutputStream(uri)?.use { output ->
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, output)
                }

                // Only IS_PENDING is sent in the update, so the other columns set at insert stay
                // as they were.
                values.clear()
                values.put(MediaStore.Images.ImageColumns.IS_PENDING, 0)
                resolver.update(uri, values, null, null)
                showSnackBar("Saved to gallery", binding.backButton)
            } ?: showSnackBar("Failed to save", binding.backButton)

        } else {
            // Legacy storage for Android 9 and below
            val permission = Manifest.permission.WRITE_EXTERNAL_STORAGE
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                showSnackBar("Storage permission required", binding.backButton)
                // The cast requires the context to be an Activity; the method returns without
                // saving, so the user has to tap again after granting.
                ActivityCompat.requestPermissions(context as Activity, arrayOf(permission), 101)
                return
            }

            val picturesDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
            val appDir = File(picturesDir, "Lut Generator")
            // mkdirs also creates any missing parent folders; its result is not checked before
            // writing.
            if (!appDir.exists()) appDir.mkdirs()

            val imageFile = File(appDir, fileName)
            imageFile.outputStream().use { output ->
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, output)
            }

            fileUri = Uri.fromFile(imageFile)
            // Tells the media scanner about the new file so it appears in the gallery without
            // waiting for a full scan.
            context.sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, fileUri))
            showSnackBar("Saved to gallery", binding.backButton)
        }
    }


}
