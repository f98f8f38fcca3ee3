/*
 * Navigates from the moods screen along the action to the music list whenever the observed value
 * changes; the value itself is ignored.
 */
package mood.listeners;

import androidx.lifecycle.Observer;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.pelleto.app.R;
import com.pelleto.app.ui.home.mood.MoodsFragment;

/**
 * @description Observer that navigates to the next destination on each change
 */
public final class MoodNavigateObserver implements Observer {
    public final MoodsFragment fragment;

    public MoodNavigateObserver(MoodsFragment moodsFragment) {
        this.fragment = moodsFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        MoodsFragment fragment = this.fragment;
        // The controller is looked up from the fragment on each change, and navigate gets no
        // arguments and no extra options.
        NavController controller = NavHostFragment.findNavController(fragment);
        controller.navigate(R.id.action_moodHomeFragment_to_musicsListFragment, null, null);
    }
}
