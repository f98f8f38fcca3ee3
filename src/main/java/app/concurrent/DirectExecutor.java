package app.concurrent;

import kotlin.jvm.internal.Intrinsics;

import java.util.concurrent.Executor;

public final class DirectExecutor implements Executor {
    public static final DirectExecutor instance = new DirectExecutor();

    public DirectExecutor() {}

    @Override
    final public void execute(Runnable runnable) {
        Intrinsics.checkNotNullParameter(runnable, "runnable");
        runnable.run();
    }
}
