/*
 * Shows ListOfVersion items in a ListAdapter, which uses the given DiffUtil callback to work out
 * row changes when a new list is submitted. Each row binds a version heading and four fixed
 * feature slots.
 */
package lut.generator.luts.versionHistory

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import lut.generator.luts.databinding.VersionHistoryDesignBinding
import lut.generator.luts.retrofit.viewModel.models.ListOfVersion

/**
 * The About dialog's version list: each row shows a version and up to four of its features.
 */
class RecyclerViewAdapter(diffCallback: DiffUtil.ItemCallback<ListOfVersion>) :
    ListAdapter<ListOfVersion, RecyclerViewAdapter.ViewHolder>(diffCallback) {

    class ViewHolder(val binding: VersionHistoryDesignBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(VersionHistoryDesignBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position)
        holder.binding.apply {
            versionHead.text = "Version ${item.version}"
            // Item views and feature texts are paired by index, so slot i shows feature i.
            val items = listOf(item1, item2, item3, item4)
            val features = listOf(feature1, feature2, feature3, feature4)
            // Rows beyond the version's feature count are hidden.
            for (i in items.indices) {
                // With two features, slots 0 and 1 are shown and slots 2 and 3 are hidden; a fifth
                // feature has no slot.
                items[i].visibility = if (i < item.feature.size) View.VISIBLE else View.GONE
                // getOrNull gives "" past the end of the list, which clears text a recycled holder
                // kept from an earlier row.
                features[i].text = item.feature.getOrNull(i) ?: ""
            }
        }
    }
}
