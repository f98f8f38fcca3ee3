package app.ui.splash.listeners;

import i.a.a.a.f_2;
import i.a.a.a.g_2;

import java.util.List;

/**
 * One shared instance whose callback discards both the result and the item list.
 */
public final class NoOpCallback implements g_2 {

    public static final NoOpCallback INSTANCE = new NoOpCallback();

    // Ignores the callback
    @Override
    public final void a(f_2 result, List items) {
    }

}
