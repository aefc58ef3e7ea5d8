/*
 * Wraps a compiled java.util.regex Pattern to offer whole-input matching, a boolean match test and
 * two replace forms. matchEntire and the callback replace wrap the Matcher in MatchResultHolder
 * objects, and the callback replace steps through matches with RegexUtils.find.
 */
package unnamed;

import java.io.Serializable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kotlin.jvm.functions.Function1;

public final class JvmRegex implements Serializable {
  public final Pattern nativePattern;

  // The options argument is ignored; the pattern is always compiled case-insensitively.
  public JvmRegex(String pattern, int options) {
    Pattern compile = Pattern.compile(pattern, Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE);
    this.nativePattern = compile;
  }

  /**
   * Returns null when the whole input doesn't match, otherwise a holder over the matcher that just
   * succeeded.
   */
  public final MatchResultHolder matchEntire(CharSequence input) {
    Matcher matcher = this.nativePattern.matcher(input);
    if (!matcher.matches())
      return null;
    return new MatchResultHolder(matcher, input);
  }

  public final boolean matches(CharSequence input) {
    return this.nativePattern.matcher(input).matches();
  }

  public final String replace(String input, String replacement) {
    // replaceAll treats $ and backslash in the replacement as group references and escapes, not
    // literal text.
    String replacement1 = this.nativePattern.matcher(input).replaceAll(replacement);
    return replacement1;
  }

  /**
   * Builds the result from the text between matches plus the transform's output for each match;
   * for example, pattern \d over "a1b2" with a transform returning "#" gives "a#b#".
   */
  public final String replace(String input, Function1 transform) {
    Matcher matcher = this.nativePattern.matcher(input);
    MatchResultHolder match = RegexUtils.find(matcher, 0, input);
    // With no match at all, the input comes back unchanged.
    if (match == null)
      return input.toString();
    int lastIndex = input.length();
    StringBuilder sb = new StringBuilder(lastIndex);
    int lastStart = 0;
    do {
      // Copies the unmatched text from the end of the previous match up to this match's start.
      sb.append(input, lastStart, match.getRange().start);
      sb.append((CharSequence) transform.invoke(match));
      int endInclusive = match.getRange().endInclusive;
      int emptyStep = 1;
      lastStart = endInclusive + 1;
      CharSequence matchInput = match.input;
      Matcher matchMatcher = match.matcher;
      int end = matchMatcher.end();
      if (matchMatcher.end() != matchMatcher.start()) {
        emptyStep = 0;
      }
      // An empty match advances by one character to avoid matching at the same place again.
      int nextStart = end + emptyStep;
      if (nextStart <= matchInput.length()) {
        Matcher nextMatcher = matchMatcher.pattern().matcher(matchInput);
        match = RegexUtils.find(nextMatcher, nextStart, matchInput);
      } else {
        match = null;
      }
    } while (lastStart < lastIndex && match != null);
    if (lastStart < lastIndex)
      sb.append(input, lastStart, lastIndex);
    return sb.toString();
  }

  @Override
  public final String toString() {
    return this.nativePattern.toString();
  }

  /**
   * Compiles with default flags, unlike the two-argument constructor.
   */
  public JvmRegex(String pattern) {
    Pattern compile = Pattern.compile(pattern);
    this.nativePattern = compile;
  }
}
