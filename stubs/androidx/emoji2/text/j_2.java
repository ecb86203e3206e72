// Stand-in for androidx.emoji2 EmojiCompat.MetadataRepoLoader (shrunk name j_2): loads the emoji
// font and tells the callback.
package androidx.emoji2.text;

import app.emoji.LoadCallback;

public interface j_2 {
    void a(LoadCallback callback);
}
