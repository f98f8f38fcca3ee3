/*
 * Shows each subcategory as a card with its name over a rounded, centre-cropped picture, and tints
 * the strip behind the name with a colour taken from that picture. Binding is chained: the
 * placeholder drawable is loaded first, and only when it is ready does the real picture load
 * start, using that drawable as its placeholder. The finished bitmap goes to Palette, whose
 * listener is handed the holder. If there is no bitmap, the strip gets the fixed accent colour
 * instead.
 */
package com.pelleto.app.ui.home.subcategories

import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.palette.graphics.Palette
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.pelleto.app.R
import com.pelleto.app.databinding.ItemSubcategoryBinding
import com.pelleto.app.domain.models.MTSubcategory
import com.pelleto.app.util.onResourceReady
import home.subcategories.SubcategoryItemClickListener
import home.subcategories.SubcategoryPaletteListener

/**
 * items and addItems are the same list object, so anything added through addItems is what
 * getItemCount and onBindViewHolder see.
 */
class SubcategoriesAdapter(
    @JvmField
    var items: List<MTSubcategory> = arrayListOf()
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Set by the owning screen. Nothing in this class calls it directly; clicks reach it through
     * SubcategoryItemClickListener, which is given this adapter.
     */
    @JvmField
    var listener: Listener? = null
    // The list the pages fill (SubcategoriesObserver): the adapter's own ArrayList.
    @JvmField val addItems = items as MutableList<MTSubcategory>

    override fun getItemCount(): Int = items.size

    /**
     * The cast holds because onCreateViewHolder only ever makes SubcategoryHolder and there is a
     * single view type.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as SubcategoryHolder).bind(items[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return SubcategoryHolder(
            ItemSubcategoryBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    inner class SubcategoryHolder(private val binding: ItemSubcategoryBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * Read once per holder in pixels and reused on every bind as all eight corner radii of the
         * name strip.
         */
        private val cornerRadius = binding.root.resources.getDimension(R.dimen.double_gap)
        private val placeholderColor = ContextCompat.getColor(binding.root.context, R.color.accent_top)

        init {
            // Attached once when the holder is created, not on each bind, and given both the
            // adapter and this holder.
            binding.root.setOnClickListener(SubcategoryItemClickListener(this@SubcategoriesAdapter, this))
        }

        fun bind(subcategory: MTSubcategory) {
            binding.textView.text = subcategory.name
            // The placeholder is loaded first and then used while the picture loads
            Glide.with(binding.root)
                .load(R.drawable.img_placeholder)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .transform(
                    CenterCrop(),
                    RoundedCorners(binding.root.resources.getDimensionPixelSize(R.dimen.double_gap))
                )
                .onResourceReady {
                    // The second load asks for a Bitmap so Palette can read it. It repeats the
                    // same crop and corner transforms and cross-fades from the placeholder.
                    Glide.with(binding.root)
                        .asBitmap()
                        .load(subcategory.picture)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .placeholder(it)
                        .transform(
                            CenterCrop(),
                            RoundedCorners(binding.root.resources.getDimensionPixelSize(R.dimen.double_gap))
                        )
                        .transition(BitmapTransitionOptions.withCrossFade())
                        .onResourceReady<Bitmap> {
                            // A non-null bitmap starts an asynchronous Palette pass that reports
                            // to SubcategoryPaletteListener; a null one sets the accent colour at
                            // once.
                            it?.let { Palette.Builder(it).generate(SubcategoryPaletteListener(this)) }
                                ?: setCornerBackground(
                                    this.placeholderColor
                                )
                        }.into(binding.imageView)
                }.submit()
        }

        // The palette callback's fallback colour.
        fun getDefaultColor() = placeholderColor

        /**
         * The rectangle's four corners each take an x and y radius, which is why cornerRadius
         * appears eight times.
         */
        fun setCornerBackground(backgroundColor: Int) {
            binding.textView.background = GradientDrawable().apply {
                shape = GradientDrawable.RECTANGLE
                color = ColorStateList.valueOf(backgroundColor)
                // Alpha runs from 0 to 255, and 179 / 255 ≈ 0.70.
                alpha = 179//70%
                cornerRadii = floatArrayOf(
                    cornerRadius, cornerRadius, cornerRadius, cornerRadius,
                    cornerRadius, cornerRadius, cornerRadius, cornerRadius
                )
            }
        }
    }

    /**
     * Implemented by the fragment, which records the scroll position before navigating.
     */
    interface Listener {
        fun onSubcategoryClick(subcategory: MTSubcategory)
    }
}
