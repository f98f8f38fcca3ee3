package mood.listeners;

import android.view.View;

import com.pelleto.app.domain.models.MTMood;
import com.pelleto.app.ui.home.mood.MoodsFragment;
import com.pelleto.app.ui.home.mood.MoodsViewModel;

/**
 * @description Click listener that sends the mood selected in the adapter
 */
public final class MoodSendClickListener implements View.OnClickListener {
    public final MoodsFragment fragment;

    public MoodSendClickListener(MoodsFragment moodsFragment) {
        this.fragment = moodsFragment;
    }

    @Override
    public final void onClick(View view) {
        MoodsFragment fragment = this.fragment;
        // The level is read at click time, not when the listener is built.
        MTMood.Level level = fragment.adapter.selectedLevel;
        // Clicks before any level is chosen are ignored: nothing is sent and no error is shown.
        if (level != null) {
            MoodsViewModel model = fragment.getViewModel();
            // launches the coroutine that sends the mood
            model.sendMood(level);
        }
    }
}
