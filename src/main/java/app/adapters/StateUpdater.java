/*
 * An action that, when run, sets a MessageStore's state to ja.h_2.b of the n9.d_2 given at
 * construction.
 */
package app.adapters;

public final class StateUpdater implements na.a_2 {

    public final int kind;
    public final MessageStore owner;
    public final n9.d_2 value;

    public StateUpdater(MessageStore owner, n9.d_2 value, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.value = value;
    }

    @Override
    public final void run() {

        int kind = this.kind;
        n9.d_2 payload = this.value;
        MessageStore owner = this.owner;
        // Both branches do the same thing, so kind does not change the result.
        switch (kind) {
            case 0:

                owner.state = ja.h_2.b(payload);
                return;
            default:
                owner.state = ja.h_2.b(payload);
        }
    }
}
