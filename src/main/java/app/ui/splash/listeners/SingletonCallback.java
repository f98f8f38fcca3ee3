package app.ui.splash.listeners;

public final class SingletonCallback implements i.c.h0.b.a {

    /**
     * One shared instance; the class holds no state, so one suffices.
     */
    public static final SingletonCallback INSTANCE = new SingletonCallback();

}
