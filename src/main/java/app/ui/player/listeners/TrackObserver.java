/*
 * Refreshes the player screen for each emitted track: like icon, title, cover image, progress
 * reset, premium button visibility, and the info tooltip's title and text. Glide loads the big
 * picture as the cover, shows the medium picture as its thumbnail until then, and cross-fades
 * between them.
 */
package app.ui.player.listeners;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.lifecycle.Observer;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.pelleto.app.domain.models.MTTrack;
import com.pelleto.app.ui.player.player.MTTooltip;
import com.pelleto.app.ui.player.player.PlayerFragment;
import com.pelleto.app.ui.player.player.TrackBitmapPaletteCallback;
import com.pelleto.app.util.GlideExtensionsKt;

public final class TrackObserver implements Observer<MTTrack> {
    public final PlayerFragment fragment;

    public TrackObserver(PlayerFragment playerFragment) {
        this.fragment = playerFragment;
    }

    @Override
    public final void onChanged(MTTrack track) {
        PlayerFragment playerFragment = this.fragment;
        playerFragment.updateLikeIcon();
        // The track must be non-null, since every field read below dereferences it.
        playerFragment.setTitleText(track.title);
        RequestBuilder<Drawable> thumbnail = Glide.with(playerFragment).load(track.pictureMedium).centerCrop();
        RequestBuilder<Drawable> request = Glide.with(playerFragment).load(track.pictureBig).thumbnail(thumbnail).transition(DrawableTransitionOptions.withCrossFade()).centerCrop();
        request.into(playerFragment.binding.trackImage);
        // The small picture is loaded as a bitmap and handed to TrackBitmapPaletteCallback.
        RequestBuilder<Bitmap> bitmapRequest = Glide.with(playerFragment).asBitmap().load(track.pictureSmall);
        GlideExtensionsKt.onResourceReady(bitmapRequest, new TrackBitmapPaletteCallback(playerFragment)).submit();
        playerFragment.binding.progressBar.setProgress(0);
        // The sleep timer button shows for tracks of a category with a timer.
        playerFragment.binding.premiumBtn.setVisibility(track.isAccessible() ? View.VISIBLE : View.GONE);
        MTTooltip tooltip = playerFragment.binding.infoTooltip;
        tooltip.setTitle(track.title);
        tooltip.setMessage(track.info);
    }
}
