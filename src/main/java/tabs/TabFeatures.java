/*
 * Holds two flags, fixed in the constructor, saying whether nav-bar color and color-scheme
 * customisations are supported.
 */
package tabs;

/**
 * The custom-tabs customisations a browser's service supports.
 */
public final class TabFeatures {
    public final boolean navBarColor;
    public final boolean colorScheme;

    public TabFeatures(boolean navBarColor, boolean colorScheme) {
        this.navBarColor = navBarColor;
        this.colorScheme = colorScheme;
    }
}
