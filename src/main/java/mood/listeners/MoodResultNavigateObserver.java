/*
 * Navigates from the moods screen to the music list each time a value is observed, ignoring the
 * value's content.
 */
package mood.listeners;

import androidx.lifecycle.Observer;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.pelleto.app.R;
import com.pelleto.app.ui.home.mood.MoodsFragment;

/**
 * @description Observer that navigates to the next destination on each event
 */
public final class MoodResultNavigateObserver implements Observer {
    public final MoodsFragment fragment;

    public MoodResultNavigateObserver(MoodsFragment moodsFragment) {
        this.fragment = moodsFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        MoodsFragment fragment = this.fragment;
        NavController controller = NavHostFragment.findNavController(fragment);
        // The same action id is used as in MoodNavigateObserver; null arguments and options send
        // no bundle and leave the action's own options in effect.
        controller.navigate(R.id.action_moodHomeFragment_to_musicsListFragment, null, null);
    }
}
