/*
 * Binds a list of MTCategory items to item_category rows, each showing the category name and a
 * rounded, center-cropped picture, and reports a tap on a row to the Listener. Pictures load in
 * two Glide steps: the placeholder drawable is fetched first with the same crop and corner radius,
 * and the result becomes the placeholder of the second request for the category picture, so both
 * images share one shape.
 */
package com.pelleto.app.ui.home.categories

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.pelleto.app.R
import com.pelleto.app.databinding.ItemCategoryBinding
import com.pelleto.app.domain.models.MTCategory
import com.pelleto.app.util.onResourceReady

/**
 * items defaults to an empty list and is never replaced, so getItemCount stays fixed for the
 * adapter's lifetime.
 */
class CategoriesAdapter(
    private val items: List<MTCategory> = ArrayList(),
    @JvmField val listener: Listener
) :
    RecyclerView.Adapter<CategoriesAdapter.CategoryHolder>() {

    interface Listener {
        fun onCategoryClick(category: MTCategory)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: CategoryHolder, position: Int) {
        val category = items[position]
        // The click listener captures this position's category, so a recycled holder reports
        // whichever category it was last bound to.
        holder.binding.root.setOnClickListener {
            listener.onCategoryClick(category)
        }
        holder.binding.textView.text = category.name
        // The corner radius is the normal_gap dimension in pixels, matching the radius used on the
        // picture request below.
        val placeholderRequest = Glide.with(holder.binding.root)
            .load(R.drawable.img_placeholder)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .transform(CenterCrop(), RoundedCorners(holder.binding.root.resources.getDimensionPixelSize(R.dimen.normal_gap)))
        // Once the placeholder is loaded, it stays visible while the category picture cross-fades in
        placeholderRequest.onResourceReady { placeholder: Drawable ->
            Glide.with(holder.binding.root)
                .load(category.picture)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(placeholder)
                .transition(DrawableTransitionOptions.withCrossFade())
                .transform(CenterCrop(), RoundedCorners(holder.binding.root.resources.getDimensionPixelSize(R.dimen.normal_gap)))
                .into(holder.binding.imageView)
        }.submit()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryHolder {
        val binding = ItemCategoryBinding.bind(LayoutInflater.from(parent.context).inflate(R.layout.item_category, parent, false))
        return CategoryHolder(binding)
    }

    inner class CategoryHolder(val binding: ItemCategoryBinding) : RecyclerView.ViewHolder(binding.root)
}
