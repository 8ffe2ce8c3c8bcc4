package messaging.proto;

import com.google.firebase.encoders.proto.ProtoEnum;

/**
 * Client platforms with protobuf numbers 0 to 3, UNKNOWN_OS holding 0, read back through
 * getNumber().
 */
public enum Platform implements ProtoEnum {
    UNKNOWN_OS(0),
    ANDROID(1),
    IOS(2),
    WEB(3);

    public final int number;

    Platform(int number) {
        this.number = number;
    }

    @Override
    public final int getNumber() {
        return this.number;
    }
}
