/*
 * Two RecyclerView adapters, each showing a fixed list with one highlighted entry. Each keeps the
 * highlighted position in a mutable field. A tap stores the tapped position and rebinds every row,
 * so the old and new highlights swap. It then passes the tapped item to the caller's callback.
 */
package lut.generator.luts.lutGenerator

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import lut.generator.luts.R
import lut.generator.luts.databinding.IsolateDesignBinding
import lut.generator.luts.databinding.ToolItemDesignBinding

/**
 * The generator's tool list. The chosen tool is drawn at full opacity, the others dimmed.
 */
class ToolsAdapter(private val mList: List<Tools>, private val onItemClick: (Tools) -> Unit) :
    RecyclerView.Adapter<ToolsAdapter.ViewHolder>() {
    /**
     * Position drawn at full opacity; it starts on the first entry and is public, so callers may
     * also set it directly.
     */
    var selected = 0

    inner class ViewHolder(val binding: ToolItemDesignBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(ToolItemDesignBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = mList[position]
        holder.binding.toolName.text = item.toolName
        holder.binding.toolIcon.setImageResource(item.toolsIcon)
        /**
         * The highlight comes only from comparing with selected, so a rebind is what moves it.
         */
        holder.binding.root.alpha = if (position == selected) 1f else .5f
        holder.binding.root.setOnClickListener {
            // Reads the position at click time rather than the captured position, since rows may
            // have shifted since binding.
            selected = holder.bindingAdapterPosition
            // Rebinds all rows so the previously highlighted row dims as well as the new one
            // brightening.
            notifyDataSetChanged()
            // The callback runs after selected has changed, so it already sees the new position.
            onItemClick(item)
        }
    }

    override fun getItemCount() = mList.size
}

/**
 * The isolate colours; "DEFAULT" (no colour code) isolates nothing.
 */
class IsoColorAdapter(private val mList: List<IsoColor>, private val onItemClick: (IsoColor) -> Unit) :
    RecyclerView.Adapter<IsoColorAdapter.ViewHolder>() {
    /**
     * Same selection rule as ToolsAdapter: position 0 is highlighted until the first tap.
     */
    var selected = 0

    inner class ViewHolder(val binding: IsolateDesignBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(IsolateDesignBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = mList[position]
        /**
         * The filter is cleared because a recycled holder may still carry the previous row's tint.
         */
        if (item.colorCode == "") {
            holder.binding.isolateColor.setImageResource(R.drawable.cancel)
            holder.binding.isolateColor.clearColorFilter()
        } else {
            holder.binding.isolateColor.setImageResource(R.drawable.round)
            // colorCode must be a string Color.parseColor accepts, such as "#RRGGBB"; anything
            // else makes it throw.
            holder.binding.isolateColor.setColorFilter(Color.parseColor(item.colorCode))
        }
        holder.binding.root.alpha = if (position == selected) 1f else .5f
        holder.binding.root.setOnClickListener {
            selected = holder.bindingAdapterPosition
            notifyDataSetChanged()
            onItemClick(item)
        }
    }

    override fun getItemCount() = mList.size
}
