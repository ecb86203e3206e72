// Stand-in for androidx.emoji2 EmojiCompat.MetadataRepoLoader: loads the emoji font and tells the
// callback.
package androidx.emoji2.text;

import app.emoji.LoadCallback;

public interface MetadataRepoLoader {
    void load(LoadCallback callback);
}
