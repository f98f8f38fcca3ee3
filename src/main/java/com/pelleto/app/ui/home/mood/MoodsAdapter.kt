/*
 * Shows each mood level as a grid cell with its image and title, marking any level equal to
 * selectedLevel as selected. onCreateViewHolder always makes a MoodHolder, which bind fills in and
 * gives a click listener built from this adapter and its item. Selection is read on every bind.
 */
package com.pelleto.app.ui.home.mood

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.widget.TextViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.pelleto.app.R
import com.pelleto.app.databinding.ItemMoodBinding
import com.pelleto.app.domain.models.MTMood
import mood.listeners.MoodAdapterClickListener

class MoodsAdapter(private val items: List<MTMood.Level> = listOf()) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    @JvmField
    var selectedLevel: MTMood.Level? = null

    override fun getItemCount() = items.size

    /**
     * The cast holds because onCreateViewHolder makes a MoodHolder for every view type.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as MoodHolder).bind(items[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        MoodHolder(
            ItemMoodBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        )

    /**
     * Inner classes
     * =============
     */

    inner class MoodHolder(val binding: ItemMoodBinding) :
        RecyclerView.ViewHolder(binding.rootView) {

        fun bind(item: MTMood.Level) {
            // With selectedLevel null nothing is selected; this is set first because the text
            // style below reads it back.
            binding.rootView.isSelected = item == selectedLevel
            TextViewCompat.setTextAppearance(
                binding.textView, if (binding.rootView.isSelected) {
                    R.style.TextAppearance_MTApp_ItemMoodSelected
                } else {
                    R.style.TextAppearance_MTApp_ItemMood
                }
            )
            binding.textView.setText(item.title)
            binding.imageView.setImageResource(item.image)
            // A new listener is set on every bind, so a recycled view never keeps an earlier
            // item's listener.
            binding.rootView.setOnClickListener(MoodAdapterClickListener(this@MoodsAdapter, item))
        }
    }

}
