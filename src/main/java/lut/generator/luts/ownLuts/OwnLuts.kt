/*
 * Shows the signed-in user's uploaded images as a three-column grid under date headers, and lets
 * the user pick a new image to upload. onViewCreated reads the stored email and calls
 * apiCallGetLuts, which asks the view model for the documents after the cursor held in offset,
 * appends them to userUploadedData and passes the whole list to sendDatatoAdapter, which regroups
 * it through groupItemList and builds a fresh adapter. Picking an image runs showAd, then
 * resultLauncher, convertUriToBitmap and startUploadingLut, which uploads the image and posts a
 * record through the view model. Pull-to-refresh and every liveLutData emission clear offset,
 * userUploadedData and loadOnce and reload from the first page. offset and userUploadedData are
 * imported, not fields of this fragment, so they outlive the view until clickedBack clears the
 * list.
 */
package lut.generator.luts.ownLuts

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.doOnPreDraw
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.FragmentNavigatorExtras
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.material.transition.MaterialElevationScale
import com.google.android.play.core.review.ReviewException
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.firebase.Timestamp
import com.google.firebase.firestore.FieldValue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import lut.generator.luts.R
import lut.generator.luts.databinding.FragmentOwnLutsBinding
import lut.generator.luts.lutGenerator.ImageUploader
import lut.generator.luts.lutGenerator.showSnackBar
import lut.generator.luts.retrofit.viewModel.ApiCallViewModel
import lut.generator.luts.retrofit.viewModel.models.GroupedUploads
import lut.generator.luts.retrofit.viewModel.models.ListOfUpload
import lut.generator.luts.retrofit.viewModel.models.LutListOfUser
import lut.generator.luts.retrofit.viewModel.models.LutValues
import lut.generator.luts.retrofit.viewModel.models.UploadContentModel
import lut.generator.luts.retrofit.viewModel.models.UploadDataModel
import lut.generator.luts.retrofit.viewModel.models.UploadDataToApi
import lut.generator.luts.retrofit.viewModel.models.UploadHeaderModel
import lut.generator.luts.util.SharedPreference
import lut.generator.luts.util.hideLoader
import lut.generator.luts.util.isNetworkConnected
import lut.generator.luts.util.myLog
import lut.generator.luts.util.offset
import lut.generator.luts.util.resize
import lut.generator.luts.util.showLoader
import lut.generator.luts.util.slideUpUI
import lut.generator.luts.util.userItem
import lut.generator.luts.util.userUploadedData
import unnamed.PicassoSingleton
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class OwnLuts : Fragment() {
    /**
     * When true, the next apiCallGetLuts call may show the loader; it is set back to true by every
     * reset that reloads from the first page.
     */
    private var loadOnce = true
    private val viewModel: ApiCallViewModel by viewModels()
    private var mInterstitialAd: InterstitialAd? = null
    private val args: OwnLutsArgs by navArgs()
    private var _binding: FragmentOwnLutsBinding? = null
    /**
     * Replaced by a new instance on every sendDatatoAdapter call, so any reference held elsewhere
     * goes stale after a reload.
     */
    var mAdapter: OwnLutsAdapter? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws
     * because _binding is null.
     */
    private val binding get() = _binding!!
    /**
     * Set to true just before each getUserLuts request and back to false in its success callback.
     */
    private var isLoading = false
    var sp: SharedPreference? =null

    /**
     * Requests a review flow and launches it only when the request task succeeds; the flow's
     * result is ignored, and any exception thrown while creating the request is swallowed.
     */
    private fun askReview(){
        try {
            val manager = ReviewManagerFactory.create(requireContext())
            val request = manager.requestReviewFlow()
            request.addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    // We got the ReviewInfo object
                    val reviewInfo = task.result
                    val flow = manager.launchReviewFlow(requireActivity(), reviewInfo)
                    flow.addOnCompleteListener {
                        // The flow has finished. The API does not indicate whether the user
                        // reviewed or not, or even whether the review dialog was shown. Thus, no
                        // matter the result, we continue our app flow.
                    }
                } else {
                    // There was some problem, continue regardless of the result.
                    val reviewErrorCode = (task.exception as ReviewException).errorCode
                }
            }
        }catch (ex:Exception){}
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentOwnLutsBinding.inflate(inflater, container, false)
        return binding.root

    }

    /**
     * Runs callback with true only after a loaded ad has been shown and dismissed, and with false
     * when no ad is loaded or it fails to show. mInterstitialAd is cleared in both ad outcomes, so
     * the same ad is never shown twice.
     */
    private fun showAd(callback: (Boolean) -> Unit) {
        MainScope().launch {
            withContext(Dispatchers.Main) {
                val ad = mInterstitialAd
                if (ad != null) {
                    ad.fullScreenContentCallback = object : FullScreenContentCallback() {
                        override fun onAdDismissedFullScreenContent() {
                            mInterstitialAd = null
                            callback(true)
                        }

                        override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                            mInterstitialAd = null
                            callback(false)
                        }
                    }
                    ad.show(requireActivity())
                } else {
                    callback(false)
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        askReview()
        // The enter transition is held until the first pre-draw, so the shared element is laid out
        // before the animation starts; without startPostponedEnterTransition the screen would stay
        // blank.
        postponeEnterTransition()
        view.doOnPreDraw { startPostponedEnterTransition() }
        // The name comes from the navigation arguments, so it matches the shared element name set
        // by the screen that navigated here.
        binding.swipeToRefresh.transitionName = args.transition
        sp = SharedPreference(requireContext())
        binding.apply {
            topBar.saveIcon.visibility = View.GONE
            topBar.titleDes.text = "Upload LUTs"
            topBar.backButton.setOnClickListener {
                clickedBack()
            }
            // Clearing the cursor, the cached list and loadOnce makes the fetch start at the first
            // document and replace the list instead of appending to it. If no email is stored, no
            // request is made.
            swipeToRefresh.setOnRefreshListener {
                swipeToRefresh.isRefreshing = true
                sp!!.getValueString("userEmail")?.let{
                    offset = null
                    userUploadedData=null
                    loadOnce = true
                    apiCallGetLuts(it)
                }
            }
            try{
                // Bound to viewLifecycleOwner, so the callback is removed with the view; system
                // back goes through clickedBack and clears the cached list.
                val onBackPressedCallback = object : OnBackPressedCallback(true) {
                    override fun handleOnBackPressed() {
                        clickedBack()
                    }
                }
                requireActivity().onBackPressedDispatcher.addCallback(
                    viewLifecycleOwner, // LifecycleOwner
                    onBackPressedCallback
                )
            }catch (ex:Exception){
                myLog("backpressed","pressed catch ${ex.message}")
            }
            recyclerView.isNestedScrollingEnabled=true

            myLog("lutPage","going to call api")
            sp!!.getValueString("userEmail")?.let{
                myLog("lutPage","email is available call api")
                // With a list cached from an earlier visit, it is shown at once and the fetch
                // continues from the saved offset, appending the next page. Without one, offset is
                // cleared so the fetch starts at the first document.
                if ( userUploadedData!=null){
                    emptyState.visibility = View.GONE
                    sendDatatoAdapter(userUploadedData!!)
                    apiCallGetLuts(it)

                }
                else { offset = null; apiCallGetLuts(it) }
            }
            // Acts only while the fragment is RESUMED and nothing is cached, so a failure never
            // hides items already on screen; in that case it shows the empty state with a hint
            // image.
            viewModel.showFailureLuts.observe(viewLifecycleOwner){
                if(lifecycle.currentState == Lifecycle.State.RESUMED){
                    if ( userUploadedData==null){
                        try {
                            hideLoader(loaderInclude)
                        }catch (ex:Exception){myLog("lutPage","catch2 ${ex.message}")}
                        try {
                            // The hint image depends on the darkMode preference, which defaults to
                            // false.
                            val imgUrl = if(sp!!.getValueBoolean("darkMode",false))"https://firebasestorage.googleapis.com/v0/b/YOUR_STORAGE_BUCKET/o/sparkARFiles%2FAsset%203dark.png?alt=media&token=YOUR_DOWNLOAD_TOKEN"
                            else "https://firebasestorage.googleapis.com/v0/b/YOUR_STORAGE_BUCKET/o/sparkARFiles%2FAsset%201light.png?alt=media&token=YOUR_DOWNLOAD_TOKEN"
                            PicassoSingleton.getPicassoInstance(requireContext()).load(imgUrl).placeholder(R.drawable.card_loading).error(R.drawable.card_loading)
                                .into(emptyStateData.uploadHint)
                        }catch (ex:Exception){}

                        try {
                            topBar.uploadLay.visibility = View.GONE
                            slideUpUI(emptyState)
                        }catch (ex:Exception){myLog("lutPage","catch1 ${ex.message}")}
                        myLog("lutPage","show failure msg")
                        swipeToRefresh.isRefreshing = false
                    }
                }
            }
            // Both upload buttons open the picker for any image type after showAd returns,
            // whatever the ad outcome.
            topBar.addLut.setOnClickListener {
                CoroutineScope(Dispatchers.Main).launch {
                    showAd { resultLauncher.launch("image/*") }
                }
            }
            emptyStateData.uploadLut.setOnClickListener {
                CoroutineScope(Dispatchers.Main).launch {
                    showAd { resultLauncher.launch("image/*") }
                }
            }
            // Each emission resets state exactly like pull-to-refresh and refetches from the first
            // page.
            viewModel.liveLutData.observe(viewLifecycleOwner){
                myLog("lutPage","came observer")
                sp!!.getValueString("userEmail")?.let{
                    offset = null
                    userUploadedData=null
                    loadOnce = true
                    myLog("lutPage","fetching lut")
                    apiCallGetLuts(it)
                }
            }
        }

    }
    /**
     * Registered as a field initializer because the launcher has to be registered before the
     * fragment is created. A null uri, when the user cancels the picker, does nothing.
     */
    private val resultLauncher =
        registerForActivityResult(ActivityResultContracts.GetContent()) { uri: Uri? ->

            MainScope().launch {
                uri?.let { convertUriToBitmap(it) }
            }

        }

    /**
     * Shows the loader first, then decodes on the IO dispatcher. A null stream, a decode that
     * returns null or any exception gives a null bitmap, which hides the loader and stops;
     * otherwise the loader stays up for the upload.
     */
    private fun convertUriToBitmap(selectedImageUri: Uri){
        showLoader(binding.loaderInclude)
        myLog("lutPage","loader shows")
        MainScope().launch {
            // Decode the picked image off the main thread
            val bitmap = withContext(Dispatchers.IO) {
                try {
                    requireContext().contentResolver.openInputStream(selectedImageUri)?.use {
                        BitmapFactory.decodeStream(it)
                    }
                } catch (ex: Exception) {
                    null
                }
            }
            if (bitmap != null) startUploadingLut(bitmap)
            else hideLoader(binding.loaderInclude)
        }
    }
    /**
     * Resizes the bitmap, checks the connection, then uploads the resized copy. An empty url from
     * the uploader hides the loader and shows a message. Any other url is posted through
     * postFSdata, and this method does not hide the loader on that path.
     */
    private fun startUploadingLut(resultBitmap:Bitmap){
        try {
            val resizeImg = resize(resultBitmap)
            try{
                if (isNetworkConnected(requireContext())){
                    ImageUploader().uploadImageToDrive(resizeImg){url->
                        if(url != ""){
                            // The record holds the stored email, the uploaded url and a server
                            // timestamp, which the server fills in when the record is written.
                            val uploadModal = UploadDataToApi(
                                sp?.getValueString("userEmail")!!,url,FieldValue.serverTimestamp()
                            )
                            myLog("checkViewCall","image uploaded now url is available store user data")
                            myLog("lutPage","api call")
                            // The original full-size bitmap is passed here, not the resized copy
                            // that was uploaded.
                            viewModel.postFSdata("uploadedLuts","all", sp?.getValueString("userEmail")!!,uploadModal,url,resultBitmap)
                        }else{
                            hideLoader(binding.loaderInclude)
                            showSnackBar("Upload failed due to network issues. Please try again later.",binding.emptyState)
                        }
                    }

                }else{
                    hideLoader(binding.loaderInclude)
                    showSnackBar("No internet connection",binding.emptyState)
                    }
            }catch (ex:Exception){
                hideLoader(binding.loaderInclude)
                showSnackBar("Something went wrong!",binding.emptyState)
            }


        }catch (ex:Exception){
            hideLoader(binding.loaderInclude)
            showSnackBar("No internet connection",binding.emptyState)
        }

    }

    /**
     * Clearing the cached list means the next visit goes through the branch that also clears
     * offset, so it starts again at the first page.
     */
    private fun clickedBack(){
        userUploadedData=null
        findNavController().navigateUp()
    }
    // Loads the next page of the user's uploads, starting after the last fetched document
    private fun apiCallGetLuts(email:String){
        // The loader is shown only on the first call after a reset, and only if it is not already
        // visible, so loading later pages does not show it again.
        if (loadOnce){
            loadOnce = false
            if (binding.loaderInclude.loaderVisible.visibility != View.VISIBLE){
                showLoader(binding.loaderInclude)
                myLog("lutPage","loader showing again")
            }
        }
        isLoading = true
        // The success callback hides the loader and stops the refresh spinner before it processes
        // the page.
        viewModel.getUserLuts("uploadedLuts","email",email, offset, { documents ->
            hideLoader(binding.loaderInclude)
            isLoading = false
            myLog("lutPage","success invoke")
            binding.swipeToRefresh.isRefreshing = false
            // The last document of this page becomes the cursor; the next getUserLuts call passes
            // it as offset, so each call fetches the documents after it. An empty page keeps it.
            if (documents.isNotEmpty()) offset = documents[documents.size-1]
            myLog("lutPage","snap data -> ${offset}")
            // A missing lutImage becomes an empty url, and a missing timeStamp becomes a fixed
            // fallback Timestamp, so groupItemList's non-null assertion on timeStamp holds for
            // every item.
            val list = documents.map { doc ->
                var lutUrl = doc.getString("lutImage")?:""
               val date = doc.getTimestamp("timeStamp")?:Timestamp(
                    Date(946684800000L)
                    )
                ListOfUpload(
                    url = lutUrl,
                    timeStamp = date
                )
            }
            myLog("uploadLuts", "get success -> $list")
            // An empty page with nothing cached shows the empty state and returns. An empty page
            // after earlier pages still rebuilds the grid with the unchanged list; for example, 12
            // cached items plus a 5-item page give 17 items, all passed to the adapter again.
            if (list.isEmpty() && userUploadedData == null){
                myLog("lutPage","data empty show snackbar")
                    slideUpUI(binding.emptyState)
                return@getUserLuts
            }else{
                binding.emptyState.visibility = View.GONE
                myLog("lutPage","send data to recycler")
                userUploadedData = userUploadedData?.plus(list) ?: list
                sendDatatoAdapter(userUploadedData!!)
            }
        }, {
            myLog("lutPage","get failure -> $it")
            // Uses _binding safely because the failure can arrive after onDestroyView; the view
            // model keeps isLoading unchanged here.
            _binding?.let { hideLoader(it.loaderInclude); it.swipeToRefresh.isRefreshing = false }
        })

    }

    /**
     * Shows the upload button and rebuilds both the layout manager and the adapter from the full
     * list each time.
     */
    private fun sendDatatoAdapter(userLuts:List<ListOfUpload>){
        binding.topBar.uploadLay.visibility = View.VISIBLE
        val uploadDataModels = groupItemList(userLuts)
        val gridLayoutManager = GridLayoutManager(context, 3)
        mAdapter = OwnLutsAdapter(requireContext(),uploadDataModels)

        // A header takes all 3 columns and content takes 1. For example, a header with 4 items
        // fills one header row, a row of 3 and a row of 1, and the next header starts a new row
        // because it cannot fit beside the single item.
        gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                return when (mAdapter!!.getItemViewType(position)) {
                    OwnLutsAdapter.ViewType.Header.ordinal -> 3 // Span across all three columns
                    else -> 1 // Each content item takes one column
                }
            }
        }
        // Besides the item, the click gives its view binding, a type and a position; only the item
        // and the binding are used. Any exception while navigating is swallowed.
        mAdapter!!.onItemClick = {item,binding, type, pos ->
            myLog("apple01","onItemClick : $type")
            try {
                // Stores the clicked upload's url and timestamp, with fixed LutValues, in the
                // shared userItem before navigating.
                userItem = LutListOfUser(
                    url = item.url,
                    lutValues = LutValues(
                        310,
                        0,
                        0,
                        0,
                        0,
                        0,
                        0,
                        0,
                        0,
                        0,
                        0,
                        0,
                        0,
                        "",
                        "",
                        item.timeStamp
                    )
                )
                // The clicked item's onLut view is the shared element, and its transitionName is
                // also passed as the navigation argument so both ends use the same name.
                val extras: FragmentNavigator.Extras =
                    FragmentNavigatorExtras(binding!!.onLut to binding.onLut.transitionName)
                // Scales this screen out over 100 ms on exit and back in over 100 ms when the user
                // returns.
                exitTransition = MaterialElevationScale(false).apply {
                    duration = 100
                }
                reenterTransition = MaterialElevationScale(true).apply {
                    duration = 100
                }
                findNavController().navigate(
                    OwnLutsDirections.actionOwnLuts2ToShowLut(
                        binding.onLut.transitionName
                    ), extras)



            }catch (ex:Exception){
            }
        }

        binding.recyclerView.apply {
            layoutManager = gridLayoutManager // set LayoutManager to RecyclerView
            adapter = mAdapter
        }

    }

    /**
     * Gives the view the transition name "Title " followed by its id, sets the same 100 ms exit
     * and reenter transitions as the item click, and returns extras that pair the view with that
     * name.
     */
    private fun materialTransition(view: View):FragmentNavigator.Extras{
        view.transitionName = "Title ${view.id}"
        val extras: FragmentNavigator.Extras = FragmentNavigatorExtras(view to view.transitionName)
        exitTransition = MaterialElevationScale(false).apply {
            duration = 100
        }
        reenterTransition = MaterialElevationScale(true).apply {
            duration = 100
        }
        return extras
    }
    /**
     * When scrolling changes state, hides tvHeader if the first fully visible row is a header.
     * Otherwise it shows tvHeader with the header label carried by the first visible item.
     */
    class RvStickyScroll(
        val list: List<UploadDataModel>,
        val tvHeader: TextView,
        val rvLayoutManager: LinearLayoutManager
    ):RecyclerView.OnScrollListener(){
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)

            when(list[rvLayoutManager.findFirstCompletelyVisibleItemPosition()]){
                is UploadHeaderModel -> tvHeader.visibility = View.GONE
                is UploadContentModel -> {
                    tvHeader.visibility = View.VISIBLE
                    val headerDate = list[rvLayoutManager.findFirstVisibleItemPosition()].header
                    if (headerDate != null) {
                        tvHeader.text = headerDate
                    }
                }
            }
        }
    }

    /**
     * Groups the uploads by day, formatted as text in the default locale and time zone. groupBy
     * keeps first-seen order, so uploads from days A, A, B, A give header A with three items, then
     * header B with one. Each content item also carries its section's label.
     */
    private fun groupItemList(userLuts: List<ListOfUpload>): List<UploadDataModel> {

        // Group uploads by date (formatted string)
        val uploadsByDate = userLuts.groupBy { item ->
            val timeStamp = item.timeStamp
            // Only whole seconds are used and nanoseconds are dropped, which cannot change the
            // day.
            val milliseconds = timeStamp!!.seconds * 1000  // Calculate milliseconds from seconds
            val date = Date(milliseconds)
            val dateFormatter = SimpleDateFormat("MMM d, yyyy", Locale.getDefault())
            dateFormatter.format(date)
        }

// Create date sections
        val dateSections = uploadsByDate.entries.map { (date, uploads) ->
            GroupedUploads(date, uploads)
        }


// Generate final item list
        val finalItems = mutableListOf<UploadDataModel>()
        dateSections.forEach {uploadData ->
            val headerDate = formatDate(uploadData.date)
            finalItems.add(UploadHeaderModel(headerDate))
            uploadData.lutValues.forEach { lutData ->
                finalItems.add(UploadContentModel(lutData,headerDate))
            }
        }
        return finalItems;
    }
    /**
     * Parses the grouping label back into a date and replaces it with "Today" or "Yesterday" when
     * it matches; any other day keeps its formatted text.
     */
    private fun formatDate(dateString: String): String {

        val date = SimpleDateFormat("MMM d, yyyy", Locale.getDefault()).parse(dateString)

        val today = Calendar.getInstance().time
        // Yesterday is computed by stepping the day of year back by one, which rolls correctly
        // across month and year boundaries.
        val yesterday = Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, -1) }.time

        return when {
            // Today
            isSameDay(date, today) -> "Today"
            // Yesterday
            isSameDay(date, yesterday) -> "Yesterday"
            // Other dates
            else -> dateString
        }
    }

    /**
     * Two instants count as the same day when year, month and day of month match in the default
     * calendar and time zone; the time of day is ignored.
     */
    private fun isSameDay(date1: Date, date2: Date): Boolean {
        val calendar1 = Calendar.getInstance().apply { time = date1 }
        val calendar2 = Calendar.getInstance().apply { time = date2 }
        return calendar1.get(Calendar.YEAR) == calendar2.get(Calendar.YEAR) &&
                calendar1.get(Calendar.MONTH) == calendar2.get(Calendar.MONTH) &&
                calendar1.get(Calendar.DAY_OF_MONTH) == calendar2.get(Calendar.DAY_OF_MONTH)
    }

    override fun onPause() {
        super.onPause()
        // Pull-to-refresh is turned off while the fragment is paused and turned back on in
        // onResume.
        binding.swipeToRefresh.isEnabled= false
    }
    override fun onResume() {
        super.onResume()
        binding.swipeToRefresh.isEnabled= true
    }

    /**
     * Stops the loader animation and drops the ad and the binding; after this, any code that reads
     * binding throws until onCreateView runs again.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        binding.loaderInclude.loader.cancelAnimation()
        mInterstitialAd = null
        _binding = null

    }

    companion object {
        private const val PAGE_SIZE = 10
    }

}
