package mood.listeners;

import androidx.lifecycle.Observer;

import com.google.android.material.R$style;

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
        // Unboxing makes a posted null throw NullPointerException, so only true or false may be
        // posted.
        if (loading) {
            R$style.E0(fragment);
        } else {
            R$style.W(fragment);
        }
    }
}
