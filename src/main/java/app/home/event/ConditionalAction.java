package app.home.event;

import kotlin.jvm.functions.Function0;

public final class ConditionalAction extends a7.e_2 {
    public final int kind;
    public final Object target;

    public ConditionalAction(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void G(z4.j_2 emitter) {
        switch (kind) {
            case 1:
                // G forwards to H only when the target's b field is true; for any kind but 1 it
                // returns at once.
                if (((z4.c_2) target).b) {
                    H(emitter);
                    break;
                }
                break;
            default:
                return;
        }
    }

    @Override
    public final void H(z4.j_2 emitter) {
        switch (kind) {
            case 1:
                emitter.b(false);
                z4.c_2 state = (z4.c_2) target;
                // The target's b() method runs only when c is set; in both cases the emitter has
                // already received false.
                if (state.c) {
                    D1.l0_2 holder = (D1.l0_2) state.h;
                    if (holder != null) {
                        holder.getClass();
                    }
                    state.b();
                    return;
                }
                D1.l0_2 otherHolder = (D1.l0_2) state.h;
                if (otherHolder != null) {
                    otherHolder.getClass();
                    return;
                }
                return;
            default:
                emitter.b(false);
        }
    }

    @Override
    public final void I(z4.j_2 emitter) {
        int i = kind;
        Object obj = this.target;
        switch (i) {
            case 0:
                emitter.b(true);
                ((Function0) obj).invoke();
                return;
            // Every nonzero kind casts target to z4.c_2 and always ends by calling its b() method.
            default:
                emitter.b(true);
                z4.c_2 state = (z4.c_2) obj;
                D1.l0_2 holder = (D1.l0_2) state.h;
                if (holder != null) {
                    holder.getClass();
                }
                state.b();
        }
    }
}
