/*
 * Shows the moods fragment's loading dialog while the observed Boolean is true and dismisses it
 * when false.
 */
package mood.listeners;

import androidx.lifecycle.Observer;

import com.pelleto.app.ui.home.mood.MoodsFragment;

/**
 * @description Observer getting loading state
 */
public final class MoodLoadingObserver implements Observer {
    public final MoodsFragment fragment;

    public MoodLoadingObserver(MoodsFragment moodsFragment) {
        this.fragment = moodsFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        MoodsFragment fragment = this.fragment;
        Boolean loading = (Boolean) obj;
        // Unboxing here means a null value throws rather than choosing a branch.
        if (loading) {
            fragment.showLoadingDialog();
        } else {
            fragment.dismissLoadingDialog();
        }
    }
}
