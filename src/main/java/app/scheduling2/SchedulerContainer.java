package app.scheduling2;

import androidx.work.impl.utils.taskexecutor.TaskExecutor;

/**
 * Holds the task executor given at construction; the reference never changes afterwards.
 */
public final class SchedulerContainer {

    public final TaskExecutor taskExecutor;

    public SchedulerContainer(TaskExecutor taskExecutor) {
        this.taskExecutor = taskExecutor;
    }
}
