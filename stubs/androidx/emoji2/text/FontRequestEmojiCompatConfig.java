// Stand-in for androidx.emoji2 FontRequestEmojiCompatConfig: holds the font loader.
package androidx.emoji2.text;

public final class FontRequestEmojiCompatConfig {
    public final MetadataRepoLoader metadataLoader;

    public FontRequestEmojiCompatConfig(MetadataRepoLoader loader) {
        this.metadataLoader = loader;
    }
}
