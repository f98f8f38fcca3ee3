/*
 * Watches a Boolean and loads the matching logo into the splash image with Glide, so each new
 * value swaps the picture with a crossfade.
 */
package app.ui.splash.listeners;

import androidx.lifecycle.Observer;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.pelleto.app.R;
import com.pelleto.app.databinding.ActivitySplashBinding;
import com.pelleto.app.ui.splash.SplashActivity;

public final class SplashLogoObserver implements Observer {

    public final SplashActivity splashActivity;

    public SplashLogoObserver(SplashActivity splashActivity) {
        this.splashActivity = splashActivity;
    }

    @Override
    public final void onChanged(Object o) {
        SplashActivity activity = this.splashActivity;
        Boolean enabled = (Boolean) o;
        // true selects logo_day and false selects logo_night; a null emission throws when it is
        // unboxed.
        int drawableRes = enabled.booleanValue() ? R.drawable.logo_day : R.drawable.logo_night;
        // The drawable is cached on disk with every strategy and center-cropped to fit the image
        // view.
        RequestBuilder request = Glide.with(activity).load(drawableRes).diskCacheStrategy(DiskCacheStrategy.ALL).transition(DrawableTransitionOptions.withCrossFade()).centerCrop();
        ActivitySplashBinding binding = activity.binding;
        request.into(binding.splashImage);
    }

}
