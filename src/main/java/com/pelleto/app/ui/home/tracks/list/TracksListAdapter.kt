/*
 * Shows a list of tracks in a RecyclerView, with one row bound from each MTTrack in items. Each
 * TrackHolder attaches a TrackListClickListener when it is created and passes it both the adapter
 * and the holder. The adapter exposes listener and tracks as plain fields for that listener to
 * read. The unlocked flag and each track's premium flag together decide whether a row shows the
 * lock icon or the favorite icon.
 */
package com.pelleto.app.ui.home.tracks.list

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import com.pelleto.app.R
import com.pelleto.app.databinding.ItemTrackListBinding
import com.pelleto.app.domain.models.MTTrack

import app.ui.home.tracks.list.handlers.TrackListClickListener

/**
 * These wrap the model's getter methods so that bind can read them as properties.
 */
private val MTTrack.durationSeconds get() = getDurationSeconds()
private val MTTrack.isAccessible get() = isAccessible()

class TracksListAdapter(
    var items: MutableList<MTTrack> = mutableListOf()
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    @JvmField
    var listener: Listener? = null
    // The name the click listener reads.
    @JvmField val tracks = items
    // When true, premium rows show the favorite icon instead of the lock.
    var unlocked: Boolean = false

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return TrackHolder(ItemTrackListBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as TrackHolder).bind(items[position])
    }

    override fun getItemCount(): Int {
        return items.size
    }

    inner class TrackHolder(
        val binding: ItemTrackListBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        init {
            // The click listener is attached once per holder, not on every bind, so the same
            // holder handles clicks for whichever track it is showing.
            binding.root.setOnClickListener(TrackListClickListener(this@TracksListAdapter, this))
        }

        fun bind(track: MTTrack) {
            binding.trackTitle.text = track.title
            binding.trackDuration.text = binding.root.context.getString(
                R.string.plural_minutes,
                track.durationSeconds
            )
            // The minutes label and the endless label are always opposite: accessible tracks show
            // only the endless one.
            binding.trackDuration.isVisible = !track.isAccessible
            binding.trackDurationEndless.isVisible = track.isAccessible
            binding.ivFavorite.isSelected = track.liked
            // With premium = true and unlocked = false, the lock is visible and the favorite is
            // gone. With unlocked = true, the lock hides and the favorite shows its liked state.
            binding.ivPremiumStarLocked.isVisible = track.premium && !unlocked
            // Locked premium tracks show the lock icon in place of this one
            binding.ivFavorite.isGone = track.premium && !unlocked
        }
    }

    interface Listener {
        fun onTrackClicked(track: MTTrack)
        // The name the click listener calls.
        fun onTrackSelected(track: MTTrack) = onTrackClicked(track)
    }
}
