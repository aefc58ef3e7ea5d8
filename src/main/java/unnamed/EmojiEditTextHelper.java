/*
 * Helper with two set-ups. The EditText constructor stores config as tag, sets state,
 * lastCodePoint and index to -1, and binds a Callback2 to itself. The TextViewHolder constructor
 * uses the holder as both target and tag, starting in state 1.
 */
package unnamed;

import android.widget.EditText;

import java.nio.ByteBuffer;

public final class EmojiEditTextHelper {
   public final Object target;
   public Object tag;
   public int lastCodePoint;
   public int index;
   public int state;
   public Object callback;

   public EmojiEditTextHelper(EditText editText, EmojiSpanConfig config) {
      this.target = editText;
      this.tag = config;
      this.state = -1;
      this.lastCodePoint = -1;
      this.index = -1;
      this.callback = new Callback2(1, this);
   }

   public EmojiEditTextHelper(TextViewHolder holder) {
      this.state = 1;
      this.target = holder;
      this.tag = holder;
   }

   /**
    * Returns true when the short at offset 6 is non-zero and the buffer byte at offset plus
    * iterator.index is non-zero. Otherwise it returns true only if lastCodePoint is U+FE0F. tag
    * must be a TextViewHolder here.
    */
   public boolean hasEmojiVariationSelector() {
      ViewTagIterator iterator = ((TextViewHolder)this.tag).b.b();
      int offset = iterator.readShort(6);
      if(offset != 0) {
         ByteBuffer buffer = (ByteBuffer)iterator.owner;
         if(buffer.get(offset + iterator.index) != 0) {
            return true;
         }
      }

      return this.lastCodePoint == '\ufe0f';
   }

   /**
    * Needs target to be a TextViewHolder, so on an EditText-built instance this cast throws
    * ClassCastException.
    */
   public void reset() {
      this.state = 1;
      this.tag = (TextViewHolder)this.target;
      this.index = 0;
   }
}
