/*
 * Fragment where the user tunes the values that shape a LUT over a preview of the picked photo.
 * onViewCreated loads the values from toolSettings or the preferences and wires the tool strip,
 * colour strip and seek bars. Each bar change stores one value, saves every value to toolSettings
 * and the preferences, refreshes the labels and queues a redraw. redraw chains applyEffects runs
 * so only the newest values reach the preview. isolate rebuilds isolatedItem from the chosen
 * colour and intensity. saveFile uploads a signed-in user's LUT, and liveLutData then opens the
 * download dialog.
 */
package lut.generator.luts.lutGenerator

import android.app.Dialog
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.ColorMatrix
import android.graphics.Matrix
import android.os.Bundle
import android.os.Environment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.SeekBar
import androidx.core.content.FileProvider
import androidx.core.graphics.drawable.toDrawable
import androidx.core.view.doOnPreDraw
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.firebase.firestore.FieldValue
import java.io.File
import java.util.Locale
import kotlin.random.Random
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import lut.generator.luts.R
import lut.generator.luts.databinding.DownloadLutBinding
import lut.generator.luts.databinding.FileFormatDialogBinding
import lut.generator.luts.databinding.FragmentLutGeneratorBinding
import lut.generator.luts.databinding.PremiumDialogBinding
import lut.generator.luts.retrofit.viewModel.ApiCallViewModel
import lut.generator.luts.retrofit.viewModel.models.LutListOfUser
import lut.generator.luts.retrofit.viewModel.models.LutValues
import lut.generator.luts.util.SharedPreference
import lut.generator.luts.util.applyEffects
import lut.generator.luts.util.lutBitmap
import lut.generator.luts.util.rotateAnim
import lut.generator.luts.util.saveBitmapToGallery
import lut.generator.luts.util.selectedImage
import lut.generator.luts.util.toolSettings
import lut.generator.luts.util.userItem
import lut.generator.luts.util.hideLoader as hideLoaderOn
import lut.generator.luts.util.showLoader as showLoaderOn

/**
 * The LUT editor: the picked photo is previewed through the tool values, and Download exports the
 * same matrix as a .cube file or as a filtered LUT image.
 */
class LutGenerator : Fragment() {
    /**
     * Non-null only between onCreateView and onDestroyView. Callbacks that can outlive the view
     * read _binding and do nothing when it is null.
     */
    private var _binding: FragmentLutGeneratorBinding? = null
    internal val binding get() = _binding!!
    /**
     * Created in onViewCreated, so it is null before then.
     */
    var sp: SharedPreference? = null
    private val viewModel: ApiCallViewModel by viewModels()
    private val args: LutGeneratorArgs by navArgs()

    var scaledBitmap: Bitmap? = null
    var scaledBitmapSnap: Bitmap? = null
    var userFile = ""

    // 100 is neutral for every value, as resetData stores them.
    var exposure = 100
    var contrast = 100
    var brightness = 100
    var saturation = 100
    var temperature = 100
    var lightness = 100
    var balanceR = 100
    var balanceG = 100
    var balanceB = 100
    var vibrance = 100
    var highlights = 100
    var shadows = 100
    var isoIntensity = 100
    /**
     * After isolate it holds one IsoColor, whose tolerance is the base tolerance plus half the
     * intensity.
     */
    var isolatedItem: List<IsoColor> = emptyList()

    /**
     * Names the tool the single seek bar edits. "Balance" and "Isolate" have their own bars and no
     * single value.
     */
    private var selectedTool = "Exposure"
    private var photo: Bitmap? = null
    /**
     * The newest queued redraw. The next redraw waits on it, and each run compares itself against
     * it.
     */
    private var redrawJob: Job? = null

    /**
     * These names must match the strings in selectTool, toolValue and setToolValue. An unmatched
     * name reads as 100 and drops its edits.
     */
    private val tools = listOf(
        Tools("Exposure", R.drawable.exposure, 100),
        Tools("Contrast", R.drawable.contrast, 100),
        Tools("Brightness", R.drawable.brightness, 100),
        Tools("Saturation", R.drawable.saturation, 100),
        Tools("Temperature", R.drawable.temperature, 100),
        Tools("Lightness", R.drawable.lightness, 100),
        Tools("Balance", R.drawable.balance, 100),
        Tools("Vibrance", R.drawable.star, 100),
        Tools("Highlights", R.drawable.highlight, 100),
        Tools("Shadows", R.drawable.shadows, 100),
        Tools("Isolate", R.drawable.isolate, 100)
    )

    // The colours applyIsolate knows, each with its base tolerance; the intensity bar adds half
    // its value.
    private val isoColors = listOf(
        IsoColor("DEFAULT", "", 0),
        IsoColor("ORANGE", "#ff7830", 40),
        IsoColor("VIOLET", "#7b08bd", 60),
        IsoColor("YELLOW", "#fffc30", 110),
        IsoColor("RED", "#a11d1d", 70),
        IsoColor("SKY", "#00d0ff", 120),
        IsoColor("BLUE", "#041a4a", 40),
        IsoColor("PINK", "#f82eff", 125),
        IsoColor("BROWN", "#fad470", 50),
        IsoColor("GREEN", "#1b9410", 70)
    )
    /**
     * Starts at DEFAULT. loadValues replaces it by matching colour names.
     */
    private var isoColor = isoColors[0]

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentLutGeneratorBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The shared-element enter transition waits for the first predraw, after sampleImage has
        // the transitionName from the navigation args.
        postponeEnterTransition()
        view.doOnPreDraw { startPostponedEnterTransition() }
        binding.sampleImage.transitionName = args.transition
        sp = SharedPreference(requireContext())
        binding.lutTopBar.apply {
            saveIcon.visibility = View.GONE
            titleDes.text = "Generate LUT"
            backButton.setOnClickListener { findNavController().navigateUp() }
        }

        // Values sent by Show LUT come first, else the ones saved last time.
        val s = sp!!
        // Each missing int key falls back to 100. A stored colour name that matches none of
        // isoColors becomes DEFAULT in loadValues.
        loadValues(toolSettings ?: LutValues(
            s.getValueInt("exposure", 100), s.getValueInt("contrast", 100), s.getValueInt("brightness", 100),
            s.getValueInt("saturation", 100), s.getValueInt("temperature", 100), s.getValueInt("lightness", 100),
            s.getValueInt("balanceR", 100), s.getValueInt("balanceG", 100), s.getValueInt("balanceB", 100),
            s.getValueInt("vibrance", 100), s.getValueInt("highlights", 100), s.getValueInt("shadows", 100),
            s.getValueInt("isoIntensity", 100), s.getValueString("isoSelectedColor"),
            s.getValueString("isoSelectedColorCode"), null
        ))
        // The fragment keeps its own reference, so rotating replaces photo and leaves
        // selectedImage as it was.
        photo = selectedImage

        // The pinch hint, stored each time the login screen opens, plays until the preview is touched.
        if (s.getValueBoolean("info", false)) {
            binding.pinchToZoom.visibility = View.VISIBLE
            binding.pinchToZoom.playAnimation()
            // The handler clears itself first, so it runs only once. Storing false keeps the hint
            // off on later visits.
            binding.sampleImage.onTouch = {
                binding.sampleImage.onTouch = null
                binding.pinchToZoom.cancelAnimation()
                binding.pinchToZoom.visibility = View.GONE
                s.save("info", false)
            }
        }

        binding.toolItems.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        // Picking a tool only switches which controls show and what the main bar reads.
        binding.toolItems.adapter = ToolsAdapter(tools) { selectTool(it.toolName) }
        val isoAdapter = IsoColorAdapter(isoColors) {
            isoColor = it
            isolate()
        }
        // Highlights the colour loadValues restored. DEFAULT, at index 0, is the fallback.
        isoAdapter.selected = isoColors.indexOf(isoColor)
        binding.toolItemsIso.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        binding.toolItemsIso.adapter = isoAdapter

        // 0..200 puts the neutral 100 in the middle of every bar.
        listOf(binding.seekBar, binding.seekBarR, binding.seekBarG, binding.seekBarB, binding.seekBarIso).forEach { it.max = 200 }
        // This runs before the listeners are set, so the progress it sets triggers no save or
        // redraw.
        selectTool(selectedTool)
        binding.seekBar.setOnSeekBarChangeListener(seekListener { setToolValue(selectedTool, it) })
        binding.seekBarR.setOnSeekBarChangeListener(seekListener { balanceR = it })
        binding.seekBarG.setOnSeekBarChangeListener(seekListener { balanceG = it })
        binding.seekBarB.setOnSeekBarChangeListener(seekListener { balanceB = it })
        // The intensity bar goes through isolate, not seekListener, because it also changes the
        // tolerance kept in isolatedItem. isolate saves and redraws too.
        binding.seekBarIso.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                isoIntensity = progress
                isolate()
            }
            override fun onStartTrackingTouch(seekBar: SeekBar?) {}
            override fun onStopTrackingTouch(seekBar: SeekBar?) {}
        })
        // Draws the first preview with the loaded values and saves them.
        isolate()

        val reset = View.OnClickListener {
            rotateAnim(binding.resetAnim, -360f)
            // Setting the bars' progress in showValues fires their listeners for each changed bar.
            // Each one saves and queues a redraw, and the redraw chain leaves only the last one
            // drawn.
            loadValues(LutValues(100, 100, 100, 100, 100, 100, 100, 100, 100, 100, 100, 100, 100, "DEFAULT", "", null))
            // isoColor is DEFAULT again after the reset, so the strip's highlight goes back to
            // index 0.
            isoAdapter.selected = 0
            isoAdapter.notifyDataSetChanged()
            showValues()
            isolate()
        }
        binding.resetIconNew.setOnClickListener(reset)
        binding.resetAnim.setOnClickListener(reset)

        val rotate = View.OnClickListener {
            rotateAnim(binding.rotateAnim)
            // Each tap turns the picture 90° clockwise and swaps its sides, so 1080×720 becomes
            // 720×1080. A null photo stays null.
            photo = photo?.let { Bitmap.createBitmap(it, 0, 0, it.width, it.height, Matrix().apply { postRotate(90f) }, true) }
            isolate()
        }
        binding.rotateIconNew.setOnClickListener(rotate)
        binding.rotateAnim.setOnClickListener(rotate)

        binding.downloadIconNew.setOnClickListener {
            showLoader()
            // The loader shows first. It is hidden later by showDialog or by saveFile's failure
            // path.
            CoroutineScope(Dispatchers.Main).launch {
                applyEffectsCoroutine()
            }
        }

        // A signed-in user's LUT reaches this once it is stored in lutDataDiscover.
        viewModel.liveLutData.observe(viewLifecycleOwner) {
            // A value held from an earlier save reaches the new observer while the view is only
            // STARTED, so it doesn't reopen the dialog. A value posted while the screen is resumed
            // does.
            if (lifecycle.currentState == Lifecycle.State.RESUMED) {
                showDialog(it.url, it.bitmap)
            }
        }
    }

    /**
     * Used by the main bar and the R, G and B bars. It stores the value, saves everything,
     * refreshes the labels and then redraws, in that order.
     */
    private fun seekListener(onChange: (Int) -> Unit) = object : SeekBar.OnSeekBarChangeListener {
        override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
            onChange(progress)
            saveValues()
            showTexts()
            redraw()
        }
        override fun onStartTrackingTouch(seekBar: SeekBar?) {}
        override fun onStopTrackingTouch(seekBar: SeekBar?) {}
    }

    /**
     * Balance shows the RGB bars, Isolate shows the colour strip and intensity bar, and every
     * other tool shows the single bar with its number.
     */
    private fun selectTool(name: String) {
        selectedTool = name
        val balance = if (name == "Balance") View.VISIBLE else View.GONE
        val iso = if (name == "Isolate") View.VISIBLE else View.GONE
        val single = if (name == "Balance" || name == "Isolate") View.GONE else View.VISIBLE
        binding.rgbLay.visibility = balance
        binding.rgbLayValues.visibility = balance
        binding.isoView.visibility = iso
        binding.seekBarIsoLay.visibility = iso
        binding.seekBar.visibility = single
        binding.seekValue.visibility = single
        showValues()
    }

    private fun showValues() {
        // For Balance and Isolate this sets the hidden bar to 100, and setToolValue ignores those
        // names if its listener fires.
        binding.seekBar.progress = toolValue(selectedTool)
        binding.seekBarR.progress = balanceR
        binding.seekBarG.progress = balanceG
        binding.seekBarB.progress = balanceB
        binding.seekBarIso.progress = isoIntensity
        showTexts()
    }

    private fun showTexts() {
        binding.seekValue.text = toolValue(selectedTool).toString()
        binding.Rvalue.text = "R $balanceR"
        binding.Gvalue.text = "G $balanceG"
        binding.Bvalue.text = "B $balanceB"
    }

    private fun toolValue(name: String) = when (name) {
        "Exposure" -> exposure
        "Contrast" -> contrast
        "Brightness" -> brightness
        "Saturation" -> saturation
        "Temperature" -> temperature
        "Lightness" -> lightness
        "Vibrance" -> vibrance
        "Highlights" -> highlights
        "Shadows" -> shadows
        else -> 100
    }

    /**
     * Names without a branch, including Balance and Isolate, change nothing.
     */
    private fun setToolValue(name: String, value: Int) {
        when (name) {
            "Exposure" -> exposure = value
            "Contrast" -> contrast = value
            "Brightness" -> brightness = value
            "Saturation" -> saturation = value
            "Temperature" -> temperature = value
            "Lightness" -> lightness = value
            "Vibrance" -> vibrance = value
            "Highlights" -> highlights = value
            "Shadows" -> shadows = value
        }
    }

    /**
     * Only the fields change here. Callers follow with showValues or selectTool to move the bars.
     */
    private fun loadValues(v: LutValues) {
        exposure = v.exposure
        contrast = v.contrast
        brightness = v.brightness
        saturation = v.saturation
        temperature = v.temperature
        lightness = v.lightness
        balanceR = v.balanceR
        balanceG = v.balanceG
        balanceB = v.balanceB
        vibrance = v.vibrance
        highlights = v.highlights
        shadows = v.shadows
        isoIntensity = v.isoIntensity
        isoColor = isoColors.find { it.color == v.isoSelectedColor } ?: isoColors[0]
    }

    /**
     * The last value is always null when built here.
     */
    private fun currentValues() = LutValues(
        exposure, contrast, brightness, saturation, temperature, lightness, balanceR, balanceG,
        balanceB, vibrance, highlights, shadows, isoIntensity, isoColor.color, isoColor.colorCode, null
    )

    /**
     * Writing toolSettings as well means onViewCreated prefers these values the next time it runs.
     */
    private fun saveValues() {
        val v = currentValues()
        toolSettings = v
        sp?.apply {
            save("exposure", exposure)
            save("contrast", contrast)
            save("brightness", brightness)
            save("saturation", saturation)
            save("temperature", temperature)
            save("lightness", lightness)
            save("balanceR", balanceR)
            save("balanceG", balanceG)
            save("balanceB", balanceB)
            save("vibrance", vibrance)
            save("highlights", highlights)
            save("shadows", shadows)
            save("isoIntensity", isoIntensity)
            save("isoSelectedColor", v.isoSelectedColor)
            save("isoSelectedColorCode", v.isoSelectedColorCode)
            // The stored tolerance is base plus half the intensity by integer division: RED 70
            // with intensity 101 gives 70 + 50 = 120.
            save("isoSelectedTolorence", isoColor.tolorence + isoIntensity / 2)
        }
    }

    /**
     * The chosen colour, with its tolerance, for the export; applyEffects isolates it in the
     * preview.
     */
    private fun isolate() {
        // Same formula as the saved tolerance. copy keeps the name and colour code.
        isolatedItem = listOf(isoColor.copy(tolorence = isoColor.tolorence + isoIntensity / 2))
        saveValues()
        redraw()
    }

    private fun redraw() {
        // With no photo or no view, nothing is drawn and no job is queued.
        val source = photo ?: return
        val view = _binding?.sampleImage ?: return
        val values = currentValues()
        // applyIsolate swallows cancellation, so a cancelled redraw would still show its picture,
        // maybe after a newer one: redraws run in turn, and only the newest draws.
        val previous = redrawJob
        redrawJob = CoroutineScope(Dispatchers.Main).launch {
            previous?.join()
            // For quick changes A, B and C, each waits for the one before, and A and B find that
            // redrawJob is already C and skip. Only C draws.
            if (redrawJob === coroutineContext[Job]) applyEffects(values, source, view)
        }
    }

    /**
     * Through _binding, so a call that arrives after the view is gone does nothing.
     */
    fun showLoader() {
        _binding?.let { showLoaderOn(it.loaderInclude) }
    }

    fun hideLoader() {
        _binding?.let { hideLoaderOn(it.loaderInclude) }
    }

    /**
     * A transparent window that fills the screen, so only the layout's own views show.
     */
    private fun dialogOf(root: View) = Dialog(requireContext()).apply {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(root)
        window!!.setBackgroundDrawable(Color.TRANSPARENT.toDrawable())
        window!!.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        setCancelable(true)
    }

    /**
     * The callback gets "cube", "eight" or "sixteen". Closing the dialog calls nothing.
     */
    fun showFileDialog(callback: (String) -> Unit) {
        val dialogBinding = FileFormatDialogBinding.inflate(layoutInflater)
        val dialog = dialogOf(dialogBinding.root)
        dialogBinding.cubeFile.setOnClickListener {
            dialog.dismiss()
            callback("cube")
        }
        dialogBinding.eightLut.setOnClickListener {
            dialog.dismiss()
            callback("eight")
        }
        dialogBinding.snapLut.setOnClickListener {
            dialog.dismiss()
            callback("sixteen")
        }
        dialogBinding.close.setOnClickListener { dialog.dismiss() }
        dialog.show()
    }

    /**
     * Watching an ad is the only way on; the purchase button buys nothing.
     */
    fun showPremiumAppDialog(callback: (Boolean) -> Unit) {
        val dialogBinding = PremiumDialogBinding.inflate(layoutInflater)
        val dialog = dialogOf(dialogBinding.root)
        dialogBinding.watchAds.setOnClickListener {
            dialog.dismiss()
            callback(true)
        }
        dialogBinding.pro.setOnClickListener {
            // The snackbar shows on the dialog's root, and the dialog stays open.
            showSnackBar("Premium is not available", dialogBinding.root)
        }
        dialogBinding.close.setOnClickListener { dialog.dismiss() }
        dialog.show()
    }

    /**
     * Calls back once: true after a shown ad is dismissed, false when no ad loads or shows.
     */
    fun showAd(callback: (Boolean) -> Unit) {
        // Each call loads a fresh ad and shows it as soon as it arrives. The fragment must still
        // be attached then, because requireActivity throws otherwise.
        InterstitialAd.load(requireContext(), "ca-app-pub-3940256099942544/1033173712", AdRequest.Builder().build(),
            object : InterstitialAdLoadCallback() {
                override fun onAdLoaded(interstitialAd: InterstitialAd) {
                    interstitialAd.fullScreenContentCallback = object : FullScreenContentCallback() {
                        override fun onAdDismissedFullScreenContent() {
                            callback(true)
                        }

                        override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                            callback(false)
                        }
                    }
                    interstitialAd.show(requireActivity())
                }

                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    callback(false)
                }
            })
    }

    fun showDialog(url: String, bitmap: Bitmap) {
        // The download path showed the loader, and this dialog is where that path ends.
        hideLoader()
        val dialogBinding = DownloadLutBinding.inflate(layoutInflater)
        val dialog = dialogOf(dialogBinding.root)
        dialogBinding.lutPreview.setImageBitmap(bitmap)
        dialogBinding.close.setOnClickListener { dialog.dismiss() }
        dialogBinding.downloadButton.setOnClickListener {
            saveBitmapToGallery(bitmap, requireContext(), "LUT_${userFile}_", notificationId = Random.nextInt())
            showSnackBar("LUT saved to gallery", dialogBinding.root)
        }
        dialogBinding.shareLink.setOnClickListener { shareLut(bitmap, url) }
        dialogBinding.tryIt.setOnClickListener {
            dialog.dismiss()
            // The url, current values and bitmap travel to the camera filter screen through shared
            // globals, along with the "tryIt" argument.
            userItem = LutListOfUser(url, currentValues())
            lutBitmap = bitmap
            findNavController().navigate(LutGeneratorDirections.actionLutGeneratorToCameraFilter("tryIt"))
        }
        dialog.show()
    }

    /**
     * Saves the LUT image to the gallery; a signed-in user's LUT and its values also go to
     * lutDataDiscover, and the stored url comes back through liveLutData.
     */
    fun saveFile(bitmap: Bitmap) {
        // Every user gets the gallery copy, before the sign-in check.
        saveBitmapToGallery(bitmap, requireContext(), "LUT_", notificationId = Random.nextInt())
        val email = sp?.getValueString("userEmail") ?: ""
        // Signed in means a user name that is neither "" nor "0" and a non-empty stored email.
        // Without that, only the gallery copy is made.
        if (sp?.getValueString("userName") != "" && sp?.getValueString("userName") != "0" && email != "") {
            // ImageUploader calls back on the main thread, so the views and the view model can be
            // used directly.
            ImageUploader().uploadImageToDrive(bitmap) { url ->
                if (url != "") {
                    val v = currentValues()
                    val lutData = LutDataToApi(
                        email, url, v.exposure, v.contrast, v.brightness, v.saturation, v.temperature,
                        v.lightness, v.balanceR, v.balanceG, v.balanceB, v.vibrance, v.highlights,
                        v.shadows, v.isoIntensity, v.isoSelectedColor, v.isoSelectedColorCode,
                        FieldValue.serverTimestamp()
                    )
                    viewModel.postFSdata("lutDataDiscover", "all", email, lutData, url, bitmap)
                } else {
                    // No dialog follows a failed upload, so the loader is hidden here.
                    hideLoader()
                    _binding?.let { showSnackBar("Upload failed due to network issues. Please try again later.", it.lutView) }
                }
            }
        }
    }

    /**
     * Writes a LUT_3D_SIZE 33 .cube (red fastest) to the app's Download folder: each entry is the
     * grid colour through colorMatrix, clamped, as 0..1.
     */
    fun generateAndDownloadCubeLut(colorMatrix: ColorMatrix, onSuccess: (String) -> Unit, onFailure: (String) -> Unit) {
        // ColorMatrix.array is 4×5 in row-major order. Rows 0 to 2 give red, green and blue.
        // Column 3 weighs alpha, taken as 255, and column 4 is an offset in 0..255 units.
        val m = colorMatrix.array
        // Fetched on the calling thread. A null dir makes dir!! throw inside the try, which
        // reports onFailure.
        val dir = requireContext().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val size = 33
                val cube = StringBuilder("TITLE \"LUT Generator\"\nLUT_3D_SIZE $size\nDOMAIN_MIN 0.0 0.0 0.0\nDOMAIN_MAX 1.0 1.0 1.0\n")
                // Blue is outermost and red innermost, so red changes fastest from line to line.
                // Grid steps are 255 / 32 ≈ 7.97, so r = 16 gives 127.5.
                for (b in 0 until size) for (g in 0 until size) for (r in 0 until size) {
                    val rgb = floatArrayOf(r * 255f / (size - 1), g * 255f / (size - 1), b * 255f / (size - 1))
                    for (row in 0..2) {
                        // With the identity matrix, r = 32 gives 255, which is written as
                        // 1.000000. Negative results clamp to 0.
                        val out = m[row * 5] * rgb[0] + m[row * 5 + 1] * rgb[1] + m[row * 5 + 2] * rgb[2] + m[row * 5 + 3] * 255f + m[row * 5 + 4]
                        // Locale.US keeps the decimal point a dot whatever the device locale is.
                        cube.append(String.format(Locale.US, "%.6f", out.coerceIn(0f, 255f) / 255f))
                        cube.append(if (row < 2) ' ' else '\n')
                    }
                }
                // A millisecond timestamp in the name gives each export its own file.
                val file = File(dir!!, "LUT_${System.currentTimeMillis()}.cube")
                file.writeText(cube.toString())
                withContext(Dispatchers.Main) { onSuccess("Cube LUT saved to ${file.absolutePath}") }
            } catch (e: Exception) {
                withContext(Dispatchers.Main) { onFailure("Could not save the cube LUT") }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // binding still resolves here because _binding is cleared only on the next line.
        binding.loaderInclude.loader.cancelAnimation()
        _binding = null
    }
}

/**
 * Shares the LUT as a PNG through the app's FileProvider, with its url when it has one.
 */
internal fun Fragment.shareLut(bitmap: Bitmap, url: String) {
    try {
        // The same cache file is overwritten by each share.
        val file = File(requireContext().cacheDir, "lut.png")
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        // The authority is the package name plus ".provider" and has to match the provider
        // declared for the app.
        val uri = FileProvider.getUriForFile(requireContext(), requireContext().packageName + ".provider", file)
        val intent = Intent(Intent.ACTION_SEND).apply {
            type = "image/png"
            putExtra(Intent.EXTRA_STREAM, uri)
            if (url != "") putExtra(Intent.EXTRA_TEXT, url)
            // Lets the app chosen in the chooser read the content uri.
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
        startActivity(Intent.createChooser(intent, "Share LUT"))
    } catch (e: Exception) {
        showSnackBar("Something went wrong!", requireView())
    }
}
