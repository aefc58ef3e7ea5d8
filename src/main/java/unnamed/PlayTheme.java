/*
 * Holds a theme as nine int values and four font-family names, with equals, hashCode and toString
 * that each cover all thirteen fields. Equal themes therefore hash equally, and hashCode and
 * toString both visit the fields in constructor order.
 */
package unnamed;

public final class PlayTheme {
   public final int background;
   public final String boldFontFamily;
   public final int border;
   public final int accent;
   public final int today;
   public final int surface;
   public final int placeholder;
   public final int foreground;
   public final int secondary;
   public final String fontFamily;
   public final String mediumFontFamily;
   public final int warning;
   public final String displayFontFamily;

   /**
    * All nine int parameters come before the four strings, so a call that swaps two ints or two
    * strings still compiles; callers must follow this order, which differs from the field
    * declaration order.
    */
   public PlayTheme(int background, int surface, int placeholder, int foreground, int secondary, int accent, int warning, int today, int border, String fontFamily, String boldFontFamily, String mediumFontFamily, String displayFontFamily) {
      this.background = background;
      this.surface = surface;
      this.placeholder = placeholder;
      this.foreground = foreground;
      this.secondary = secondary;
      this.accent = accent;
      this.warning = warning;
      this.today = today;
      this.border = border;
      this.fontFamily = fontFamily;
      this.boldFontFamily = boldFontFamily;
      this.mediumFontFamily = mediumFontFamily;
      this.displayFontFamily = displayFontFamily;
   }

   @Override
   public final boolean equals(Object other) {
      if (this != other) {
         if (other instanceof PlayTheme) {
            PlayTheme theme = (PlayTheme)other;
            // The ints are compared with ==, the strings with equals called on this theme's
            // fields, so those must be non-null, while a null field in other only makes the result
            // false.
            if (this.background == theme.background && this.surface == theme.surface && this.placeholder == theme.placeholder && this.foreground == theme.foreground && this.secondary == theme.secondary && this.accent == theme.accent && this.warning == theme.warning && this.today == theme.today && this.border == theme.border && this.fontFamily.equals(theme.fontFamily) && this.boldFontFamily.equals(theme.boldFontFamily) && this.mediumFontFamily.equals(theme.mediumFontFamily) && this.displayFontFamily.equals(theme.displayFontFamily)) {
               return true;
            }
         }

         return false;
      } else {
         return true;
      }
   }

   @Override
   public final int hashCode() {
      // Integer.hashCode returns the value itself, so a background of 2 starts the chain at 62;
      // the eight remaining ints then go through hashStep with multiplier 31, each step taking the
      // previous result.
      int result = Integer.hashCode(this.background) * 31;
      int step = StringJoin.hashStep(this.surface, result, 31);
      int step1 = StringJoin.hashStep(this.placeholder, step, 31);
      int step2 = StringJoin.hashStep(this.foreground, step1, 31);
      int step3 = StringJoin.hashStep(this.secondary, step2, 31);
      int step4 = StringJoin.hashStep(this.accent, step3, 31);
      int step5 = StringJoin.hashStep(this.warning, step4, 31);
      int step6 = StringJoin.hashStep(this.today, step5, 31);
      // The first three font names are folded in by nested combine calls, innermost first, and the
      // hash of displayFontFamily is added last.
      int combined = HashCombiner.combine(HashCombiner.combine(HashCombiner.combine(StringJoin.hashStep(this.border, step6, 31), 31, this.fontFamily), 31, this.boldFontFamily), 31, this.mediumFontFamily);
      return this.displayFontFamily.hashCode() + combined;
   }

   @Override
   public final String toString() {
      // Each helper call gets a value plus the label of the field after it, and appendLast closes
      // the text with a parenthesis.
      StringBuilder builder = StringJoin.start("PlayTheme(background=", this.background, ", surface=", this.surface, ", placeholder=");
      ViewDimens.appendIntFields(builder, this.placeholder, ", foreground=", this.foreground, ", secondary=");
      ViewDimens.appendIntFields(builder, this.secondary, ", accent=", this.accent, ", warning=");
      ViewDimens.appendIntFields(builder, this.warning, ", today=", this.today, ", border=");
      builder.append(this.border);
      builder.append(", fontFamily=");
      builder.append(this.fontFamily);
      builder.append(", boldFontFamily=");
      DpUtils.appendFields(builder, this.boldFontFamily, ", mediumFontFamily=", this.mediumFontFamily, ", displayFontFamily=");
      return ViewDimens.appendLast(builder, this.displayFontFamily, ")");
   }
}
