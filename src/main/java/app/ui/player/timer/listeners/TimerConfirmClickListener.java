/*
 * Converts the hour and minute picker values of the timer screen into a total in seconds, hands
 * that total back to the previous back stack entry through its SavedStateHandle under
 * "KEY_TIMER_VALUE", and then pops the timer destination.
 */
package app.ui.player.timer.listeners;

import android.view.View;

import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.pelleto.app.databinding.FragmentTimerBinding;
import com.pelleto.app.ui.player.timer.TimerFragment;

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
        long hourSeconds = TimeUnit.HOURS.toSeconds(binding.hourPicker.getValue());
        // Hours and minutes are both turned into seconds and added, so 1 hour and 30 minutes give
        // 3600 + 1800 = 5400.
        long seconds = TimeUnit.MINUTES.toSeconds(binding.minutePicker.getValue()) + hourSeconds;
        NavController controller = NavHostFragment.findNavController(fragment);
        // Look up the previous back stack entry, skipping navigation graphs
        NavBackStackEntry previousEntry = controller.getPreviousBackStackEntry();
        // With no entry the seconds are dropped but popBackStack() still runs.
        if (previousEntry != null) {
            SavedStateHandle savedState = previousEntry.getSavedStateHandle();
            if (savedState != null) {
                savedState.set("KEY_TIMER_VALUE", seconds);
            }
        }
        // The pop comes after the set, so the value is already in the handle when the previous
        // entry is back on top.
        controller.popBackStack();
    }

}
