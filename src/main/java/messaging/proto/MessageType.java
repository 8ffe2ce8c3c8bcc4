package messaging.proto;

import com.google.firebase.encoders.proto.ProtoEnum;

/**
 * Message kinds with fixed protobuf numbers, from UNKNOWN at 0 to DISPLAY_NOTIFICATION at 3, read
 * back through getNumber().
 */
public enum MessageType implements ProtoEnum {
    UNKNOWN(0),
    DATA_MESSAGE(1),
    TOPIC(2),
    DISPLAY_NOTIFICATION(3);

    public final int number;

    MessageType(int number) {
        this.number = number;
    }

    @Override
    public final int getNumber() {
        return this.number;
    }
}
