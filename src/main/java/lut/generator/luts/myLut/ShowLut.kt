/*
 * Displays a stored LUT and wires its save, share, edit, try-it and close actions. State flows
 * through top-level values: getUserItem supplies the LUT record, lutBitmap holds the bitmap the
 * buttons act on, and selectedImage gates editing. The binding exists only between onCreateView
 * and onDestroyView. Asynchronous callbacks therefore reach it through _binding and skip view work
 * once it is gone.
 */
package lut.generator.luts.myLut

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.doOnPreDraw
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelStoreOwner
import androidx.navigation.NavArgsLazy
import androidx.navigation.fragment.FragmentNavigatorExtras
import androidx.navigation.fragment.findNavController
import kotlin.random.Random
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import lut.generator.luts.R
import lut.generator.luts.databinding.LutDisplayBinding
import lut.generator.luts.lutGenerator.shareLut
import lut.generator.luts.lutGenerator.showSnackBar
import lut.generator.luts.retrofit.viewModel.ApiCallViewModel
import lut.generator.luts.util.SharedPreference
import lut.generator.luts.util.getBitmapFromUrl
import lut.generator.luts.util.getUserItem
import lut.generator.luts.util.hideLoader
import lut.generator.luts.util.lutBitmap
import lut.generator.luts.util.saveBitmapToGallery
import lut.generator.luts.util.selectedImage
import lut.generator.luts.util.setToolSettings
import lut.generator.luts.util.showLoader

/**
 * Shows one saved LUT: an image LUT (exposure 310) from its url, or the values drawn on the
 * identity LUT. Edit opens the generator with the values; try it opens the camera filter.
 */
class ShowLut : Fragment() {
    /**
     * Navigation arguments, read lazily on first use.
     */
    private val args by NavArgsLazy(ShowLutArgs::class, NavArgsLambda(this))
    /**
     * One store owner, resolved on first use, feeds all three ViewModel lambdas so they agree on
     * the same owner.
     */
    private val ownerDelegate: Lazy<ViewModelStoreOwner> = lazy(LazyThreadSafetyMode.NONE, OwnerLambda(FragmentLambda(this)))
    private val viewModel: ApiCallViewModel by ViewModelLazy(
        ApiCallViewModel::class,
        ViewModelStoreLambda(ownerDelegate),
        ViewModelFactoryLambda(this, ownerDelegate),
        CreationExtrasLambda(null, ownerDelegate)
    )

    private var _binding: LutDisplayBinding? = null
    /**
     * Throws once _binding is null, so use it only while the view exists; asynchronous code uses
     * _binding instead.
     */
    internal val binding get() = _binding!!
    var sp: SharedPreference? = null

    /**
     * Registered as a property initialiser because result launchers must be registered before the
     * fragment is created; a null uri from a cancelled pick does nothing.
     */
    private val resultLauncher =
        registerForActivityResult(ActivityResultContracts.GetContent()) { uri: Uri? ->
            uri?.let {
                showLoader(binding.loaderInclude)
                MainScope().launch {
                    convertUriToBitmap(it)
                    // Runs only after the conversion returns, so the loader covers the whole
                    // conversion.
                    hideLoaderAndSendData()
                }
            }
        }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = LutDisplayBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The shared-element enter animation waits until the first pre-draw, when the target views
        // have been laid out.
        postponeEnterTransition()
        view.doOnPreDraw { startPostponedEnterTransition() }
        // Must equal the transition name set by the navigating screen, or the shared-element
        // animation has no match.
        binding.cardView.transitionName = args.transition
        sp = SharedPreference(requireContext())
        // The !! throws if no user item is set; this screen expects one before it opens.
        val item = getUserItem()!!
        lutBitmap = null // until this LUT is there, nothing of the one shown before is saved, shared or tried

        if (item.lutValues.exposure == 310) {
            // An image LUT has no values to edit.
            binding.edit.visibility = View.GONE
            showLoader(binding.loaderInclude)
            // The callbacks may run after the view is destroyed: lutBitmap is still set on
            // success, but the loader and image updates are skipped.
            getBitmapFromUrl(item.url, requireContext(), object : BitmapLoadCallback {
                override fun onBitmapLoaded(bitmap: Bitmap?) {
                    // A null bitmap here leaves the download and share buttons doing nothing.
                    lutBitmap = bitmap
                    _binding?.let {
                        hideLoader(it.loaderInclude)
                        it.lutView.setImageBitmap(bitmap)
                    }
                }

                override fun onBitmapFailed() {
                    _binding?.let {
                        hideLoader(it.loaderInclude)
                        showSnackBar("Could not load this LUT", it.lutView)
                    }
                }
            })
        } else {
            MainScope().launch {
                // Every identity-LUT pixel passes through the colour matrix, so the result is a
                // LUT whose lookup applies the same colour change to any image.
                applyEffectsOnMain(item.lutValues) { matrix ->
                    val identity = BitmapFactory.decodeResource(resources, R.drawable.lut)
                    // A mutable ARGB_8888 copy is needed because a decoded resource bitmap cannot
                    // be drawn on directly.
                    val lut = Bitmap.createBitmap(identity.width, identity.height, Bitmap.Config.ARGB_8888)
                    Canvas(lut).drawBitmap(identity, 0f, 0f, Paint().apply { colorFilter = ColorMatrixColorFilter(matrix) })
                    lutBitmap = lut
                    // _binding may be null if the view was destroyed before this block ran.
                    _binding?.lutView?.setImageBitmap(lut)
                }
            }
        }

        binding.download.setOnClickListener {
            // Does nothing until lutBitmap is set, meaning before loading finishes or after a
            // failed load.
            lutBitmap?.let {
                saveBitmapToGallery(it, requireContext(), "LUT_", notificationId = Random.nextInt())
                showSnackBar("LUT saved to gallery", binding.lutView)
            }
        }
        binding.share.setOnClickListener {
            // Shares the bitmap together with the record's url.
            lutBitmap?.let { shareLut(it, item.url) }
        }
        binding.edit.setOnClickListener {
            sendDataToCreateLut(binding.cardView)
        }
        binding.tryIt.setOnClickListener {
            // Opens the camera filter with the "tryIt" argument.
            findNavController().navigate(ShowLutDirections.actionShowLutToCameraFilter("tryIt"))
        }
        binding.close.setOnClickListener {
            findNavController().navigateUp()
        }
    }

    /**
     * Opens the generator with this LUT's values on the chosen photo; with no photo it asks for
     * one first.
     */
    internal fun sendDataToCreateLut(view: View) {
        // With no photo chosen, this shows the error and launches the picker; the picker's result
        // then goes through hideLoaderAndSendData.
        if (selectedImage == null) {
            binding.chooseImageError.visibility = View.VISIBLE
            resultLauncher.launch("image/*")
            return
        }
        // Tool settings are set before navigating so the generator opens with this LUT's values.
        setToolSettings(getUserItem()!!.lutValues)
        // The same transition name is passed both as an argument and as the shared-element extra,
        // so both screens match the animated view.
        findNavController().navigate(
            ShowLutDirections.actionShowLutToLutGenerator(view.transitionName),
            FragmentNavigatorExtras(view to view.transitionName)
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The loader animation is stopped while binding still resolves, before it is dropped.
        binding.loaderInclude.loader.cancelAnimation()
        _binding = null
    }
}
