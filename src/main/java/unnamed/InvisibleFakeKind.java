/*
 * Provides a single shared visibility value named invisible_fake, created with its flag set to
 * false.
 */
package unnamed;

import kotlin.reflect.jvm.internal.impl.descriptors.Visibility;

public final class InvisibleFakeKind extends Visibility {
    public static final InvisibleFakeKind INVISIBLE_FAKE = new InvisibleFakeKind("invisible_fake", false);

    public InvisibleFakeKind(String name, boolean flag) {
        super(name, flag);
    }
}
