package app.concurrent;

import d.y.c.i_2;

import java.util.concurrent.Executor;

public final class DirectExecutor implements Executor {
    public static final DirectExecutor instance = new DirectExecutor();

    public DirectExecutor() {}

    @Override
    final public void execute(Runnable runnable) {
        i_2.e(runnable, "runnable");
        runnable.run();
    }
}
