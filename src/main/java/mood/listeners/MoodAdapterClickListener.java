/*
 * Selects one mood level in the moods adapter when its view is clicked; each listener carries the
 * level it was built with.
 */
package mood.listeners;

import android.view.View;

import com.pelleto.app.domain.models.MTMood;
import com.pelleto.app.ui.home.mood.MoodsAdapter;

/**
 * @description Click listener of the adapter that holds the mood list
 */
public final class MoodAdapterClickListener implements View.OnClickListener {
    public final MoodsAdapter adapter;

    public final MTMood.Level level;

    public MoodAdapterClickListener(MoodsAdapter moodsAdapter, MTMood.Level level) {
        this.adapter = moodsAdapter;
        this.level = level;
    }

    @Override
    public final void onClick(View view) {
        MoodsAdapter adapter = this.adapter;
        MTMood.Level level = this.level;
        adapter.selectedLevel = level;
        // The full refresh rebinds all rows, so the previous selection is redrawn as well as the
        // new one.
        adapter.notifyDataSetChanged();
    }
}
