/*
 * Reusable function reference standing for TextFieldCharSequence.contentEquals; it takes the text
 * holder and another CharSequence.
 */
package unnamed;

import androidx.compose.foundation.text.input.TextFieldCharSequence;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.text.StringsKt;

public final class ContentEqualsFunction extends FunctionReferenceImpl implements Function2 {
  public static final ContentEqualsFunction CONTENT_EQUALS = new ContentEqualsFunction(2, TextFieldCharSequence.class, "contentEquals", "contentEquals(Ljava/lang/CharSequence;)Z", 0);

  public ContentEqualsFunction(int arity, Class owner, String name, String signature, int flags) { super(arity, owner, name, signature, flags); }

  @Override
  public final Object invoke(Object first, Object second) {
    TextFieldCharSequence holder = (TextFieldCharSequence) first;
    CharSequence other = (CharSequence) second;
    return StringsKt.contentEquals(holder.getText(), other);
  }
}
