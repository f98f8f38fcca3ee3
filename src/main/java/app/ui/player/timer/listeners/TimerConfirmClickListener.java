package app.ui.player.timer.listeners;

import android.view.View;

import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.pelleto.app.databinding.FragmentTimerBinding;
import com.pelleto.app.ui.player.timer.TimerFragment;

import g.p.x;
import g.t.h_2;
import g.t.o_2;

import java.util.Iterator;
import java.util.concurrent.TimeUnit;

public final class TimerConfirmClickListener implements View.OnClickListener {

    public final TimerFragment timerFragment;

    public TimerConfirmClickListener(TimerFragment timerFragment) {
        this.timerFragment = timerFragment;
    }

    @Override
    public final void onClick(View view) {
        TimerFragment fragment = this.timerFragment;
        FragmentTimerBinding binding = fragment.binding;
        // Total in seconds, e.g. 1 hour and 30 minutes gives 3600 + 1800 = 5400.
        long hourSeconds = TimeUnit.HOURS.toSeconds(binding.hourPicker.getValue());
        FragmentTimerBinding binding1 = fragment.binding;
        long seconds = TimeUnit.MINUTES.toSeconds(binding1.minutePicker.getValue()) + hourSeconds;
        NavController controller = NavHostFragment.findNavController(fragment);
        // Look up the previous back stack entry, skipping navigation graphs
        Iterator<h_2> iterator = controller.h.descendingIterator();
        // Descending order starts at the newest entry, which is passed over before the search.
        if (iterator.hasNext()) {
            iterator.next();
        }
        h_2 previousEntry;
        // Entries whose p is an o_2 are skipped; running out of entries leaves previousEntry null.
        do {
            if (!iterator.hasNext()) {
                previousEntry = null;
                break;
            }
            previousEntry = iterator.next();
        } while (previousEntry.p instanceof o_2);
        // With no entry, or a null from b(), the seconds are dropped but j() still runs.
        if (previousEntry != null) {
            x savedState = previousEntry.b();
            if (savedState != null) {
                // The key must match the one the receiving screen reads.
                savedState.b("KEY_TIMER_VALUE", seconds);
            }
        }
        NavController controller1 = NavHostFragment.findNavController(fragment);
        controller1.j();
    }

}
