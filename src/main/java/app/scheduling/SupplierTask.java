/*
 * Runs one query about a transport target inside a transaction of the scheduler's event
 * repository, with the query kind chosen by mode. Mode 0 returns a Boolean from the TargetQuery
 * built with 1. Any other mode returns an Iterable from the TargetQuery built with 0.
 */
package app.scheduling;

import java.util.Objects;

import persistence.SqlEventRepository;
import persistence.TargetQuery;
import synchronization.GuardedTask;
import transport.TransportTarget;

public final class SupplierTask implements GuardedTask {

    public final int mode;
    public final SchedulerContext scheduler;
    public final TransportTarget target;

    public SupplierTask(SchedulerContext scheduler, TransportTarget target, int mode) {
        this.mode = mode;
        this.scheduler = scheduler;
        this.target = target;
    }

    @Override // synchronization.GuardedTask
    public final Object execute() {
        switch (this.mode) {
            case 0:
                SqlEventRepository repository = (SqlEventRepository) this.scheduler.eventStore;
                Objects.requireNonNull(repository);
                Boolean bool = (Boolean) repository.inTransaction(new TargetQuery(repository, this.target, 1));
                // getClass throws NullPointerException if the transaction returned null, so
                // callers of mode 0 never receive a null Boolean.
                bool.getClass();
                return bool;
            default:
                SqlEventRepository repository2 = (SqlEventRepository) this.scheduler.eventStore;
                repository2.getClass();
                return (Iterable) repository2.inTransaction(new TargetQuery(repository2, this.target, 0));
        }
    }
}
