package unnamed;

import kotlin.jvm.functions.Function2;

/**
 * Function reference to CharSequenceHolder.contentEquals, taking a holder and a CharSequence.
 */
public final class ContentEqualsFunction extends FunctionReferenceBase implements Function2 {
  public static final ContentEqualsFunction CONTENT_EQUALS = new ContentEqualsFunction(2, CharSequenceHolder.class, "contentEquals", "contentEquals(Ljava/lang/CharSequence;)Z", 0);

  public ContentEqualsFunction(int arity, Class owner, String name, String signature, int flags) { super(arity, owner, name, signature, flags); }

  @Override
  public final Object invoke(Object first, Object second) {
    CharSequenceHolder holder = (CharSequenceHolder) first;
    CharSequence other = (CharSequence) second;
    // Compares by characters, so different CharSequence types with equal text compare equal.
    return StringMatching.contentEquals(holder.delegate, other);
  }
}
