package app.ui.common.base.singleevent;

import com.pelleto.app.ui.common.base.SingleLiveEvent;

import g.p.s;

/**
 * Wraps one observer so each value set on the event reaches it at most once.
 */
public final class SingleEventObserver implements s {
    public final s observer;
    public final SingleLiveEvent liveEvent;

    public SingleEventObserver(SingleLiveEvent liveEvent, s observer) {
        this.liveEvent = liveEvent;
        this.observer = observer;
    }

    @Override
    public final void a(Object obj) {
        // Deliver a value only once after it was set
        if (liveEvent.pending.compareAndSet(true, false)) {
            observer.a(obj);
        }
    }
}
