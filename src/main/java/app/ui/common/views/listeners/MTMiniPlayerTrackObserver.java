/*
 * Fills the mini player with an emitted MTTrack: title, category line, cover image, and either a
 * duration readout with seekbar or the endless label. Endless tracks hide the duration, the
 * seekbar and the player view; other tracks show their duration and size the seekbar to it.
 */
package app.ui.common.views.listeners;

import android.text.format.DateUtils;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.pelleto.app.R;
import com.pelleto.app.databinding.ViewPlayerMiniBinding;
import com.pelleto.app.domain.models.MTTrack;
import com.pelleto.app.ui.common.views.MTMiniPlayerView;

import androidx.lifecycle.Observer;

public final class MTMiniPlayerTrackObserver implements Observer {
    public final MTMiniPlayerView miniPlayer;

    public MTMiniPlayerTrackObserver(MTMiniPlayerView mTMiniPlayerView) {
        this.miniPlayer = mTMiniPlayerView;
    }

    @Override
    public final void onChanged(Object obj) {
        showTrack(obj);
    }

    public final void showTrack(Object obj) {
        MTTrack track = (MTTrack) obj;
        ViewPlayerMiniBinding binding = miniPlayer.binding;
        binding.trackTitle.setText(track.title);
        binding.trackCategoryTitle.setText(track.categoryTitle);
        // An empty category title collapses its view with GONE rather than leaving blank space.
        binding.trackCategoryTitle.setVisibility(track.categoryTitle.length() > 0 ? View.VISIBLE : View.GONE);
        // Glide is scoped to the mini player view. It shows img_placeholder until the picture
        // loads, then cross-fades the image in and center-crops it into trackImage.
        Glide.with(miniPlayer).load(track.getPicture()).placeholder(R.drawable.img_placeholder).transition(DrawableTransitionOptions.withCrossFade()).centerCrop().into(binding.trackImage);
        if (track.isEndless()) {
            // INVISIBLE, unlike the GONE used for the other views, keeps the duration's space in
            // the layout.
            binding.trackDuration.setVisibility(View.INVISIBLE);
            binding.trackEndless.setVisibility(View.VISIBLE);
            binding.playerTimerSeekbar.setVisibility(View.GONE);
            binding.playerView.setVisibility(View.GONE);
        } else {
            // Integer division drops the remainder, so 59999 ms gives 59 and 125400 ms gives 125.
            long seconds = track.getDurationMillis() / 1000;
            String duration;
            // Durations under a minute are shown as plain seconds
            if (seconds < 60L) {
                duration = String.valueOf(seconds);
            } else {
                // formatElapsedTime renders minutes and seconds, so 125 becomes 2:05; an hour or
                // more adds an hours field.
                duration = DateUtils.formatElapsedTime(seconds);
            }
            binding.trackDuration.setText(duration);
            binding.trackDuration.setVisibility(View.VISIBLE);
            binding.trackEndless.setVisibility(View.GONE);
            binding.playerTimerSeekbar.setVisibility(View.VISIBLE);
            // The seekbar max is the duration in milliseconds, not the seconds used for the text.
            binding.playerTimerSeekbar.setMax((int) track.getDurationMillis());
        }
    }
}
