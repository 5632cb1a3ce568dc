/*
 * Shows the signed-in user's saved LUTs as a three-column grid grouped under date headers, with
 * paging and swipe-to-refresh. On view creation it reads the stored email from SharedPreference
 * and calls the view model's getUserLuts, passing the shared offset. The success callback turns
 * each returned document into a LutListOfUser, appends it to the shared userLutsData and rebuilds
 * the adapter through sendDatatoMyLuts, which builds the header/content list with groupItemList.
 * Refresh resets offset, userLutsData and loadOnce before reloading, and both back paths clear
 * userLutsData. Tapping an item stores it in userItem and navigates to the LUT viewer with a
 * shared-element transition.
 */
package lut.generator.luts.myLut

import android.annotation.SuppressLint
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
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
import com.google.android.material.transition.MaterialElevationScale
import com.google.android.play.core.review.ReviewException
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.firebase.Timestamp
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import lut.generator.luts.databinding.FragmentDiscoverBinding
import lut.generator.luts.retrofit.viewModel.ApiCallViewModel
import lut.generator.luts.retrofit.viewModel.models.ContentModel
import lut.generator.luts.retrofit.viewModel.models.GroupedData
import lut.generator.luts.retrofit.viewModel.models.HeaderModel
import lut.generator.luts.retrofit.viewModel.models.LutListOfUser
import lut.generator.luts.retrofit.viewModel.models.LutValues
import lut.generator.luts.retrofit.viewModel.models.RvStickyModel
import lut.generator.luts.util.SharedPreference
import lut.generator.luts.util.hideLoader
import lut.generator.luts.util.myLog
import lut.generator.luts.util.offset
import lut.generator.luts.util.showLoader
import lut.generator.luts.util.slideUpUI
import lut.generator.luts.util.toolSettings
import lut.generator.luts.util.userItem
import lut.generator.luts.util.userLutsData

class MyLuts : Fragment() {
    companion object {
        private const val PAGE_SIZE = 10
    }

    private val viewModel: ApiCallViewModel by viewModels()

    /**
     * True until the first request after view creation or a refresh; apiCallGetLuts clears it so
     * only that request shows the full-screen loader.
     */
    private var loadOnce = true
    private var isLoading = false

    private val args: MyLutsArgs by navArgs()

    /**
     * Created in onViewCreated and dereferenced with !! after that, so it must not be read before
     * the view exists.
     */
    var sp: SharedPreference? = null

    private var _binding: FragmentDiscoverBinding? = null
    /**
     * Asserts non-null, so it is valid only between onCreateView and onDestroyView, which nulls
     * _binding.
     */
    private val binding: FragmentDiscoverBinding get() = _binding!!

    var mAdapter: MyLutsAdapter? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentDiscoverBinding.inflate(inflater, container, false)
        return binding.root
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Holds the enter transition until the first pre-draw so the shared element
        // (swipeToRefresh, named from the nav argument) is laid out before it animates.
        postponeEnterTransition()
        view.doOnPreDraw {
            startPostponedEnterTransition()
        }

        askReview()

        val transition = args.transition
        // The name comes from the navigation arguments so it matches the shared element the
        // previous screen passed.
        binding.swipeToRefresh.transitionName = transition

        sp = SharedPreference(requireContext())
        binding.topBar.apply {
            saveIcon.visibility = View.GONE
            titleDes.text = "My LUTs"

            backButton.setOnClickListener {
                userLutsData = null
                findNavController().navigateUp()
            }
        }
        // A refresh restarts paging from scratch: offset and cached data are cleared and loadOnce
        // is set again so the loader shows, but only when an email is stored.
        binding.swipeToRefresh.setOnRefreshListener {
            binding.swipeToRefresh.isRefreshing = true
            toolSettings = null

            sp!!.getValueString("userEmail")?.let {
                offset = null
                userLutsData = null
                loadOnce = true
                apiCallGetLuts(it)
            }
        }

        try {
            // Tied to viewLifecycleOwner, so the callback is removed with the view; it behaves
            // like the top bar back button and clears userLutsData.
            requireActivity().onBackPressedDispatcher.addCallback(
                viewLifecycleOwner,
                object : OnBackPressedCallback(true) {
                    override fun handleOnBackPressed() {
                        clickedBack()
                    }
                }
            )
        } catch (e: Exception) {
            myLog("backpressed", "pressed catch ${e.message}")
        }

        binding.recyclerView.isNestedScrollingEnabled = true

        myLog("lutPage", "going to call api")
        // With cached data, the list is shown at once and the request resumes from the current
        // offset, so its result is appended as the next page. Without it, offset is reset so the
        // first page is fetched.
        sp!!.getValueString("userEmail")?.let {
            myLog("lutPage", "email is available call api")
            if (userLutsData != null) {
                binding.emptyState.visibility = View.GONE
                sendDatatoMyLuts(userLutsData!!)
                apiCallGetLuts(it)
            } else {
                offset = null
                apiCallGetLuts(it)
            }
        }


        // Acts only while resumed and only when nothing has been loaded yet: hides the loader,
        // shows the empty state and stops the refresh spinner. Each UI step is wrapped on its own
        // so a failure in one does not skip the others.
        viewModel.showFailureLuts.observe(viewLifecycleOwner) {
            if (lifecycle.currentState == Lifecycle.State.RESUMED) {
                if (userLutsData == null) {
                    try {
                        hideLoader(binding.loaderInclude)
                    } catch (e: Exception) {
                        myLog("lutPage", "catch2 ${e.message}")
                    }

                    try {
                        slideUpUI(binding.emptyState)
                    } catch (e: Exception) {
                        myLog("lutPage", "catch1 ${e.message}")
                    }

                    myLog("lutPage", "show failure msg")

                    binding.swipeToRefresh?.apply {
                        isRefreshing = false
                    }
                }
            }
        }

        binding.emptyStateData.generateLut.setOnClickListener {
            CoroutineScope(Dispatchers.Main).launch {
                resultLauncher.launch("image/*")
            }
        }
    }

    /**
     * Requests an in-app review flow from the Play review API and, if the request succeeds,
     * launches it on the host activity; errors while creating the manager are caught.
     */
    private fun askReview() {
        try {
            val manager = ReviewManagerFactory.create(requireContext())
            val request = manager.requestReviewFlow()
            request.addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    val reviewInfo: ReviewInfo = task.result
                    val flow = manager.launchReviewFlow(requireActivity(), reviewInfo)
                    flow.addOnCompleteListener { _ ->
                    }
                } else {
                    val reviewErrorCode = (task.exception as ReviewException).errorCode
                }
            }
        } catch (e: Exception) {
        }
    }


    /**
     * Registered as a property initializer, so registration happens while the fragment is
     * constructed, before it is started, as the Activity Result API requires. A null Uri (picker
     * cancelled) does nothing.
     */
    private val resultLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.GetContent()) { uri: Uri? ->
            MainScope().launch {
                uri?.let { convertUriToBitmap(it) }
            }
        }

    /**
     * Shows the loader, decodes the image stream on the IO dispatcher, closing it through use,
     * then hides the loader back on the main thread. The decode yields null when the stream cannot
     * be opened.
     */
    private fun convertUriToBitmap(selectedImageUri: Uri) {
        showLoader(binding.loaderInclude)
        MainScope().launch {
            val bitmap = withContext(Dispatchers.IO) {
                requireContext().contentResolver.openInputStream(selectedImageUri)?.use {
                    BitmapFactory.decodeStream(it)
                }
            }
            hideLoader(binding.loaderInclude)
        }
    }

    private fun clickedBack() {
        userLutsData = null
        findNavController().navigateUp()
    }

    /**
     * Every call reads the shared offset, so callers must set or clear it first: null requests the
     * first page, and a document continues after it.
     */
    private fun apiCallGetLuts(email: String) {
        if (loadOnce) {
            loadOnce = false
            showLoader(binding.loaderInclude)
        }

        isLoading = true
        viewModel.getUserLuts(
            "lutDataDiscover",
            "email",
            email,
            offset,
            { documents ->
                hideLoader(binding.loaderInclude)
                isLoading = false

                myLog("lutPage", "success invoke")
                binding.swipeToRefresh.isRefreshing = false
                if (documents.isNotEmpty()) {
                    // The cursor moves to the last document of this page; an empty page leaves it
                    // unchanged, so the next request asks for the same position again.
                    offset = documents[documents.size - 1]
                }
                myLog("lutPage", "snap data -> $offset")

                val userLuts = mutableListOf<LutListOfUser>()

                documents.forEach { snap ->
                    // Retrieve individual values with default values and handle types explicitly
                    val lutImage = snap.getString("lutImage") ?: ""
                    // Missing numeric fields fall back to fixed defaults (320 for exposure, 100
                    // for the rest); values are read as Long and narrowed to Int.
                    val exposure = snap.getLong("exposure")?.toInt() ?: 320
                    val contrast = snap.getLong("contrast")?.toInt() ?: 100
                    val brightness = snap.getLong("brightness")?.toInt() ?: 100
                    val saturation = snap.getLong("saturation")?.toInt() ?: 100
                    val temperature = snap.getLong("temperature")?.toInt() ?: 100
                    val lightness = snap.getLong("lightness")?.toInt() ?: 100
                    val balanceR = snap.getLong("balanceR")?.toInt() ?: 100
                    val balanceG = snap.getLong("balanceG")?.toInt() ?: 100
                    val balanceB = snap.getLong("balanceB")?.toInt() ?: 100
                    val vibrance = snap.getLong("vibrance")?.toInt() ?: 100
                    val highlights = snap.getLong("highlights")?.toInt() ?: 100
                    val shadows = snap.getLong("shadows")?.toInt() ?: 100
                    val isoIntensity = snap.getLong("isoIntensity")?.toInt() ?: 100
                    val isoSelectedColor = snap.getString("isoSelectedColor") ?: "DEFAULT"
                    val isoSelectedColorCode = snap.getString("isoSelectedColorCode") ?: ""
                    // A missing timestamp gets a fixed fallback, so groupItemList's non-null
                    // assertion on timeStamp always holds for items built here.
                    val timeStamp = snap.getTimestamp("timeStamp") ?: Timestamp(
                        Date(
                            946684800000L
                        )
                    )

                    userLuts.add(
                        LutListOfUser(
                            url = lutImage,
                            lutValues = LutValues(
                                exposure = exposure,
                                contrast = contrast,
                                brightness = brightness,
                                saturation = saturation,
                                temperature = temperature,
                                lightness = lightness,
                                balanceR = balanceR,
                                balanceG = balanceG,
                                balanceB = balanceB,
                                vibrance = vibrance,
                                highlights = highlights,
                                shadows = shadows,
                                isoIntensity = isoIntensity,
                                isoSelectedColor = isoSelectedColor,
                                isoSelectedColorCode = isoSelectedColorCode,
                                timeStamp = timeStamp
                            )
                        )
                    )
                }

                // An empty first result shows the empty state and stops. An empty later page keeps
                // the existing list and rebuilds it unchanged.
                if (userLuts.isEmpty() && userLutsData == null) {
                    myLog("lutPage", "data empty show snackbar")
                    slideUpUI(binding.emptyState)
                    return@getUserLuts
                } else {
                    binding.emptyState.visibility = View.GONE
                }

                myLog("lutPage", "send data to recycler")
                if (userLutsData != null){
                    // plus returns a new list with this page after the earlier ones, so the shared
                    // list grows page by page.
                    userLutsData = userLutsData?.plus(userLuts)
                } else {
                    userLutsData = userLuts
                }

                // The adapter is rebuilt from the whole accumulated list each time, not updated
                // with just the new page.
                sendDatatoMyLuts(userLutsData!!)
            },
            {
                myLog("lutPage", "error handler")
                _binding?.let {
                    hideLoader(it.loaderInclude)
                    it.swipeToRefresh.isRefreshing = false
                }
            }
        )
    }

    /**
     * Replaces the layout manager and adapter on every call, so scroll position and adapter state
     * are not carried over.
     */
    private fun sendDatatoMyLuts(userLuts: List<LutListOfUser>) {

        val list = groupItemList(userLuts)
        val manager = GridLayoutManager(context, 3)
        mAdapter = MyLutsAdapter(requireContext(), list)
        manager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // Headers take all 3 spans and content items take 1, so each date starts a new
                // row. Example: a header followed by 4 items gives a header row, a row of 3 and a
                // row of 1.
                return if (mAdapter!!.getItemViewType(position) == MyLutsAdapter.ViewType.Header.ordinal) 3 else 1
            }
        }

        // Clears toolSettings and hands the tapped item to the next screen through userItem. The
        // item's onLut view is the shared element, and its transition name is also passed as the
        // navigation argument. Exit and reenter use 100 ms elevation-scale transitions.
        mAdapter!!.onItemClick = { item, binding, status, _ ->
            myLog("apple01", "onItemClick : $status")
            try {
                toolSettings = null
                userItem = item
                val extras = FragmentNavigatorExtras(binding!!.onLut to binding.onLut.transitionName)
                exitTransition = MaterialElevationScale(false).apply {
                    duration = 100
                }
                reenterTransition = MaterialElevationScale(true).apply {
                    duration = 100
                }
                findNavController().navigate(
                    MyLutsDirections.actionMyLutsToShowLut(binding.onLut.transitionName),
                    extras
                )
            } catch (e: Exception) {
            }
        }


        binding.recyclerView.apply {
            binding.recyclerView.layoutManager = manager
            binding.recyclerView.adapter = mAdapter
        }
    }


    private fun materialTransition(view: View): FragmentNavigator.Extras {
        view.transitionName = "Title ${view.id}"
        val extras = FragmentNavigatorExtras(view to view.transitionName)
        exitTransition = MaterialElevationScale(false).apply {
            duration = 100
        }
        reenterTransition = MaterialElevationScale(true).apply {
            duration = 100
        }
        return extras
    }

    /**
     * Groups items by their calendar date, formatted with "MMM d, yyyy" in the default locale.
     * mutableMapOf keeps insertion order, so groups appear in the order each date is first met in
     * userLuts, not sorted. Example: two items on one day and one on another give header, item,
     * item, header, item, five entries in all.
     */
    private fun groupItemList(userLuts: List<LutListOfUser>): List<RvStickyModel> {
        val groupedMap = mutableMapOf<String, MutableList<LutListOfUser>>()

        userLuts.forEach { user ->
            val date = Date(user.lutValues.timeStamp!!.seconds * 1000)
            val dateString = SimpleDateFormat("MMM d, yyyy", Locale.getDefault()).format(date)

            val userList = groupedMap.getOrPut(dateString) { mutableListOf() }
            userList.add(user)
        }

        val groupedResultList = mutableListOf<GroupedData>()
        groupedMap.forEach { (date, userList) ->
            groupedResultList.add(GroupedData(date, userList))
        }

        val formattedList = mutableListOf<RvStickyModel>()


        groupedResultList.forEach { data ->
            val formattedDate = formatDate(data.date)

            // Each ContentModel stores the same label as its header, which RvStickyScroll reads
            // back to show the floating header.
            formattedList.add(HeaderModel(formattedDate))

            data.lutValues.forEach { lutUser ->
                formattedList.add(
                    ContentModel(
                        lutUser,
                        formattedDate
                    )
                )
            }
        }

        return formattedList
    }

    /**
     * Parses the label back with the same pattern and locale, then returns "Today" or "Yesterday"
     * when it matches, otherwise the string unchanged.
     */
    private fun formatDate(dateString: String): String {
        val date = SimpleDateFormat("MMM d, yyyy", Locale.getDefault()).parse(dateString)
        val calendar = Calendar.getInstance()
        val today = calendar.time

        // Separate calendar moved back one day for yesterday's date
        val yesterdayCalendar = Calendar.getInstance()
        // Calendar.add moves month and year as needed, so on the first day of a month "yesterday"
        // is the last day of the previous month.
        yesterdayCalendar.add(Calendar.DAY_OF_YEAR, -1)
        val yesterday = yesterdayCalendar.time

        return when {
            isSameDay(date!!, today) -> "Today"
            isSameDay(date, yesterday) -> "Yesterday"
            else -> dateString
        }
    }

    /**
     * Compares only year, month and day in the default time zone, so the time of day is ignored.
     */
    private fun isSameDay(date1: Date, date2: Date): Boolean {
        val calendar1 = Calendar.getInstance()
        calendar1.time = date1
        val calendar2 = Calendar.getInstance()
        calendar2.time = date2
        return calendar1.get(Calendar.YEAR) == calendar2.get(Calendar.YEAR) &&
                calendar1.get(Calendar.MONTH) == calendar2.get(Calendar.MONTH) &&
                calendar1.get(Calendar.DAY_OF_MONTH) == calendar2.get(Calendar.DAY_OF_MONTH)
    }

    /**
     * Keeps a floating header label in step with the scroll position; list must be the same list
     * the adapter shows, since positions index it directly.
     */
    class RvStickyScroll(
        val list: List<RvStickyModel>,
        val tvHeader: TextView,
        val rvLayoutManager: LinearLayoutManager
    ) :
        RecyclerView.OnScrollListener() {


        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)

            val firstVisibleItemPosition =
                rvLayoutManager.findFirstCompletelyVisibleItemPosition()

            // When a header row is the first fully visible item, the floating label is hidden so
            // the two are not shown together. Otherwise the label shows the header of the first
            // partly visible item.
            when (list[firstVisibleItemPosition]) {
                is HeaderModel -> tvHeader.visibility = View.GONE
                is ContentModel -> {
                    tvHeader.visibility = View.VISIBLE
                    val data = list[rvLayoutManager.findFirstVisibleItemPosition()]
                    val headerData = data.header
                    if (headerData != null) {
                        tvHeader.text = headerData
                    }
                }
            }
        }
    }


    /**
     * Swipe-to-refresh is disabled while paused and enabled again on resume, so a refresh can only
     * start while the screen is in front.
     */
    override fun onPause() {
        super.onPause()
        binding?.swipeToRefresh?.isEnabled = false
    }

    override fun onResume() {
        super.onResume()
        binding?.swipeToRefresh?.isEnabled = true
    }


    /**
     * Drops the binding with the view; the error callback reads _binding with a null check so a
     * late result after this point does no UI work.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

}
