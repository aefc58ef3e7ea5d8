package unnamed;

/**
 * Forwards every call to delegate(), which is looked up on each call.
 */
public abstract class DelegatingLogger extends BaseLogger {
    public abstract BaseLogger delegate();

    /**
     * flush, error and log can be overridden. setLevel and write always forward.
     */
    @Override
    public void flush() {
        delegate().flush();
    }

    @Override
    public final void setLevel(int level) {
        delegate().setLevel(level);
    }

    @Override
    public final void write(Object message) {
        delegate().write(message);
    }

    @Override
    public void error(String message, Throwable cause) {
        delegate().error(message, cause);
    }

    @Override
    public void log(ButtonUtils entry, LogArguments args) {
        delegate().log(entry, args);
    }

    public final String toString() {
        ToStringBuilder helper = JsonReader.toStringHelper(this);
        helper.add(this.delegate(), "delegate");
        return helper.toString();
    }
}
