// Stand-in for androidx.emoji2 FontRequestEmojiCompatConfig (shrunk name g): field b is the font
// loader.
package androidx.emoji2.text;

public final class g {
    public final j_2 b;

    public g(j_2 loader) {
        this.b = loader;
    }
}
