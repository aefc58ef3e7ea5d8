/*
 * Three constants whose ordinals are 0, 1 and 2 in declared order.
 */
package unnamed;

public enum StyleBodyKind {
    ATTRIBUTE,
    STYLE_BODY,
    CDATA_STYLE_BODY
}
