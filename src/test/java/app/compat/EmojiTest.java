/*
 * Robolectric tests for EmojiInitializer. They cover loading the emoji font from a system font
 * provider on a worker thread, instant-app detection for the calling uid, and package lookups.
 * load blocks on a latch until either callback fires, then requires the callback's thread to end
 * within the join.
 */
package app.compat;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.*;
import android.content.pm.*;
import android.os.Binder;
import app.emoji.LoadCallback;
import com.google.android.gms.fonts.FontProvider;
import java.util.concurrent.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowBinder;

@RunWith(RobolectricTestRunner.class)
public class EmojiTest {
    final Context ctx = RuntimeEnvironment.getApplication();

    /** The font or error EmojiInitializer.load reports, once its worker thread has ended. */
    Object load() throws Exception {
        // Slot 0 receives the font or the Throwable, and slot 1 the thread the callback ran on.
        Object[] out = new Object[2];
        CountDownLatch done = new CountDownLatch(1);
        new EmojiInitializer(ctx, 1).load(new LoadCallback() {
            public void onLoaded(Object font) { end(font); }
            public void onFailed(Throwable e) { end(e); }
            void end(Object o) { out[0] = o; out[1] = Thread.currentThread(); done.countDown(); }
        });
        assertTrue(done.await(9, TimeUnit.SECONDS));
        ((Thread) out[1]).join(5000); // the pool would keep it 15 s
        assertFalse(((Thread) out[1]).isAlive());
        return out[0];
    }

    @Test
    public void emojiFontFromSystemProviderOrFailure() throws Exception {
        // With no provider resolvable, the load reports this message through onFailed rather than
        // throwing to the caller.
        assertEquals("EmojiCompat font provider not available on this device.", ((Throwable) load()).getMessage());
        FontProvider provider = Robolectric.setupContentProvider(FontProvider.class, "fonts.test");
        provider.font = new byte[] {0, 1, 0, 0, 42};
        ResolveInfo info = new ResolveInfo();
        ProviderInfo p = info.providerInfo = new ProviderInfo();
        p.authority = p.packageName = "fonts.test";
        p.applicationInfo = new ApplicationInfo();
        // The provider is marked as a system app and resolved for the LOAD_EMOJI_FONT action; with
        // that setup, load returns the provider's bytes.
        p.applicationInfo.flags = ApplicationInfo.FLAG_SYSTEM;
        shadowOf(ctx.getPackageManager()).addResolveInfoForIntent(new Intent("androidx.content.action.LOAD_EMOJI_FONT"), info);
        // The loaded font must be exactly the bytes the provider serves.
        assertArrayEquals(provider.font, (byte[]) load());
    }

    @Test
    public void instantAppAndPackageInfo() throws Exception {
        EmojiInitializer init = new EmojiInitializer(ctx, 3);
        String name = ctx.getPackageName();
        // The own package starts without the instant flag, so the answer is false until it is
        // reinstalled with it.
        assertFalse(init.isCallerInstantApp());
        PackageInfo own = ctx.getPackageManager().getPackageInfo(name, 0);
        own.applicationInfo.privateFlags |= ApplicationInfo.PRIVATE_FLAG_INSTANT;
        shadowOf(ctx.getPackageManager()).installPackage(own);
        assertTrue(init.isCallerInstantApp());
        ShadowBinder.setCallingUid(Binder.getCallingUid() + 1); // another caller, without a name
        // A uid with no package name counts as not instant, even though the own package is now
        // flagged.
        assertFalse(init.isCallerInstantApp());
        assertEquals(name, init.getPackageInfo(name, 0).packageName);
        assertEquals(name, init.getApplicationInfo(name, 0).packageName);
        Class<PackageManager.NameNotFoundException> nf = PackageManager.NameNotFoundException.class;
        assertThrows(nf, () -> init.getPackageInfo("no.such", 0));
        assertThrows(nf, () -> init.getApplicationInfo("no.such", 0));
        // Types 2 and 3 reject a null context at construction; type 1 only fails later, in
        // buildComponent.
        assertThrows(NullPointerException.class, () -> new EmojiInitializer(null, 2));
        assertThrows(NullPointerException.class, () -> new EmojiInitializer(null, 3));
    }
}
