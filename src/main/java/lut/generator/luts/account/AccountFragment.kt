/*
 * Shows the signed-in user's stored name and email, lets the user request account deletion through
 * a confirmation dialog, and lets them pick a new profile image. A picked image is handed to
 * uploadPickedImage. The upload result arrives on liveUploadFS, whose observer saves the URL and
 * tint and posts a UserProfile. The post result then arrives on livePostFS, which stops the loader
 * and animates the cover tint. All of these steps read sp, so they depend on onViewCreated having
 * assigned it. While the loader layer is visible, both back paths refuse to navigate.
 */
package lut.generator.luts.account

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager

import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

import lut.generator.luts.R
import lut.generator.luts.databinding.CloseWarningBinding
import lut.generator.luts.databinding.FragmentAccountBinding
import lut.generator.luts.lutGenerator.showSnackBar
import lut.generator.luts.retrofit.viewModel.ApiCallViewModel
import lut.generator.luts.util.animateTintColorChange
import lut.generator.luts.util.getHexColor
import lut.generator.luts.util.loadProfilePic
import lut.generator.luts.util.myLog
import lut.generator.luts.util.SharedPreference

class AccountFragment : Fragment() {

    /**
     * Holds the view binding only between onCreateView and onDestroyView; the binding getter
     * throws outside that window.
     */
    private var _binding: FragmentAccountBinding? = null
    private val binding get() = _binding!!
    /**
     * Assigned in onViewCreated; every later use dereferences it with !!, so it must not be read
     * earlier.
     */
    var sp: SharedPreference? = null
    /**
     * At most one dialog is kept: showWarning replaces it and onDestroyView dismisses it.
     */
    private var warnDialog: Dialog? = null
    private val viewModel: ApiCallViewModel by viewModels()
    private val args: AccountFragmentArgs by navArgs()


    /**
     * Registered as a field initializer because activity-result launchers must be registered
     * before the fragment is created. A cancelled picker yields a null uri, which is passed on
     * unchanged.
     */
    private val resultLauncher =
        registerForActivityResult(ActivityResultContracts.GetContent()) { uri: Uri? ->
            MainScope().launch {
                uploadPickedImage(uri, this@AccountFragment)
            }
        }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentAccountBinding.inflate(inflater, container, false)
        val root: View = binding.root

        return root
    }



    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        sp = SharedPreference(requireContext())

        binding.apply {
            lutTopBar.saveIcon.visibility = View.VISIBLE
            lutTopBar.titleDes.text = "Account"
        }
        // Starts with the loader hidden, because clickedBack blocks navigation while loaderLay is
        // visible.
        stopLoading()

        binding.lutTopBar.backButton.setOnClickListener {
            clickedBack()
        }
        binding.lutTopBar.saveIcon.visibility = View.GONE
        binding.apply {
            profileUserName.text = sp!!.getValueString("userName")
            profileEmail.text = sp!!.getValueString("userEmail")

            removeAccount.setOnClickListener{
                showWarning("Account Deletion",
                    "You can request account deletion in this app. We will delete your data including your name and your email from our database, and note that we wont collect any data except name and email. Would you really like to delete your account?.",
                    "Request Deletion",
                    "delete"
                )
            }

            changeProfile.setOnClickListener {
                resultLauncher.launch("image/*")
            }
        }

        // Each observer acts only when the fragment is RESUMED. A value delivered while it is
        // merely started, such as the last value replayed to a freshly created view, is ignored.
        viewModel.liveDeleteStatus.observe(viewLifecycleOwner){
            if (lifecycle.currentState == Lifecycle.State.RESUMED) {
                if(it) {
                    showSnackBar("Request sent", binding.removeAccount)
                } else {
                    showSnackBar("Something went wrong. Please try again later", binding.removeAccount)
                }
            }
        }

        viewModel.livePostFS.observe(viewLifecycleOwner){
            if (lifecycle.currentState == Lifecycle.State.RESUMED) {
                if(it){
                    stopLoading()

                    // An empty stored tint means none was received, so the cover keeps its seed
                    // colour. Otherwise it fades from the seed colour to the tint over 300 ms.
                    if(sp!!.getValueString("userPicTint") != ""){

                        val startColor = Color.parseColor(getHexColor(
                            requireContext(),R.color.seed))
                        val endColor = Color.parseColor(sp!!.getValueString("userPicTint"))
                        animateTintColorChange(binding.coverPic,
                            startColor,
                            endColor,
                            300)
                    }

                }
            }
        }

        // On success, the URL and tint are saved to preferences before the profile is posted. The
        // profile is keyed by userEmail, and its result comes back through livePostFS. On failure,
        // the loader is stopped and a snackbar is shown instead.
        viewModel.liveUploadFS.observe(viewLifecycleOwner){
            if(lifecycle.currentState == Lifecycle.State.RESUMED) {
                myLog("checkViewCall", "observer...")
                if(it.status){
                    try {

                        myLog("checkViewCall", "trying to updae profile pic and making bitmap")
                        loadProfilePic(it.url, binding.profileView, requireContext())
                        sp!!.save("userPicture", it.url)
                        sp!!.save("userPicTint", it.tintColor)
                        // If no email is stored, the !! throws here. The catch below logs it, and
                        // no profile is posted.
                        val profile = UserProfile(sp!!.getValueString("userEmail")!!, it.url, it.tintColor)
                        myLog("checkViewCall", "object created to upload to firestore")
                        viewModel.postFSdata("userProfile", "userEmail",
                            sp!!.getValueString("userEmail")!!, profile)
                    }catch (e: Exception ){
                        myLog("checkViewCall", "catch 12 " + e.message)
                    } }
                else binding?.removeAccount?.let { view ->
                    stopLoading()
                    showSnackBar("Something went wrong. Please try again later", view)
                }

            }
        }

        // Restores the saved look when the screen opens, but only when both a picture and a tint
        // are stored. Color.parseColor throws on a malformed tint string, and that exception is
        // silently swallowed.
        try {
            myLog("checkViewCall", "oncreate account color -> ${sp!!.getValueString("userPicTint")}")
            if(sp!!.getValueString("userPicTint") != "") {
                if(sp!!.getValueString("userPicture") != "") {
                    sp!!.getValueString("userPicture")?.let { picture ->
                        loadProfilePic(picture, binding.profileView, requireContext())
                    }
                    val startColor = Color.parseColor(getHexColor(requireContext(), R.color.seed))
                    val endColor = Color.parseColor(sp!!.getValueString("userPicTint"))
                    animateTintColorChange(
                        binding.coverPic,
                        startColor,
                        endColor,
                        500
                    )
                }
            }
        }catch (_: Exception){}



        // The callback is bound to viewLifecycleOwner, so it is removed together with the view. It
        // sends the system back gesture through clickedBack, the same path as the top-bar button.
        try {
            requireActivity().onBackPressedDispatcher.addCallback(
                viewLifecycleOwner,
                object : OnBackPressedCallback(true) {
                    override fun handleOnBackPressed() {
                        clickedBack()
                    }
                })
        }catch (e: Exception){
            myLog("backpressed", "pressed catch ${e.message}")
        }

    }

    /**
     * A visible loaderLay means an upload or post is still in flight. In that case the user gets a
     * "Please wait" snackbar instead of navigating up.
     */
    private fun clickedBack(){
        CoroutineScope(Dispatchers.Main).launch {
            if(binding.loaderLay.visibility == View.VISIBLE) showSnackBar("Please wait", binding.loaderLay)
            else findNavController().navigateUp()
        }
    }

    /**
     * status chooses what the confirm button does. Only "delete" calls requestDelete; any other
     * value just closes the dialog. Any earlier dialog is dismissed first so that two never stack.
     */
    private fun showWarning(heading: String, message: String,
                            buttonText: String, status: String,){
        warnDialog?.dismiss()
        warnDialog = Dialog(requireContext())
        warnDialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val dBinding = CloseWarningBinding.inflate(layoutInflater)
        warnDialog?.setContentView(dBinding.root)
        // A transparent window background plus a full-screen layout lets the inflated layout draw
        // its own backdrop across the whole screen.
        warnDialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        warnDialog?.window?.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN)
        warnDialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        warnDialog?.setCancelable(true)

        dBinding.save.text = buttonText
        dBinding.heading.text = heading
        dBinding.message.text = message

        dBinding.save.setOnClickListener {
            if(status == "delete") requestDelete()
            warnDialog?.dismiss()
        }

        dBinding.discard.setOnClickListener {
            warnDialog?.dismiss()
        }

        warnDialog?.show()

    }

    private fun requestDelete(){
        // A missing email is sent as an empty string. The result is reported through
        // liveDeleteStatus.
        viewModel.sendDeleteForms(requireContext(), sp!!.getValueString("userEmail")?: "")
    }

    /**
     * Shows the loading state. loaderLay's visibility is the flag that clickedBack checks.
     */
    internal fun showLoading(){
        binding?.loader?.playAnimation()
        binding?.loader?.visibility = View.VISIBLE
        binding?.loaderLay?.visibility = View.VISIBLE
    }

    /**
     * Hides both loader views. It is called on start, after a successful post, and after a failed
     * upload.
     */
    internal fun stopLoading(){
        binding?.loader?.cancelAnimation()
        binding?.loader?.visibility = View.GONE
        binding?.loaderLay?.visibility = View.GONE
    }

    /**
     * Dismissing the dialog here keeps it from outliving the view's window. The animation is
     * cancelled before the binding is cleared, because the binding getter cannot be used after
     * that.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        binding?.loader?.cancelAnimation()
        warnDialog?.dismiss()
        _binding = null
    }

}
