/*
 * Resume hook for CheckpointSync.emit. invokeSuspend records the value it was resumed with in
 * result and sets the sign bit of stateFlags. It then re-enters emit with a null value and this
 * same object, so emit can tell a resumption from a first call and continue from its stored state,
 * including session.
 */
package app.map.checkpoint;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.flow.FlowCollector;

/**
 * Resumes {@link CheckpointSync#emit} after a suspension.
 */
public final class MapRepositoryContinuation2 extends ContinuationImpl {
    public Object result;
    public final CheckpointSync repository;
    public int stateFlags;
    public FlowCollector session;

    public MapRepositoryContinuation2(CheckpointSync checkpointSync, Continuation continuation) {
        super(continuation);
        this.repository = checkpointSync;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.stateFlags |= Integer.MIN_VALUE;
        return this.repository.emit(null, this);
    }

}
