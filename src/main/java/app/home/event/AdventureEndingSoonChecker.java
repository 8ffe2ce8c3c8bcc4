/*
 * A two-argument suspend lambda that turns an Adventure into a Boolean. It gives false when the
 * adventure is null or has no end timestamp. Otherwise it tells whether fewer than seven whole
 * days separate that end from the current local time. invoke builds a fresh copy through create,
 * which stores the adventure in a field, and then runs invokeSuspend; that method returns a value
 * directly and never suspends.
 */
package app.home.event;

import app.renvovex.core.data.model.Adventure;

import java.time.LocalDateTime;
import java.time.temporal.ChronoUnit;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import flow.FlowUtils;

public final class AdventureEndingSoonChecker extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Set only by create, from the first argument of invoke; invokeSuspend casts it back to
     * Adventure.
     */
    public Object adventure;
    public final VelveLorRepositories dependencies;

    public AdventureEndingSoonChecker(VelveLorRepositories dependencies, Continuation completion) {
        super(2, completion);
        this.dependencies = dependencies;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        AdventureEndingSoonChecker adventureEndingSoonChecker = new AdventureEndingSoonChecker(this.dependencies, continuation);
        adventureEndingSoonChecker.adventure = obj;
        return adventureEndingSoonChecker;
    }

    @Override
    public final Object invoke(Object obj, Object completion) {
        return ((AdventureEndingSoonChecker) create((Adventure) obj, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows when the coroutine is resumed with a failure result, so a failed resume never
        // reaches the date check.
        kotlin.ResultKt.throwOnFailure(obj);
        Adventure adventure = (Adventure) this.adventure;
        if (adventure == null) {
            return Boolean.FALSE;
        }
        this.dependencies.getClass();
        ChronoUnit chronoUnit = ChronoUnit.DAYS;
        com.google.firebase.Timestamp timestampEnd = adventure.getTimestampEnd();
        // A missing end timestamp is handled the same way as a null adventure, by returning false.
        LocalDateTime localDateTime = timestampEnd != null ? FlowUtils.toLocalDateTime(timestampEnd) : null;
        if (localDateTime == null) {
            return Boolean.FALSE;
        }
        // DAYS.between truncates to whole days. An end 6 days 23 hours ago counts as 6 and gives
        // true; exactly 7 days ago gives false. An end 3 days in the future counts as -3, which is
        // also below 7 and gives true.
        LocalDateTime now = LocalDateTime.now();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(now, "now()");
        // True while fewer than seven whole days have passed since the adventure ended.
        return Boolean.valueOf(chronoUnit.between(localDateTime, now) < 7L);
    }
}
