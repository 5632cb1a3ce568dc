/*
 * Shows a flat list of upload items in a RecyclerView, where header entries and content entries
 * are mixed in one list and use two row layouts. getItemViewType maps each item's class to a
 * ViewType ordinal, and onCreateViewHolder inflates the matching binding. onBindViewHolder then
 * casts the item at that position back to the same class. Content rows load their image from a URL
 * and pass taps and long presses to onItemClick, which the owning screen sets. Rows with an empty
 * URL are hidden.
 */
package lut.generator.luts.ownLuts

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
import lut.generator.luts.retrofit.viewModel.models.ListOfUpload
import lut.generator.luts.retrofit.viewModel.models.UploadContentModel
import lut.generator.luts.retrofit.viewModel.models.UploadDataModel
import lut.generator.luts.retrofit.viewModel.models.UploadHeaderModel
import lut.generator.luts.util.myLog
import lut.generator.luts.util.startScaleAnimation
import unnamed.PicassoSingleton

class OwnLutsAdapter(
    private val mContext: Context,
    private val mList: List<UploadDataModel>) : RecyclerView.Adapter<OwnLutsAdapter.Companion.BaseViewHolder<*>>() {

    private lateinit var headerBinding: HeaderTextBinding
    private lateinit var contentBinding: DiscoverDesignBinding

    /**
     * The arguments are the item's description, the row binding, an action tag and an index; this
     * adapter always passes "edit" and 0. While this is null, taps do nothing.
     */
    var onItemClick: ((
        ListOfUpload,
        DiscoverDesignBinding?,
        String,
        Int
    ) -> Unit)? = null

    companion object {
        /**
         * A shared supertype lets one adapter return both holder kinds; T only records which
         * binding the subclass wraps.
         */
        abstract class BaseViewHolder<T>(view: View) : RecyclerView.ViewHolder(view)

    }

    enum class ViewType {
        Header,
        Content
    }


    inner class HeaderViewHolder(val binding: HeaderTextBinding)
        : BaseViewHolder<HeaderTextBinding>(
        binding.root
    )


    inner class ContentViewHolder(val binding: DiscoverDesignBinding)
        : BaseViewHolder<DiscoverDesignBinding>(
        binding.root
    )

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<*> {

        return when (viewType) {
            // The viewType values are ViewType ordinals, matching getItemViewType. The -1 it
            // returns for any other item class lands in the else branch and throws.
            ViewType.Header.ordinal -> {
                headerBinding = HeaderTextBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                HeaderViewHolder(headerBinding)
            }
            ViewType.Content.ordinal -> {
                contentBinding = DiscoverDesignBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                ContentViewHolder(contentBinding)
            }
            else -> throw IllegalArgumentException("Not a layout")

        }

    }

    override fun onBindViewHolder(holder: BaseViewHolder<*>, position: Int) {



        when (holder) {

            is HeaderViewHolder -> {
                // The cast holds because a HeaderViewHolder is only created for positions whose
                // item is an UploadHeaderModel.
                val data = mList[position] as UploadHeaderModel

                holder.binding.dateText.text = data.header


            }

            is ContentViewHolder -> {
                val data = mList[position] as UploadContentModel


                // An empty URL hides the whole card. The non-empty branch sets it VISIBLE again,
                // so a recycled holder that was hidden earlier reappears.
                if (data.description.url != ""){
                    try {
                        // Gives each card a transition name unique to its position, e.g. "Title
                        // 3", so a shared-element transition can target it.
                        holder.binding.onLut.transitionName = "Title $position"
                        holder.binding.onLut.visibility = View.VISIBLE
                        myLog("lutPage", "$position url -> " + data.description.url)


                        // The image is only loaded when the card setup above succeeded
                        try {
                            // The loading drawable is shown both while fetching and on failure,
                            // also when this throws, so the card shows no earlier bind's image.
                            PicassoSingleton.getPicassoInstance(
                                mContext
                            )
                                .load(data.description.url)
                                .placeholder(R.drawable.loading)
                                .error(R.drawable.loading)
                                .into(holder.binding.lutImage)

                            myLog("lutPage", "loaded $position")
                        } catch (e: Exception){
                            myLog("lutPage", "image load failed ${e.message}")
                            holder.binding.lutImage.setImageResource(R.drawable.loading)
                        }
                    } catch (e: Exception){
                        myLog("lutPage", "image load failed ${e.message}")
                    }



                    // Returning true consumes the long press, so no click fires after it.
                    holder.binding.onLut.setOnLongClickListener {

                        onItemClick?.invoke(
                            data.description,
                            holder.binding,
                            "edit",
                            0
                        )
                        true
                    }





                    // Each bind creates a new handler on the current looper; its only pending
                    // callback is the 300 ms hold timer.
                    var timer = Handler(Looper.myLooper()!!)
                    val delay: Long = 300 // Delay in milliseconds.

                    var isLongPress = false

                    holder.binding.onLut.setOnTouchListener { v, event ->
                        when (event.action) {
                            MotionEvent.ACTION_DOWN -> {
                                holder.binding.onLut.elevation = 50f
                                holder.binding.onLut.z = 5f
                                holder.binding.onLut.translationZ = 5f

                                // If the finger stays down for 300 ms, the card plays the scale
                                // animation. An earlier lift or cancel removes the pending
                                // callback, so the animation never starts.
                                timer.postDelayed({
                                    isLongPress = true
                                    startScaleAnimation(v)
                                    timer.removeCallbacksAndMessages(null)
                                }, delay)
                            }

                            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                                timer.removeCallbacksAndMessages(null)
                                isLongPress = false
                            }
                        }
                        // Returning false leaves the event unconsumed, so the click and long-click
                        // listeners still receive it.
                        false
                    }




                    // A plain tap reports the same "edit" action as a long press.
                    holder.binding.onLut.setOnClickListener {

                        onItemClick?.invoke(
                            data.description,
                            holder.binding,
                            "edit",
                            0
                        )
                    }


                }else{
                    myLog("lutPage", "url is empty")
                    holder.binding.onLut.visibility = View.GONE
                }      }
        }
    }


    override fun getItemCount(): Int {
        return mList.size
    }


    override fun getItemViewType(position: Int): Int {
        return when (mList[position]) {
            is UploadHeaderModel ->  ViewType.Header.ordinal
            is UploadContentModel -> ViewType.Content.ordinal
            else -> -1
        }
    }



}
