/*
 * Displays tags in a RecyclerView and highlights the one equal to selectedTag. setItems appends
 * tags and can clear the list first. Each row's click goes to a TagClickListener that receives the
 * adapter and the holder. setSelectedTag changes the selection and redraws every row. The listener
 * field holds an optional selection callback.
 */
package com.pelleto.app.ui.home.tracks

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.widget.TextViewCompat
import androidx.recyclerview.widget.RecyclerView

import com.pelleto.app.R
import com.pelleto.app.databinding.ItemTagBinding
import com.pelleto.app.domain.models.MTTag

import app.ui.home.tracks.tags.TagClickListener

/**
 * The list is public and mutable, so changing it directly skips the adapter's change
 * notifications.
 */
class TagsAdapter(@JvmField val items: MutableList<MTTag> = mutableListOf()) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    interface Listener {
        fun onTagSelected(selectedTag: MTTag?)
    }

    @JvmField
    var listener: Listener? = null

    // ================================================================================
    // Count
    // ================================================================================

    override fun getItemCount() = items.size

    // ================================================================================
    // View Holders
    // ================================================================================

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = ItemTagBinding.inflate(inflater, parent, false)
        return TagHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder creates only TagHolder instances, whatever the
        // view type.
        val tagHolder = holder as TagHolder
        val item = items[position]
        with(tagHolder.binding) {
            // Only the first character is uppercased, so "jazz" becomes "Jazz", and an empty name
            // stays empty.
            root.text = item.name.replaceFirstChar { it.uppercase() }
            // The comparison uses equals, so a different instance that is equal to selectedTag is
            // also highlighted.
            root.isSelected = item == selectedTag
            // The style is set on every bind because holders are recycled. Without it, a row could
            // keep the selected style left over from a previous tag.
            TextViewCompat.setTextAppearance(
                root,
                if (root.isSelected) R.style.T3_Bold_BGLight
                else R.style.T3_Bold_Primary_BGLight
            )
            // A fresh listener is attached on each bind so that it captures this row's current
            // item.
            root.setOnClickListener(
                TagClickListener(
                    root, item, this@TagsAdapter, tagHolder
                )
            )
        }
    }

    // ================================================================================
    // Notifiers
    // ================================================================================

    fun setItems(items: List<MTTag>, reset: Boolean) {
        if (reset) {
            this.items.clear()
            this.notifyDataSetChanged()
        }
        // start is read after the optional reset, so a reset list inserts from position 0. For
        // example, 5 existing items plus 3 new ones without reset are inserted at positions 5 to
        // 7.
        val start = itemCount
        items.run {
            this@TagsAdapter.items.addAll(this)
            notifyItemRangeInserted(start, size)
        }
    }

    // ================================================================================
    // Setters
    // ================================================================================

    @JvmField var selectedTag: MTTag? = null

    /**
     * Every row is rebound because both the previously selected row and the new one need
     * restyling.
     */
    fun setSelectedTag(value: MTTag?) {
        selectedTag = value
        notifyDataSetChanged()
    }

    // The name the tag listeners call.
    fun selectTag(value: MTTag?) = setSelectedTag(value)

    // ================================================================================
    // Holders
    // ================================================================================

    inner class TagHolder(val binding: ItemTagBinding) :
        RecyclerView.ViewHolder(binding.root)
}
