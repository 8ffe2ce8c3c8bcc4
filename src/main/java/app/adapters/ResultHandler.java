/*
 * Updates a MessageStore's state from a load result: kind 0 stores the received n9.d_2 wrapped by
 * ja.h_2.b, and any other kind treats the argument as a Throwable and resets state to ua.e_2.a.
 */
package app.adapters;

public final class ResultHandler implements na.b_2 {

    public final int kind;
    public final MessageStore owner;

    public ResultHandler(MessageStore owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void a(Object obj) {

        int kind = this.kind;
        MessageStore owner = this.owner;
        switch (kind) {
            case 0:

                n9.d_2 it = (n9.d_2) obj;
                owner.state = ja.h_2.b(it);
                return;
            default:
                Throwable it2 = (Throwable) obj;
                owner.state = ua.e_2.a;
                return;
        }
    }
}
