/*
 * Runs one of four clipboard operations, chosen by kind, against the Android clipboard that
 * ClipboardModule exposes. Kind 0 reads the first clip item as plain or HTML text. Kind 1 writes a
 * string, optionally flagged as sensitive. Kind 2 reports whether the clip holds text. Any other
 * kind reports whether it holds an image. Arguments arrive as an Object[] from the caller, and the
 * module supplies both the clipboard manager and the React context used for text coercion.
 */
package unnamed;

import android.content.ClipData;
import android.content.ClipDescription;
import android.os.PersistableBundle;
import android.text.Html;
import android.text.TextUtils;

import com.facebook.react.bridge.ReactApplicationContext;

import expo.modules.clipboard.GetStringOptions;
import expo.modules.clipboard.SetStringOptions;

import kotlin.jvm.functions.Function1;

public final class ClipboardFunction implements Function1 {
    /**
     * Selects the branch of invoke: 0 reads, 1 writes, 2 tests for text, and every other value
     * tests for an image.
     */
    public final int kind;
    public final ClipboardModule module;

    public ClipboardFunction(ClipboardModule clipboardModule, int i) {
        this.kind = i;
        this.module = clipboardModule;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.kind;

        Object result = null;

        ClipboardModule clipboardModule = this.module;

        switch (i) {
            case 0: {
                Object[] objArr = (Object[]) obj;
                // getClass() throws NullPointerException when no argument array is passed; index 0
                // holds the GetStringOptions.
                objArr.getClass();
                Object obj2 = objArr[0];

                GetStringOptions getStringOptions = (GetStringOptions) obj2;

                // The item may be null, for example when the clipboard is empty; both format
                // branches then leave result null, and it becomes "" below.
                ClipData.Item item = ClipboardModule.firstItem(clipboardModule, clipboardModule.getClipboardManager());

                switch (getStringOptions.getPreferredFormat()) {
                    case PLAIN:
                        if (item != null) {
                            ReactApplicationContext context = clipboardModule.getReactContext();
                            // The HTML path is taken only when the item has no plain text at all;
                            // any item with text, or with neither text nor HTML, goes through
                            // coerceToText instead.
                            if (item.getText() == null && item.getHtmlText() != null) {
                                // HTML-only clip: strip the markup to plain text
                                CharSequence sequence = Html.fromHtml(item.getHtmlText(), 0);
                                // Copying the rendered characters into a char array yields a plain
                                // String without the Spanned styling that Html.fromHtml attaches.
                                char[] chars = new char[sequence.length()];
                                TextUtils.getChars(sequence, 0, sequence.length(), chars, 0);
                                result = new String(chars);
                                break;
                            }
                            // coerceToText also turns URI or intent items into text, using the
                            // React context to resolve content.
                            result = item.coerceToText(context).toString();
                        }
                        break;

                    case HTML:
                        if (item != null) {
                            // coerceToHtmlText escapes plain text into HTML when the item carries
                            // no HTML of its own.
                            result = item.coerceToHtmlText(clipboardModule.getReactContext());
                        }
                        break;

                    default:
                        // For a format with no case, invoke returns null here instead of "",
                        // provided noMatch returns at all.
                        BranchErrors.noMatch();
                        return result;
                }

                // This covers both a missing item and a coercion that returned null, so a matched
                // format always yields a String.
                if (result == null) {
                    result = "";
                }

                return result;
            }

            case 1: {
                Object[] objArr2 = (Object[]) obj;
                objArr2.getClass();
                Object obj3 = objArr2[0];

                // The array holds the text at index 0 and the SetStringOptions at index 1.
                Object obj4 = objArr2[1];

                SetStringOptions setStringOptions = (SetStringOptions) obj4;

                String str2 = (String) obj3;

                ClipData clip;
                switch (setStringOptions.getInputFormat()) {
                    case PLAIN:
                        clip = ClipData.newPlainText(null, str2);
                        break;

                    case HTML: {
                        // For HTML input, the clip gets two representations: the rendered text as
                        // its plain alternative and the original markup as its HTML. For example,
                        // "<b>Hi</b>" stores the text "Hi" and the HTML "<b>Hi</b>".
                        CharSequence sequence = Html.fromHtml(str2, 0);
                        char[] chars = new char[sequence.length()];
                        TextUtils.getChars(sequence, 0, sequence.length(), chars, 0);
                        clip = ClipData.newHtmlText(null, new String(chars), str2);
                        break;
                    }
                    default:
                        BranchErrors.noMatch();
                        return result;
                }

                clip.getClass();
                // The extras must be set on the description before setPrimaryClip, because the
                // clip is handed to the system in that call.
                if (setStringOptions.isSensitive()) {
                    ClipDescription description = clip.getDescription();
                    PersistableBundle persistableBundle = new PersistableBundle();
                    // This is the platform's extra key that marks clipboard content as sensitive.
                    persistableBundle.putBoolean("android.content.extra.IS_SENSITIVE", true);
                    description.setExtras(persistableBundle);
                }

                clipboardModule.getClipboardManager().setPrimaryClip(clip);
                // TRUE is reported only after setPrimaryClip has returned; any exception from it
                // propagates instead.
                result = Boolean.TRUE;
                return result;
            }

            case 2: {
                ((Object[]) obj).getClass();
                boolean z = false;

                // Only the description is read, so the clip's content is never fetched; the result
                // stays false when there is no primary clip.
                ClipDescription primaryClipDescription = clipboardModule.getClipboardManager().getPrimaryClipDescription();
                if (primaryClipDescription != null) {
                    if (primaryClipDescription.hasMimeType("text/plain")) {
                        z = true;
                    }

                    if (!z) {
                        z = primaryClipDescription.hasMimeType("text/html");
                    }
                }

                return z;
            }
            default: {
                ((Object[]) obj).getClass();

                ClipDescription primaryClipDescription2 = clipboardModule.getClipboardManager().getPrimaryClipDescription();
                return primaryClipDescription2 != null && primaryClipDescription2.hasMimeType("image/*");
            }
        }
    }
}
