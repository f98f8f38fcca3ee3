/*
 * Exposes one public int array of eleven entries, kept in the order written.
 */
package ui.attrs;

public final class ThemeAttrs {
    // Attribute resource ids of a styleable.
    public final static int THEME_ATTRS[] = new int[] {
        2130968863,
        2130968864,
        2130968865,
        2130968866,
        2130968867,
        2130968868,
        2130968869,
        2130968870,
        2130968871,
        2130968872,
        2130968873
    };
}
