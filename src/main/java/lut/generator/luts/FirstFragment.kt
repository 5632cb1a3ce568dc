/*
 * Runs the app's main dashboard screen: a drawer with an account header, a bottom sheet for
 * writing and sending reports, image picking before LUT generation, an update check against a
 * shared version history, and two full-screen dialogs. onCreateView inflates the binding, and
 * onViewCreated then sets up every listener and observer, so the binding is valid only from then
 * until onDestroyView. Longer work goes to top-level coroutine helpers that take this fragment,
 * while ApiCallViewModel results come back through callbacks or through two LiveData observers
 * that act only while the fragment is resumed. State is shared through SharedPreference keys such
 * as userName, userEmail, userPicture and darkMode, and through shared variables such as
 * versionHistoryList, latestVersion and selectedImage.
 */
package lut.generator.luts

import android.Manifest
import android.annotation.SuppressLint
import android.app.Dialog
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toDrawable
import androidx.core.view.OneShotPreDrawListener
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.navigation.NavOptions
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.FragmentNavigatorExtras
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.internal.ViewUtils
import com.google.android.material.navigation.NavigationView
import com.google.android.material.transition.MaterialElevationScale
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.messaging.FirebaseMessaging
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import lut.generator.luts.databinding.AboutBinding
import lut.generator.luts.databinding.CloseWarningBinding
import lut.generator.luts.databinding.FragmentFirstBinding
import lut.generator.luts.lutGenerator.showSnackBar
import lut.generator.luts.retrofit.viewModel.ApiCallViewModel
import lut.generator.luts.util.*
import lut.generator.luts.versionHistory.RecyclerViewAdapter

class FirstFragment : Fragment() {
    /**
     * Non-null only between onCreateView and onDestroyView; read it through binding so that a late
     * access fails loudly instead of touching a dead view.
     */
    private var _binding: FragmentFirstBinding? = null
    private lateinit var drawerLayout: DrawerLayout
    private lateinit var navigationView: NavigationView
    /**
     * Created in onViewCreated before any read of userName, userEmail, userPicture,
     * userSelectedImage or darkMode; each read goes through ?. so calls made before then yield
     * null.
     */
    var sp: SharedPreference? = null
    private val viewModel: ApiCallViewModel by viewModels()
    /**
     * Kept so that a second showWarning can dismiss the open dialog first, and so that
     * onDestroyView can close it with the view.
     */
    private var warnDialog: Dialog? = null
    private var aboutDialog: Dialog? = null
    /**
     * Assigned in onViewCreated before any listener that uses it is attached; dismiss, showReport
     * and the back callback all assume it has been assigned.
     */
    private lateinit var standardBottomSheetBehavior: BottomSheetBehavior<LinearLayout>
    private val iconMargin = 8
    /**
     * Assigned only inside showAboutDialog when the dialog's recycler is set up; the branch that
     * submits the cached list reads it.
     */
    internal lateinit var adapterHistory: RecyclerViewAdapter
    /**
     * Registered as a field initializer because the Activity Result API requires launchers to be
     * created before the fragment is started; askNotificationPermission launches it.
     */
    private val requestPermissionLauncher =
        registerForActivityResult(
            ActivityResultContracts.RequestPermission()
        ) { isGranted ->
        }
    /**
     * Single-top avoids stacking a second copy of the destination, and restoreState brings back
     * saved back-stack state; signOut uses these options for the login navigation.
     */
    val navOptions: NavOptions = NavOptions.Builder()
        .setLaunchSingleTop(true)
        .setRestoreState(true)
        .setEnterAnim(R.anim.slide_in_right)
        .setExitAnim(R.anim.slide_out_left)
        .setPopEnterAnim(R.anim.slide_in_left)
        .setPopExitAnim(R.anim.slide_out_right)
        .build()
    /**
     * GetContent hands back the picked content Uri, or null if the user backs out, and passes it
     * to handleSelectedUriCoroutine on a main-thread coroutine.
     */
    private val resultLauncher =
        registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
            MainScope().launch {
                handleSelectedUriCoroutine(uri, this@FirstFragment)
            }
        }
    companion object {
        const val PICK_IMAGE_REQUEST = 1
    }
    /**
     * The !! throws a NullPointerException if this is read after onDestroyView has cleared
     * _binding.
     */
    internal val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        _binding = FragmentFirstBinding.inflate(inflater, container, false)
        return binding.root
    }

    @SuppressLint("SetTextI18n", "ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Holds the enter transition until the first pre-draw, so the shared element
        // (imageDisplay) has been laid out before the transition animates it.
        postponeEnterTransition()
        OneShotPreDrawListener.add(view) {
            startPostponedEnterTransition()
        }

        sp = SharedPreference(requireContext())
        // The sheet starts GONE and in the hidden state; isHideable is set first so that the
        // hidden state is allowed, and showReport later makes the sheet visible and expands it.
        standardBottomSheetBehavior = BottomSheetBehavior.from(binding.dashboard.bottomSheetInclude.bottomSheet)
        binding.dashboard.bottomSheetInclude.bottomSheet.visibility = View.GONE
        standardBottomSheetBehavior.isHideable = true
        standardBottomSheetBehavior.isDraggable = true
        standardBottomSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
        drawerLayout = binding.drawerLayout
        navigationView = binding.navigationView
        try {
            // The token fetch is asynchronous; a failed task returns silently, and a successful
            // one only logs the token.
            FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
                if (!task.isSuccessful) {
                    return@addOnCompleteListener
                }
                myLog("checkoken", "token -> "+task.result)
            }
            askNotificationPermission()
        }catch (e:Exception){

        }


        // Bound to viewLifecycleOwner, so the callback is removed when this view is destroyed and
        // is not stacked again on each recreation.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object: OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // Back finishes the activity when the sheet is collapsed or hidden. In any other
                // state it only sets the sheet to hidden.
                if (standardBottomSheetBehavior.state != BottomSheetBehavior.STATE_COLLAPSED && standardBottomSheetBehavior.state != BottomSheetBehavior.STATE_HIDDEN){
                    standardBottomSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
                }
                else{
                    requireActivity().finish()
                }
            }
        })
        try {
            // versionHistoryList is shared across screens: null means it has not been fetched yet,
            // so this asks the view model for it; once it is cached, the update badge is shown or
            // hidden from checkNewVersion without another request.
            if (versionHistoryList == null) {
                CoroutineScope(Dispatchers.Main).launch {
                    viewModel.getVersionHistory(
                        collectionName = "versionHistory",
                        onSuccess = onVersionHistoryLoaded(this@FirstFragment),
                        onFailure = onVersionHistoryFailed
                    )
                }

            } else {

                if (checkNewVersion()) {
                    binding.dashboard.update.visibility = View.VISIBLE
                } else {
                    binding.dashboard.update.visibility = View.GONE
                }

            }
        } catch (e: Exception) {

        }
        // Opens the warning dialog with status "update", whose confirm button calls
        // openAppInPlayStore.
        binding.dashboard.update.setOnClickListener {
            showWarning(
                "Update Available",
                "A new version of this app is available. Update the app in Playstore. If no update is available in Playstore try clearing the cache of the Playstore app and try again.",
                "Open Playstore",
                "update"
            )

        }
        try {
            // A local var captured by the text watcher, which writes it, and by both submit
            // listeners, which read its value at click time rather than when the listeners were
            // created.
            var reportIsOk = false

            binding.dashboard.bottomSheetInclude.reportText.addTextChangedListener(object :
                TextWatcher {
                override fun beforeTextChanged(
                    m: CharSequence?, start: Int, count: Int, after: Int
                ) {

                }

                override fun onTextChanged(
                    m: CharSequence, start: Int, before: Int, count: Int
                ) {
                    // Any edit forces the sheet open, so typing never happens in a half-visible
                    // sheet; setting expanded also runs the expanded branch of the state callback
                    // below.
                    if (standardBottomSheetBehavior.state != BottomSheetBehavior.STATE_EXPANDED) {
                        standardBottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
                    }
                    // Judged on trimmed length: 10 characters gives "Explain more" and an invalid
                    // report, 150 clears the error and marks it valid, 3500 gives "Hey its enough"
                    // and marks it invalid.
                    if (m.trim().length > 3000) {
                        binding.dashboard.bottomSheetInclude.reportTextLay.error = "Hey its enough"
                        reportIsOk = false
                    } else if (m.trim().length in 20..2999) {
                        binding.dashboard.bottomSheetInclude.reportTextLay.error = null
                        reportIsOk = true
                    } else {
                        binding.dashboard.bottomSheetInclude.reportTextLay.error = "Explain more"
                        reportIsOk = false
                    }

                }

                override fun afterTextChanged(m: Editable?) {

                }
            })
            // Hides the keyboard and sets the sheet to hidden before the state callback is
            // attached, so this call does not run that callback.
            dismiss()
            standardBottomSheetBehavior.addBottomSheetCallback(object :
                BottomSheetBehavior.BottomSheetCallback() {
                override fun onSlide(bottomSheet: View, slideOffset: Float) {

                }

                // Expanded locks dragging, swaps the drag line and bottom bar for the top bar with
                // its close and tick buttons, and tints the status bar; every other state reverses
                // each of these changes.
                override fun onStateChanged(bottomSheet: View, state: Int) {

                    if (state == BottomSheetBehavior.STATE_EXPANDED) {
                        standardBottomSheetBehavior.isDraggable = false
                        binding.dashboard.bottomSheetInclude.line.visibility = View.GONE
                        binding.dashboard.bottomSheetInclude.topBar2.visibility = View.VISIBLE
                        slideRightToLeftUI(binding.dashboard.bottomSheetInclude.topBar2Text)
                        slideUpUI(binding.dashboard.bottomSheetInclude.closeBottom)
                        fadeInUI(binding.dashboard.bottomSheetInclude.tickSubmit)

                        binding.dashboard.bottomSheetInclude.barLay.visibility = View.GONE
                        // getHexColor gives a colour string that Color.parseColor turns into the
                        // int the window needs.
                        requireActivity().window.statusBarColor =
                            Color.parseColor(
                                getHexColor(
                                    requireContext(),
                                    R.color.status_bar_dynamic
                                )
                            )
                    } else {
                        standardBottomSheetBehavior.isDraggable = true
                        binding.dashboard.bottomSheetInclude.line.visibility = View.VISIBLE

                        binding.dashboard.bottomSheetInclude.barLay.visibility = View.VISIBLE
                        binding.dashboard.bottomSheetInclude.topBar2.visibility = View.GONE
                        requireActivity().window.statusBarColor =
                            Color.parseColor(
                                getHexColor(
                                    requireContext(),
                                    R.color.status_bar_dynamic_default
                                )
                            )
                    }
                }
            })
            // Collapses rather than hides the sheet, so a following system back press falls into
            // the collapsed-or-hidden case and finishes the activity.
            binding.dashboard.bottomSheetInclude.backButton.setOnClickListener {
                ViewUtils.hideKeyboard(binding.dashboard.bottomSheetInclude.reportText)
                standardBottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
            }
            binding.dashboard.lutName.setOnClickListener {
            }
            // The bottom-bar back button hides the sheet entirely through dismiss.
            binding.dashboard.bottomSheetInclude.bar.backButton.setOnClickListener {
                dismiss()
            }
            // The bottom-bar send button and the top-bar tick both submit through checkReportValid
            // with the current reportIsOk value.
            binding.dashboard.bottomSheetInclude.bar.sendReport.setOnClickListener {
                checkReportValid(reportIsOk)

            }
            binding.dashboard.bottomSheetInclude.tickSubmit.setOnClickListener {
                checkReportValid(reportIsOk)
            }
        } catch (e: Exception) {

        }

        // Clears tool settings, then gives imageDisplay the transition name "generateLut" and
        // passes that same name as the navigation argument, so the destination can tag its view to
        // match for the shared-element transition.
        binding.dashboard.generateLut.setOnClickListener {
            setToolSettings(null)
            binding.dashboard.imageDisplay.transitionName = "generateLut"
            val extras = FragmentNavigatorExtras(
                binding.dashboard.imageDisplay to binding.dashboard.imageDisplay.transitionName
            )
            // Both transitions scale this screen for 100 ms while it leaves and while it comes
            // back.
            exitTransition = MaterialElevationScale(false).apply {
                duration = 100L
            }
            reenterTransition = MaterialElevationScale(false).apply {
                duration = 100L
            }
            findNavController().navigate(
                FirstFragmentDirections.actionFirstFragmentToLutGenerator(
                    binding.dashboard.imageDisplay.transitionName
                ), extras
            )
        }

        // Both "" and "0" count as no stored image; any other value is decoded from Base64 into
        // the shared selectedImage.
        if (sp?.getValueString("userSelectedImage") != "" && sp?.getValueString("userSelectedImage") != "0") {
            selectedImage =
                sp?.getValueString("userSelectedImage")?.let { base64ToBitmap(it) }
        }
        // Checks selectedImage rather than the preference, so an image still in memory shows the
        // preview even when nothing was stored.
        if (selectedImage != null) {
            binding.dashboard.generatePage.visibility = View.VISIBLE
            binding.dashboard.seletedImgPrev.visibility = View.VISIBLE
            binding.dashboard.seletedImgPrev.setImageBitmap(selectedImage)
        } else {
            binding.dashboard.generatePage.visibility = View.GONE
            binding.dashboard.seletedImgPrev.visibility = View.GONE
        }
        binding.dashboard.selectImage.setOnClickListener {
            resultLauncher.launch("image/*")
        }
        // This local lookup shadows the navigationView field; header index 0 is the first header
        // view, which holds the email and name fields.
        val navigationView = view.findViewById<NavigationView>(R.id.navigationView)
        val headerView = navigationView?.getHeaderView(0)
        val email = headerView?.findViewById<TextView>(R.id.headerEmail)
        val name = headerView?.findViewById<TextView>(R.id.headerUserName)

        email?.text = sp?.getValueString("userEmail") ?: ""
        name?.text = sp?.getValueString("userName") ?: ""
        // The saved state is restored before the listener is attached, so restoring it does not
        // trigger a theme change.
        binding.darkModeSwitch.isChecked = sp?.getValueBoolean("darkMode", false) ?: false

        try {
            // The switch is disabled on each change before the coroutine runs, which blocks
            // further toggles while the change is handled.
            binding.darkModeSwitch?.setOnCheckedChangeListener { _, isChecked ->
                binding.darkModeSwitch?.isEnabled = false
                CoroutineScope(Dispatchers.Main).launch {
                    darkModeChangedCoroutine(this@FirstFragment,isChecked)
                }
            }
        } catch (e: Exception) {

        }
        showDrawer()
        binding.dashboard.settings.setOnClickListener {
            myLog("checkName", "name -> ${sp?.getValueString("userName")}")
            // "", "0" and null all count as signed out and send the user to login; otherwise
            // settingsCoroutine handles the tap.
            if (sp?.getValueString("userName") == "" || sp?.getValueString("userName") == "0" || sp?.getValueString(
                    "userName"
                ) == null
            ) {
                findNavController().navigate(R.id.login)
            } else {
                myLog("materialMenu", "clicked")
                CoroutineScope(Dispatchers.Main).launch {
                    settingsCoroutine(this@FirstFragment)
                }
            }
        }
        binding.logout.setOnClickListener {
            CoroutineScope(Dispatchers.Main).launch {
                logoutCoroutine(this@FirstFragment)
            }
        }
        binding.policy.setOnClickListener {
            CoroutineScope(Dispatchers.Main).launch {
                policyCoroutine(this@FirstFragment)
            }
        }
        // Checks the fragment's own lifecycle: a value replayed when the view is rebuilt arrives
        // before the fragment is resumed and is skipped, so an old result does not show its
        // snackbar again.
        viewModel.liveReportStatus.observe(viewLifecycleOwner) { isReport ->
            if (lifecycle.currentState == Lifecycle.State.RESUMED) {
                // Both outcomes hide the progress bar, show a snackbar anchored on the sheet and
                // then close the sheet; only the message differs.
                if (isReport) {
                    showSnackBar(
                        "Report sent successfully",
                        binding.dashboard.bottomSheetInclude.bottomSheet
                    )
                    binding.dashboard.bottomSheetInclude.progressBar.visibility = View.INVISIBLE
                    dismiss()

                } else {
                    binding.dashboard.bottomSheetInclude.progressBar.visibility = View.INVISIBLE
                    showSnackBar(
                        "Something went wrong. Please try again later",
                        binding.dashboard.bottomSheetInclude.bottomSheet
                    )
                    dismiss()
                }

            }
        }
        // The !! throws if the email preference read returns null, before any profile fetch
        // starts.
        val userEmail: String = sp?.getValueString("userEmail") !!
        var data: List<DocumentSnapshot>
        myLog("checkViewCall", "api call")
        // An empty cached picture triggers a Firestore lookup in "userProfile" by userEmail;
        // otherwise the cached value is shown directly without a request.
        if (sp?.getValueString("userPicture") == "") {
            viewModel.getDataFB("userProfile", "userEmail", userEmail)
        } else {

            updateImageView(sp?.getValueString("userPicture"))
        }
        // Each returned document overwrites userPicture and userPicTint in preferences, so when
        // there are several matches the last one decides the header image.
        viewModel.liveFBgetData.observe(viewLifecycleOwner) { doc ->
            if (lifecycle.currentState == Lifecycle.State.RESUMED) {
                myLog("checkViewCall", "data sent live observer")
                data = doc
                for (userData in data) {
                    myLog("checkViewCall", "saved to sp")
                    sp?.save("userPicture", userData.getString("userProfilePic") ?: "")
                    sp?.save("userPicTint", userData.getString("tintHex") ?: "")
                    updateImageView(userData.getString("userProfilePic"))
                }


            }
        }
        super.onViewCreated(view, savedInstanceState)
    }

    internal fun checkNewVersion(): Boolean {
        val info =
            requireActivity().packageManager.getPackageInfo(requireActivity().packageName, 0)
        val currentVersion = info.versionName?.toDouble()
        return (latestVersion > currentVersion!!)
    }

    /**
     * Gives the view a name built from its id, such as "Title 2131230890", so that each view gets
     * its own name; the returned extras pair the view with that name for a shared-element
     * navigation.
     */
    internal fun materialTransition(include:View):FragmentNavigator.Extras{
        include.transitionName = "Title ${include.id}"
         val extras = FragmentNavigatorExtras(
             include to  include.transitionName
         )
        exitTransition = MaterialElevationScale(false).apply {
            duration = 100L
        }
        // Unlike the generateLut path, the reenter transition here scales with growth set to true.
        reenterTransition = MaterialElevationScale(true).apply {
            duration = 100L
        }
        return extras
    }

    /**
     * Only an empty string skips the update; a null value passes the check, fails at
     * userProfilePic!! inside the try, and leaves the image as it was.
     */
    private fun updateImageView(userProfilePic: String?) {
        myLog("checkAPI", "update pic $userProfilePic")
        if (userProfilePic != "") {
            val headerView = navigationView.getHeaderView(0)
            val logo = headerView?.findViewById<AppCompatImageView>(R.id.headerProfilePic)
            try {
                logo?.apply {
                    // The listener is attached before the picture loads, so tapping the header
                    // picture opens profilePicCoroutine even when loading fails.
                    setOnClickListener {
                        CoroutineScope(Dispatchers.Main).launch{
                            profilePicCoroutine(this@FirstFragment)
                        }
                    }
                }

                loadProfilePic(userProfilePic!!, logo!!, requireContext())
            } catch (e: Exception) {

            }


        }
    }

    /**
     * Below API 33 none of the branches run, since notifications need no runtime permission there;
     * the request launcher is reached only when the permission is neither granted nor in need of a
     * rationale.
     */
    private fun askNotificationPermission() {
        myLog("checkoken", "askNotificationPermission")
        try {
            // This is only necessary for API level >= 33 (TIRAMISU)
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
                myLog("checkoken", "if 1")
                if (ContextCompat.checkSelfPermission(
                        requireContext(),
                        Manifest.permission.POST_NOTIFICATIONS
                    ) ==
                    PackageManager.PERMISSION_GRANTED
                ) {
                    // FCM SDK (and your app) can post notifications.
                    myLog("checkoken", "if 2")
                } else if (shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS)) {
                    // TODO: display an educational UI explaining to the user the features that will be enabled
                    //       by them granting the POST_NOTIFICATION permission. This UI should provide the user
                    //       "OK" and "No thanks" buttons. If the user selects "OK," directly request the permission.
                    //       If the user selects "No thanks," allow the user to continue without notifications.
                    myLog("checkoken", "else if 1")
                } else {
                    myLog("checkoken", "else 1")
                    // Directly ask for the permission
                    requestPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
                }
            }
        } catch (e: Exception) {
            myLog("checkoken", "catch 12 ${e.message}")
        }
    }

    /**
     * Uses the same signed-out test as the settings button: signed-out users get a hidden drawer
     * locked closed, so it cannot be swiped open.
     */
    private fun showDrawer() {
        if (sp?.getValueString("userName") == "" || sp?.getValueString("userName") == "0" || sp?.getValueString(
                "userName"
            ) == null
        ) {
            navigationView.visibility = View.GONE
            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
        } else {
            navigationView.visibility = View.VISIBLE
            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED)

            myLog("materialMenu", "function")
            // Each tap hands the item to menuItemCoroutine, and returning true marks the item as
            // handled and selected.
            navigationView.setNavigationItemSelectedListener { menuItem ->

                CoroutineScope(Dispatchers.Main).launch{
                    menuItemCoroutine(this@FirstFragment,menuItem)
                }

                true
            }
        }
    }

    /**
     * Resets the sheet before filling it, so leftover text, progress or hidden bars from an
     * earlier report do not carry over; setting the state to expanded last runs the expanded
     * layout branch of the state callback.
     */
    internal fun showReport(message: String, heading: String, hint: String) {
        CoroutineScope(Dispatchers.Main).launch {
            myLog("materialMenu", "report")
            resetBottomSheet()
            binding.dashboard.bottomSheetInclude.bottomSheet.visibility = View.VISIBLE
            binding.dashboard.bottomSheetInclude.pageName.text = message
            binding.dashboard.bottomSheetInclude.topBar2Text.text = message
            binding.dashboard.bottomSheetInclude.reportTextLay.hint = hint
            binding.dashboard.bottomSheetInclude.heading.text = heading
            standardBottomSheetBehavior.isDraggable = true
            standardBottomSheetBehavior.isHideable = true
            standardBottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    /**
     * Restores the visibility and alpha that checkReportValid changes on a successful send;
     * clearing the text fires the watcher, whose length of 0 sets the "Explain more" error and
     * makes reportIsOk false.
     */
    private fun resetBottomSheet() {
        binding.dashboard.bottomSheetInclude.progressBar.visibility = View.INVISIBLE
        binding.dashboard.bottomSheetInclude.topBar2.visibility = View.GONE
        binding.dashboard.bottomSheetInclude.barLay.visibility = View.VISIBLE
        binding.dashboard.bottomSheetInclude.barLay.alpha = 1f
        binding.dashboard.bottomSheetInclude.bar.sendReport.alpha = 1f
        binding.dashboard.bottomSheetInclude.bar.backButton.alpha = 1f
        binding.dashboard.bottomSheetInclude.bar.sendReport.visibility = View.VISIBLE
        binding.dashboard.bottomSheetInclude.bar.backButton.visibility = View.VISIBLE

        binding.dashboard.bottomSheetInclude.reportText.text =
            Editable.Factory.getInstance().newEditable("")
    }

    /**
     * On valid text the bar is hidden, the keyboard closed and the progress bar shown while
     * sendReportToForms runs; the outcome returns later through liveReportStatus, which hides the
     * progress bar and closes the sheet.
     */
    private fun checkReportValid(reportIsOk: Boolean) {
        if (reportIsOk) {
            binding.dashboard.bottomSheetInclude.barLay.alpha = 1f
            binding.dashboard.bottomSheetInclude.barLay.visibility = View.GONE
            binding.dashboard.bottomSheetInclude.barLay.animate().alpha(0.0f).setListener(null)
            ViewUtils.hideKeyboard(binding.dashboard.bottomSheetInclude.reportText)

            binding.dashboard.bottomSheetInclude.progressBar.visibility = View.VISIBLE
            viewModel.sendReportToForms(
                requireContext(),
                binding.dashboard.bottomSheetInclude.reportText.text.toString()
            )
        } else {
            // Invalid text does not send anything: the heading shakes and the error is set again,
            // even if the watcher had already set one.
            shakeeffect(binding.dashboard.bottomSheetInclude.textViewReport)
            binding.dashboard.bottomSheetInclude.progressBar.visibility = View.INVISIBLE
            binding.dashboard.bottomSheetInclude.reportTextLay.error = "Explain more"
        }
    }

    private fun dismiss() {
        ViewUtils.hideKeyboard(binding.dashboard.bottomSheetInclude.reportText)
        standardBottomSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
    }

    /**
     * The dialog is full-screen with a transparent background so that the inflated layout draws
     * its own card; status "logout" signs out, "update" opens the store, and any other value only
     * closes the dialog on confirm.
     */
    internal fun showWarning(heading: String, message: String, buttonText: String, status: String) {
        warnDialog?.dismiss()
        warnDialog = Dialog(requireContext())
        warnDialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val dialogBinding =
            CloseWarningBinding.inflate(layoutInflater)
        warnDialog?.setContentView(dialogBinding.root)
        warnDialog?.window!!.setBackgroundDrawable(Color.TRANSPARENT.toDrawable())
        warnDialog?.window!!.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        warnDialog?.window!!.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT, // width
            WindowManager.LayoutParams.MATCH_PARENT // height
        )
        warnDialog?.setCancelable(true)
        dialogBinding.save.text = buttonText
        dialogBinding.heading.text = heading
        dialogBinding.message.text = message
        dialogBinding.save.setOnClickListener {
            if (status == "logout") {
                signOut()
            } else if (status == "update") {
                openAppInPlayStore(context = requireContext())
            }

            warnDialog!!.dismiss()
        }
        dialogBinding.discard.setOnClickListener {
            warnDialog!!.dismiss()
        }
        warnDialog?.show()
    }

    /**
     * Signs out of both Google Sign-In and Firebase Auth; the Task returned by
     * googleSignInClient.signOut is not awaited, so navigation and resetData run right away.
     */
    private fun signOut() {
        // Sign out from Google Sign-In
        val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestIdToken("YOUR_WEB_CLIENT_ID.apps.googleusercontent.com")
            .requestEmail()
            .build()

        val googleSignInClient: GoogleSignInClient =
            GoogleSignIn.getClient(requireContext(), gso)

        googleSignInClient.signOut()

        FirebaseAuth.getInstance().signOut()

        // Redirect the user to the login screen
        findNavController().navigate(R.id.login, null, navOptions)
        resetData(sp!!)
    }

    /**
     * Like showWarning, a previous About dialog is dismissed before a new one is built; the whole
     * build runs in a main-thread coroutine.
     */
    internal fun showAboutDialog() {
        CoroutineScope(Dispatchers.Main).launch {

            aboutDialog?.dismiss()
            aboutDialog = Dialog(requireContext())
            aboutDialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
            val dialogBinding =
                AboutBinding.inflate(layoutInflater)
            aboutDialog?.setContentView(dialogBinding.root)
            aboutDialog?.window!!.setBackgroundDrawable(Color.TRANSPARENT.toDrawable())
            aboutDialog?.window!!.setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
            )
            aboutDialog?.window!!.setLayout(
                WindowManager.LayoutParams.MATCH_PARENT, // width
                WindowManager.LayoutParams.MATCH_PARENT // height
            )
            aboutDialog?.setCancelable(true)
            val packageInfo: PackageInfo = requireActivity().packageManager
                .getPackageInfo(requireActivity().packageName, 0)

            // Now you can access the version name
            val versionName: String? = packageInfo.versionName


            if (dialogBinding.versionRecycle != null) {

                dialogBinding.versionRecycle.apply {
                    layoutManager = LinearLayoutManager(
                        dialogBinding.versionRecycle.context,
                        LinearLayoutManager.VERTICAL,
                        false
                    )
                    hasFixedSize()
                    // The adapter gets a fresh instance each time the dialog is built, so
                    // adapterHistory always refers to the list in the dialog that is open now.
                    adapterHistory = RecyclerViewAdapter(versionItemCallback)
                    adapter = adapterHistory

                }
            }
            dialogBinding.versionRecycle?.isNestedScrollingEnabled = false
            // A null or empty cache shows the loading indicator and fetches again, with callbacks
            // bound to this dialog's binding; otherwise the cached list is shown at once.
            if (versionHistoryList == null || versionHistoryList?.isEmpty() == true) {
                dialogBinding.loading.visibility = View.VISIBLE
                viewModel.getVersionHistory(
                    collectionName = "versionHistory",
                    onSuccess = onAboutVersionsLoaded(dialogBinding, this@FirstFragment),
                    onFailure = onAboutVersionsFailed(dialogBinding)
                )
            } else {
                dialogBinding.loading.visibility = View.GONE
                adapterHistory.submitList(versionHistoryList)
            }


            dialogBinding.updateAvailable.setOnClickListener {

                openAppInPlayStore(context = requireContext())

            }
            dialogBinding.logo.setOnClickListener {
                shakeeffect(it)
                rotateAnim(it, 180f)
            }
            // Uses the same version comparison as the dashboard badge, so the dialog's update
            // button and the dashboard badge show and hide together.
            if (checkNewVersion()) {
                dialogBinding.updateAvailable.visibility = View.VISIBLE
            } else {
                dialogBinding.updateAvailable.visibility = View.GONE
            }

            dialogBinding.appVersion.text = "Current version $versionName"
            dialogBinding.accept.setOnClickListener {
                aboutDialog!!.dismiss()
            }
            aboutDialog?.show()
        }
    }

    /**
     * The loader is shown right away on the calling thread, before the coroutine that does the
     * conversion starts.
     */
    internal fun convertUriToBitmap(selectedImageUri:Uri){
        showLoader(binding.dashboard.loaderInclude)
        MainScope().launch {
            convertUriToBitmapCoroutine(selectedImageUri,this@FirstFragment)
        }
    }

    /**
     * Stops the loader animation and closes both dialogs while the binding and context are still
     * available, then clears _binding so that later binding reads throw instead of using a
     * destroyed view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        binding.dashboard.loaderInclude.loader.cancelAnimation()
        warnDialog?.dismiss()
        aboutDialog?.dismiss()
        _binding = null
    }
}
