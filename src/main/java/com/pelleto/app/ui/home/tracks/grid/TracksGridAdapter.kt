/*
 * Binds a list of tracks into grid cells, each showing a title, a duration or an endless marker, a
 * rounded cover and a liked or premium icon. onBindViewHolder chains Glide requests: first the
 * placeholder, then the full cover with the small cover as its thumbnail, then a bitmap of the
 * small cover for Palette. The palette result tints the title's background through
 * TrackHolder.applyBackground. selectionEnabled changes which icon a VIP track shows, and clicks
 * go to a Listener.
 */
package com.pelleto.app.ui.home.tracks.grid

import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.palette.graphics.Palette
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.google.android.material.R as MaterialR
import com.pelleto.app.R
import com.pelleto.app.databinding.ItemTrackGridBinding
import com.pelleto.app.domain.models.MTTrack

import app.ui.home.tracks.grid.handlers.TrackGridClickListener
import app.ui.home.tracks.grid.adapter.handlers.TrackGridPaletteListener
import com.pelleto.app.util.onResourceReady

/**
 * Wraps getDurationSeconds() so the binding code can read the duration as a property.
 */
private val MTTrack.durationSeconds get() = getDurationSeconds()

class TracksGridAdapter(var items: List<MTTrack> = ArrayList()) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    @JvmField
    var listener: Listener? = null
    // The list the pages fill (TracksGridObserver) and clicks read: the adapter's own ArrayList.
    @JvmField val tracks = items as MutableList<MTTrack>
    var selectionEnabled = false

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // attachToRoot is false because RecyclerView attaches the item view itself.
        val layoutInflater = LayoutInflater.from(parent.context)
        val binding =
            ItemTrackGridBinding.inflate(layoutInflater, parent, false)
        return TrackHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder creates only TrackHolder instances.
        holder as TrackHolder
        val track = items[position]

        holder.binding.run {
            title.text = track.title
            trackDuration.text = root.context.getString(R.string.track_duration, track.durationSeconds)

            val isEndless = track.isEndless

            // Exactly one of the two duration views is visible for any track.
            trackDuration.visibility = if (isEndless) View.GONE else View.VISIBLE
            trackDurationEndless.visibility = if (isEndless) View.VISIBLE else View.GONE

            // This request is never put into a view. It is only submitted, and its drawable
            // becomes the placeholder of the cover request below.
            val placeholderRequest = Glide
                .with(root)
                .load(R.drawable.img_placeholder)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .transform(
                    CenterCrop(),
                    RoundedCorners(root.resources.getDimensionPixelSize(R.dimen.double_gap))
                )
                .transition(DrawableTransitionOptions.withCrossFade())

            // Once the placeholder is ready, the cover is loaded over it
            placeholderRequest.onResourceReady { drawable: Drawable ->
                val smallCoverRequest = Glide.with(root)
                    .load(track.pictureSmall)
                    .transform(
                        CenterCrop(),
                        RoundedCorners(root.resources.getDimensionPixelSize(R.dimen.double_gap))
                    )
                // The placeholder drawable shows until the small-cover thumbnail or the full
                // picture arrives. All three requests use the same crop and corner radius, so the
                // swaps don't change the cell's shape.
                Glide.with(root)
                    .load(track.picture)
                    .thumbnail(smallCoverRequest)
                    .placeholder(drawable)
                    .transform(
                        CenterCrop(),
                        RoundedCorners(root.resources.getDimensionPixelSize(R.dimen.double_gap))
                    )
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(cover)

                // This is a separate request because Palette needs a Bitmap, not a Drawable.
                val bitmapRequest = Glide
                    .with(root)
                    .asBitmap()
                    .load(track.pictureSmall)

                // The title background is tinted from the small cover's palette
                bitmapRequest.onResourceReady { bitmap: Bitmap? ->
                    if (bitmap != null && !bitmap.isRecycled) {
                        // Palette generates the colours off the main thread and passes them to the
                        // listener, which holds this holder.
                        Palette.Builder(bitmap).generate(TrackGridPaletteListener(holder))
                    } else {
                        // A missing or recycled bitmap falls back to the surface colour.
                        holder.applyBackground(holder.defaultColor)
                    }
                }.submit()
            }.submit()

            likedIcon.isSelected = track.liked
            // Worked cases: a VIP track with selection off shows only the premium icon. A VIP
            // track with selection on, or any non-VIP track, shows only the liked icon.
            premiumIcon.visibility =
                if (track.isVip && !selectionEnabled) View.VISIBLE else View.GONE
            likedIcon.visibility =
                if (!track.isVip || (track.isVip && selectionEnabled)) View.VISIBLE else View.GONE
        }
    }

    inner class TrackHolder(val binding: ItemTrackGridBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * Same dimension as Glide's RoundedCorners, read as a float for GradientDrawable.
         */
        private val cornerRadius =
            binding.root.resources.getDimension(R.dimen.double_gap)
        val defaultColor: Int = ContextCompat.getColor(binding.root.context, R.color.colorSurface)

        init {
            // The click listener is created once per holder, not on every bind.
            binding.root.setOnClickListener(TrackGridClickListener(this@TracksGridAdapter, this))
        }

        fun applyBackground(backgroundColor: Int) {
            val background = GradientDrawable().apply {
                shape = GradientDrawable.RECTANGLE
                setColor(ColorStateList.valueOf(backgroundColor))
                // 179 of 255 makes the tint about 70% opaque.
                alpha = 179
                // Eight values give an x and y radius for each of the four corners.
                cornerRadii =
                    floatArrayOf(
                        cornerRadius, cornerRadius, cornerRadius, cornerRadius,
                        cornerRadius, cornerRadius, cornerRadius, cornerRadius
                    )
            }
            // Each call builds a new drawable, replacing any earlier tint.
            binding.title.background = background
        }
    }

    // Implementers need only onTrackClicked, because onTrackSelected defaults to it.
    interface Listener {
        fun onTrackClicked(track: MTTrack)
        // The name the click listener calls.
        fun onTrackSelected(track: MTTrack) = onTrackClicked(track)
    }
}
