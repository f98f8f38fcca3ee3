/*
 * Wraps another Observer so it hears a SingleLiveEvent's value only while that event's pending
 * flag is set.
 */
package app.ui.common.base.singleevent;

import com.pelleto.app.ui.common.base.SingleLiveEvent;

import androidx.lifecycle.Observer;

public final class SingleEventObserver implements Observer {
    public final Observer observer;
    public final SingleLiveEvent liveEvent;

    public SingleEventObserver(SingleLiveEvent liveEvent, Observer observer) {
        this.liveEvent = liveEvent;
        this.observer = observer;
    }

    @Override
    public final void onChanged(Object obj) {
        // Deliver a value only once after it was set
        if (liveEvent.pending.compareAndSet(true, false)) {
            // compareAndSet tests and clears the flag in one step, so after one wrapper consumes a
            // value, any other wrapper on the same event sees false and skips it.
            observer.onChanged(obj);
        }
    }
}
