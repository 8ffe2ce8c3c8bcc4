/*
 * Immutable holder for one messaging event record. The constructor assigns its twelve arguments to
 * final fields in the order given and does no checking, so null strings or enum values pass
 * through unchanged.
 */
package messaging.proto;

public final class MessageRecord {
    /**
     * Neither sendTime, a long, nor ttl, an int, is range-checked; both are stored exactly as
     * passed.
     */
    public final long sendTime;
    public final String messageId;
    public final String senderId;
    public final MessageType messageType;
    public final Platform platform;
    public final String collapseKey;
    public final String category;
    public final int ttl;
    public final String packageName;
    public final EventType eventType;
    public final String token;
    public final String body;

    public MessageRecord(long sendTime, String messageId, String senderId,
                          MessageType messageType, Platform platform, String collapseKey,
                          String category, int ttl, String packageName, EventType eventType,
                          String token, String body) {
        this.sendTime = sendTime;
        this.messageId = messageId;
        this.senderId = senderId;
        this.messageType = messageType;
        this.platform = platform;
        this.collapseKey = collapseKey;
        this.category = category;
        this.ttl = ttl;
        this.packageName = packageName;
        this.eventType = eventType;
        this.token = token;
        this.body = body;
    }

}
