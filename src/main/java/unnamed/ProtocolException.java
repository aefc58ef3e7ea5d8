package unnamed;

/**
 * A room snapshot or view state the timeline refuses as a whole; the message is the reason code
 * ("packet_too_large", "unsupported_schema", "invalid_content", ...).
 */
public final class ProtocolException extends RuntimeException {
    public ProtocolException(String code) {
        super(code);
    }
}
