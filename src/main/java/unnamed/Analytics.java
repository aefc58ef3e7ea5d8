package unnamed;

/**
 * Where the chat's voice player reports its starts and stops ("voiceStart", "voiceStop").
 */
public interface Analytics {
    void logEvent(MessageRecord message, BlockModel block, String event);
}
