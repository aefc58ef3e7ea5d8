package unnamed;

/**
 * The single shared kind named "invisible_fake", created with flag false.
 */
public final class InvisibleFakeKind extends KindBase {
    public static final InvisibleFakeKind INVISIBLE_FAKE = new InvisibleFakeKind("invisible_fake", false);

    public InvisibleFakeKind(String name, boolean flag) {
        super(name, flag);
    }
}
