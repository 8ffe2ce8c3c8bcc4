package messaging.proto;

import encoding.NumberedEnum;

/**
 * Each constant carries a fixed wire number; 0 is the unknown fallback.
 */
public enum MessageType implements NumberedEnum {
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
