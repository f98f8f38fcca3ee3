/*
 * On a click, records through the tutorial fragment's view model that the mood tutorial was shown,
 * then navigates to the moods home screen.
 */
package mood.listeners;

import android.view.View;

import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.pelleto.app.R;
import com.pelleto.app.ui.home.mood.MoodsTutorialFragment;

/**
 * @description Click listener that marks the tutorial as shown and navigates on.
 */
public final class TutorialNextClickListener implements View.OnClickListener {
    public final MoodsTutorialFragment fragment;

    public TutorialNextClickListener(MoodsTutorialFragment moodsTutorialFragment) {
        this.fragment = moodsTutorialFragment;
    }

    @Override
    public final void onClick(View view) {
        MoodsTutorialFragment fragment = this.fragment;
        // The tutorial is marked as shown before navigating, and navigate then gets no arguments
        // and null options, so the action's own options apply.
        fragment.getViewModel().setTutorialShown();
        NavController controller = NavHostFragment.findNavController(fragment);
        controller.navigate(R.id.action_moodIntroFragment_to_moodHomeFragment, null, null);
    }
}
