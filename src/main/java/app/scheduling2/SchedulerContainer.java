/*
 * Carries one WorkTask, fixed at construction, in a public final field.
 */
package app.scheduling2;

import app.data.WorkTask;

public final class SchedulerContainer {

    public final WorkTask taskExecutor;

    public SchedulerContainer(WorkTask taskExecutor) {
        this.taskExecutor = taskExecutor;
    }
}
