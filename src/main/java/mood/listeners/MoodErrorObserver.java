package mood.listeners;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import com.pelleto.app.domain.models.MTError;
import com.pelleto.app.ui.common.extensions.MessageExtensions;
import com.pelleto.app.ui.home.mood.MoodsFragment;

/**
 * @description Observer that shows the message of an error
 */
public final class MoodErrorObserver implements Observer {
    public final MoodsFragment fragment;

    public MoodErrorObserver(MoodsFragment moodsFragment) {
        this.fragment = moodsFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        Fragment fragment = this.fragment;
        // Only MTError values may be posted here; another type fails the cast, and null fails at
        // resolveMessage.
        MTError error = (MTError) obj;
        // This throws if the fragment is detached.
        Context context = fragment.requireContext();
        MessageExtensions.showToastText(fragment, error.resolveMessage(context));
    }
}
