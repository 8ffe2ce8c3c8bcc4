/*
 * Packs an int and two objects into one object usable as a guarded task or as a listener event,
 * with mode set by the constructor used. execute expects first to be a SchedulerContext and second
 * a TransportTarget, and asks the job store to schedule that target at the next attempt. invoke in
 * mode 1 forwards number and two PlaybackPositions to a PlaybackListener. The casts succeed only
 * when the fields hold the types the called method expects.
 */
package app.scheduling;

import O4.F_2;

import listeners.ListenerEvent;
import notifications.NotificationTarget;
import notifications.Notifier;
import player.PlaybackListener;
import player.PlaybackPosition;
import synchronization.GuardedTask;
import transport.TransportTarget;

public final class DelegatingAction implements GuardedTask, ListenerEvent {

    public final int mode;

    public final int number;

    public final Object first;

    public final Object second;

    public DelegatingAction(int number, PlaybackPosition first, PlaybackPosition second) {
        this.mode = 1;
        this.number = number;
        this.first = first;
        this.second = second;
    }

    public DelegatingAction(Notifier first, Object second, int number) {
        this.mode = 2;
        this.first = first;
        this.second = second;
        this.number = number;
    }

    @Override // synchronization.GuardedTask
    public final Object execute() {
        SchedulerContext scheduler = (SchedulerContext) this.first;
        TransportTarget target = (TransportTarget) this.second;
        // number is the current attempt; scheduling uses number + 1, so attempt 2 is rescheduled
        // as attempt 3, with false as the last flag.
        int attempt = this.number;
        ((DefaultJobStore) scheduler.jobStore).schedule(target, attempt + 1, false);
        return null;
    }

    @Override // listeners.ListenerEvent
    public final void invoke(Object obj) {
        switch (this.mode) {
            case 1:
                PlaybackPosition firstPosition = (PlaybackPosition) this.first;
                PlaybackPosition secondPosition = (PlaybackPosition) this.second;
                PlaybackListener listener = (PlaybackListener) obj;
                int marker = F_2.i0;
                // getClass acts as a null check, throwing NullPointerException before the callback
                // when obj is null.
                listener.getClass();
                listener.onPositionChanged(this.number, firstPosition, secondPosition);
                return;
            default:
                ((NotificationTarget) obj).getClass();
                return;
        }
    }
}
