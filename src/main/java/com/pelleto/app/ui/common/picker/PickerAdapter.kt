/*
 * An adapter that shows PickerItem values as single-text rows and reports a tapped row to its
 * Callback. Each item supplies its own label from a Context. items is a plain list that callers
 * replace wholesale, so they must notify the adapter afterwards, as PickerDialog does.
 */
package com.pelleto.app.ui.common.picker

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.pelleto.app.databinding.ItemPickerBinding

class PickerAdapter(private val callback: Callback) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    interface PickerItem {
        fun getText(context: Context): String
    }

    interface Callback {
        fun onItemSelected(item: PickerItem)
    }

    /**
     * Exposed as a plain field to Java callers; replacing it does not refresh the list by itself.
     */
    @JvmField
    var items: List<PickerItem> = ArrayList()

    // PickerItemClickListener's way to the callback.
    val onItemClick get() = callback

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ItemHolder).apply {
            val item = items[position]
            binding.apply {
                // The row's own context is passed so an item can resolve localized strings.
                textView.text = item.getText(root.context)
                // The listener is set again on every bind, so a recycled row reports the item it
                // currently shows.
                root.setOnClickListener {
                    callback.onItemSelected(item)
                }
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return ItemHolder(
            ItemPickerBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    internal inner class ItemHolder(
        val binding: ItemPickerBinding,
    ) : RecyclerView.ViewHolder(binding.root)

}
