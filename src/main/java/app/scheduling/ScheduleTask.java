/*
 * Holds three objects, a long and a mode, and uses them differently per interface entry point.
 * schedule wraps a Runnable (mode 1) or a Callable (other modes) with the executor and topic, then
 * hands it to the executor's scheduler with time as the delay. handle logs an analytics event from
 * two strings, the time and a flow. execute bumps the attempt counts of the given events and sets
 * the target's next attempt time to now plus time. Each method's casts must match the objects
 * passed at construction.
 */
package app.scheduling;

import java.util.concurrent.Callable;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import analytics.AnalyticsBridge;
import analytics.AnalyticsBridgeImpl;
import concurrency.CompletingCallable;
import deferred.ProviderCallback;
import deferred.ProviderHandle;
import executors.CompletingRunnable;
import executors.DelegatingExecutor;
import executors.FutureScheduler;
import messaging.MessagingTopic;
import persistence.NextAttemptUpdate;
import persistence.SqlEventRepository;
import queries.StatementTask;
import steps.RetryStepFlow;
import synchronization.GuardedTask;
import timing.DeviceTimeSource;
import transport.TransportTarget;

public final class ScheduleTask implements GuardedTask, FutureScheduler, ProviderCallback {

    public final int mode;

    public final Object first;

    public final Object second;

    public final Object third;

    public final long time;

    /**
     * Sets mode 0 and lays out the fields for execute; time is an offset added to the scheduler
     * clock's current reading.
     */
    public ScheduleTask(SchedulerContext scheduler, Iterable events, TransportTarget target, long time) {
        this.mode = 0;
        this.first = scheduler;
        this.second = events;
        this.third = target;
        this.time = time;
    }

    /**
     * In schedule, a mode of 1 means second is a Runnable, and any other value means a Callable;
     * in both cases third must be a TimeUnit.
     */
    public ScheduleTask(Object first, Object second, long time, Object third, int mode) {
        this.mode = mode;
        this.first = first;
        this.second = second;
        this.time = time;
        this.third = third;
    }

    @Override // executors.FutureScheduler
    public final ScheduledFuture schedule(MessagingTopic messagingTopic) {
        switch (this.mode) {
            case 1:
                DelegatingExecutor executor = (DelegatingExecutor) this.first;
                Runnable runnable = (Runnable) this.second;
                long delay = this.time;
                TimeUnit timeUnit = (TimeUnit) this.third;
                // getClass null-checks the executor before its scheduler field is read.
                executor.getClass();
                return executor.scheduler.schedule(new CompletingRunnable(executor, runnable, messagingTopic, 1), delay, timeUnit);
            default:
                DelegatingExecutor executor2 = (DelegatingExecutor) this.first;
                Callable callable = (Callable) this.second;
                long delay2 = this.time;
                TimeUnit timeUnit2 = (TimeUnit) this.third;
                executor2.getClass();
                return executor2.scheduler.schedule(new CompletingCallable(executor2, callable, messagingTopic, 1), delay2, timeUnit2);
        }
    }

    @Override // deferred.ProviderCallback
    public final void handle(ProviderHandle providerHandle) {
        // The provider's value must be an AnalyticsBridgeImpl; first and second are the two
        // strings passed to logEvent, followed by time and the flow.
        RetryStepFlow flow = (RetryStepFlow) this.third;
        ((AnalyticsBridgeImpl) ((AnalyticsBridge) providerHandle.get())).logEvent((String) this.first, (String) this.second, this.time, flow);
    }

    @Override // synchronization.GuardedTask
    public final Object execute() {
        SchedulerContext scheduler = (SchedulerContext) this.first;
        Iterable iterable = (Iterable) this.second;
        TransportTarget target = (TransportTarget) this.third;
        SqlEventRepository repository = (SqlEventRepository) scheduler.eventStore;
        repository.getClass();
        // An empty event list skips the update, so no IN clause is built from zero ids.
        if (iterable.iterator().hasNext()) {
            String update = "UPDATE events SET num_attempts = num_attempts + 1 WHERE _id in " + SqlEventRepository.joinIds(iterable);
            // One transaction runs the increment together with a per-transport count of events
            // whose attempts reached 16 or more.
            repository.inTransaction(new StatementTask(repository, update,
                    "SELECT COUNT(*), transport_name FROM events WHERE num_attempts >= 16 GROUP BY transport_name", 2));
        }
        // The stored time is absolute: a clock reading of 1000 plus time 500 stores 1500 for the
        // target. This is written even when the events list is empty.
        long nextTime = ((DeviceTimeSource) scheduler.clock).now() + this.time;
        repository.inTransaction(new NextAttemptUpdate(nextTime, target));
        return null;
    }
}
