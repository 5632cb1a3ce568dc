/*
 * Shows a RecyclerView list that mixes header rows and LUT cards, drawn from one list of
 * RvStickyModel items. getItemViewType maps each item to a ViewType ordinal, onCreateViewHolder
 * inflates the binding for that ordinal, and onBindViewHolder casts the item at the same position
 * back to HeaderModel or ContentModel to fill the row. A card with a non-empty URL loads its image
 * through PicassoSingleton, lifts and scales on a held touch, and reports taps and long presses
 * through onItemClick. A card with an empty URL is hidden.
 */
package lut.generator.luts.myLut

import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import lut.generator.luts.R
import lut.generator.luts.databinding.DiscoverDesignBinding
import lut.generator.luts.databinding.HeaderTextBinding
import lut.generator.luts.retrofit.viewModel.models.ContentModel
import lut.generator.luts.retrofit.viewModel.models.HeaderModel
import lut.generator.luts.retrofit.viewModel.models.LutListOfUser
import lut.generator.luts.retrofit.viewModel.models.RvStickyModel
import lut.generator.luts.util.myLog
import lut.generator.luts.util.startScaleAnimation
import unnamed.PicassoSingleton

class MyLutsAdapter(private val mContext: Context, private val mList: List<RvStickyModel>) : RecyclerView.Adapter<MyLutsAdapter.Companion.BaseViewHolder<*>>() {
    /**
     * These fields keep only the most recently inflated binding; each view holder keeps its own
     * binding, and binding reads from the holder.
     */
    private lateinit var headerBinding: HeaderTextBinding
    private lateinit var contentBinding: DiscoverDesignBinding

    /**
     * The host sets this to react to cards; while it is null, taps do nothing. Both calls below
     * pass "edit" as the type and 0 as the position.
     */
    var onItemClick: ((data: LutListOfUser, binding: DiscoverDesignBinding, type: String, position: Int) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<*> {
        // The viewType comes from getItemViewType. Any other value, including the -1 returned for
        // unknown items, throws here.
        return when (viewType) {
            ViewType.Header.ordinal -> {
                headerBinding = HeaderTextBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                HeaderViewHolder(headerBinding)
            }

            ViewType.Content.ordinal -> {
                contentBinding = DiscoverDesignBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                ContentViewHolder(contentBinding)
            }

            else -> throw IllegalArgumentException("Not a layout")
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onBindViewHolder(holder: BaseViewHolder<*>, position: Int) {
        when (holder) {
            is HeaderViewHolder -> {
                // A HeaderViewHolder is only created for the Header ordinal, which getItemViewType
                // returns only for HeaderModel items, so this cast matches.
                val modal = mList[position] as HeaderModel
                holder.binding.dateText.text = modal.header
            }

            is ContentViewHolder -> {
                val modal = mList[position] as ContentModel
                // A card with an empty URL is hidden in the else branch and gets no listeners.
                if(modal.description.url != ""){
                    try {
                        // Each card gets a distinct transition name, for example "Title 3" at
                        // position 3.
                        holder.binding.onLut.transitionName = "Title $position"
                        holder.binding.onLut.visibility = View.VISIBLE
                        myLog("lutPage", "$position url -> ${modal.description.url}")
                        try {
                            // The loading drawable shows while the image is fetched and stays if
                            // the fetch fails. The catch below only sees exceptions thrown while
                            // the request is started.
                            PicassoSingleton.getPicassoInstance(mContext).load(modal.description.url)
                                .placeholder(R.drawable.loading).error(R.drawable.loading).into(holder.binding.lutImage)
                            myLog("lutPage", "loaded $position")
                        } catch (e: Exception) {
                            myLog("lutPage", "image load failed ${e.message}")
                            holder.binding.lutImage.setImageResource(R.drawable.loading)
                        }

                    } catch (e: Exception) {
                        myLog("lutPage", "image load failed ${e.message}")
                    }
                    // A long press sends the same callback as a tap. Returning true consumes the
                    // long click, so a tap does not follow it.
                    holder.binding.onLut.setOnLongClickListener {
                        onItemClick?.invoke(modal.description, holder.binding, "edit", 0)
                        true
                    }
                    // Holding the card past this delay plays the scale animation
                    val longPressDelay = 300L
                    // Uses the looper of the binding thread; the !! throws if that thread has no
                    // looper.
                    val longPressHandler = Handler(Looper.myLooper()!!)
                    // A new handler and flag are made on each bind and are shared by the touch
                    // listener and the delayed task below.
                    var isLongPress = false
                    holder.binding.onLut.setOnTouchListener { view, event ->
                        when (event.action) {
                            // On press the card is raised at once. If the finger stays down for
                            // 300 ms, the card is scaled, and the task then clears the handler's
                            // pending callbacks.
                            MotionEvent.ACTION_DOWN -> {
                                holder.binding.onLut.elevation = 50f
                                holder.binding.onLut.z = 5f
                                holder.binding.onLut.translationZ = 5f
                                longPressHandler.postDelayed({
                                    isLongPress = true
                                    startScaleAnimation(view)
                                    longPressHandler.removeCallbacksAndMessages(null)
                                }, longPressDelay)
                            }

                            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                                // Lifting or cancelling within 300 ms drops the pending scale
                                // task.
                                longPressHandler.removeCallbacksAndMessages(null)
                                isLongPress = false
                            }
                        }
                        // Returning false leaves the event unconsumed, so the view's own click and
                        // long-click handling still runs.
                        false
                    }
                    holder.binding.onLut.setOnClickListener {
                        onItemClick?.invoke(modal.description, holder.binding, "edit", 0)
                    }
                }else{
                    myLog("lutPage", "url is empty")
                    // GONE also removes the card from the layout, so it takes up no space.
                    holder.binding.onLut.visibility = View.GONE
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return mList.size
    }

    override fun getItemViewType(position: Int): Int {
        // Any item that is neither a HeaderModel nor a ContentModel gets -1, which
        // onCreateViewHolder rejects.
        return when (mList[position]) {
            is HeaderModel -> {
                ViewType.Header.ordinal
            }

            is ContentModel -> {
                ViewType.Content.ordinal
            }

            else -> -1
        }
    }

    enum class ViewType {
        Header,
        Content
    }

    inner class HeaderViewHolder(val binding: HeaderTextBinding) : BaseViewHolder<HeaderTextBinding>(binding.root)
    inner class ContentViewHolder(val binding: DiscoverDesignBinding) : BaseViewHolder<DiscoverDesignBinding>(binding.root)

    companion object {
        /**
         * This common base lets one adapter hold both holder types; T records the binding type.
         */
        abstract class BaseViewHolder<T>(view: View) : RecyclerView.ViewHolder(view)
    }
}
