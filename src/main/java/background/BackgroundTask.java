package background;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Runs work off the main thread on a small shared pool (tasks.BackgroundTasks and
 * helpers.TaskRunner are this class).
 */
public final class BackgroundTask {
    public static final ExecutorService executor = Executors.newFixedThreadPool(4);

    private BackgroundTask() {
    }

    public static void run(Function0<Unit> task) {
        executor.execute(() -> {
            try {
                task.invoke();
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    public static void execute(Function0<Unit> task) {
        run(task);
    }
}
