/*
 * Runs each task at once on the calling thread, so execute returns only after it ends and rethrows
 * whatever the task throws.
 */
package app.concurrent;

import java.util.concurrent.Executor;

public final class DirectExecutor implements Executor {
    public static final DirectExecutor instance = new DirectExecutor();

    public DirectExecutor() {}

    @Override
    final public void execute(Runnable runnable) {
        runnable.run();
    }
}
