/*
 * Robolectric tests for the transport layer. They cover DefaultScheduler storing decorated events
 * per TransportContext in EventStore's SQLite database, FeatureDispatcher's per-type apply,
 * create, extract and then results, and EmojiInitializer.buildComponent. context builds a
 * TransportContext through the builder, setting priority and extras directly on its fields. Tests
 * that change static state, the scheduler's logger handlers or TypedWrapper.instance, undo it
 * before returning.
 */
package app.transport;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.ContextWrapper;
import android.database.DatabaseUtils;
import android.database.MatrixCursor;
import android.database.sqlite.SQLiteDatabase;

import app.backend.Backend;
import app.compat.EmojiInitializer;
import app.compat.FeatureDispatcher;
import app.core.Handle;
import app.delivery.DecoratingBackend;
import app.executors.DefaultExecutor;
import app.inject.CachingProvider;
import app.priority.Priorities;
import app.scheduling.DefaultScheduler;
import app.store.EventStore;
import app.version.LibraryVersion;
import app.version.LibraryVersionSet;
import app.version.TypedWrapper;

import java.util.*;
import java.util.logging.Handler;
import java.util.logging.LogRecord;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TransportTest {
    private final Context app = RuntimeEnvironment.getApplication();

    private static TransportContext context(String backend, int priority, byte[] extras) {
        app.builder.ContextBuilder b = TransportContext.builder().setBackendName(backend);
        // The assertions below show 0 maps to DEFAULT and 1 to VERY_LOW.
        b.priority = Priorities.fromValue(priority);
        b.extras = extras;
        return b.build();
    }

    @Test
    public void scheduleStoresDecoratedEventOnceAContext() {
        EventStore store = new EventStore(app);
        Map<String, Backend> registry = new HashMap<>();
        registry.put("cct", new DecoratingBackend());
        // Runnable::run makes scheduling synchronous, so rows exist as soon as schedule returns.
        DefaultScheduler scheduler = new DefaultScheduler(Runnable::run, registry, store);
        byte[] extras = {1, 2, 3};
        for (int i = 0; i < 2; i++) {
            // Both events get contexts with equal extras, so they share one stored context; clone
            // keeps the expected array separate from the stored one.
            scheduler.schedule(context("cct", 1, extras.clone()), new Event(new byte[]{9}, new HashMap<>()));
        }
        // A different priority and null extras give a second context.
        scheduler.schedule(context("cct", 0, null), new Event(new byte[]{8}, new HashMap<>()));
        List<String> logged = new ArrayList<>();
        Handler h = new Handler() {
            public void publish(LogRecord r) { logged.add(r.getMessage()); }
            public void flush() {}
            public void close() {}
        };
        // The handler is attached only around the unregistered-backend call, so its warning is the
        // only message captured.
        DefaultScheduler.logger.addHandler(h);
        scheduler.schedule(context("nope", 0, null), new Event(new byte[]{7}, new HashMap<>()));
        DefaultScheduler.logger.removeHandler(h);
        assertEquals(Collections.singletonList("Transport backend 'nope' is not registered"), logged);

        SQLiteDatabase db = store.getWritableDatabase();
        // Three rows, because the unregistered backend stored nothing.
        assertEquals(3, DatabaseUtils.queryNumEntries(db, "events"));
        // Every stored row's metadata mentions model, showing that each event was decorated before
        // storage.
        assertEquals(3, DatabaseUtils.queryNumEntries(db, "events", "metadata LIKE '%model%'"));
        // Type 24 applied to the database returns the distinct contexts: three events collapse
        // into two.
        List<?> contexts = (List<?>) new FeatureDispatcher(24).apply(db);
        assertEquals(2, contexts.size());
        for (Object o : contexts) {
            TransportContext c = (TransportContext) o;
            assertEquals("cct", c.backendName);
            // Null extras identify the priority-0 context, and the other is the one scheduled
            // twice.
            if (c.extras == null) {
                assertEquals(Priorities.DEFAULT, c.priority);
            } else {
                assertEquals(Priorities.VERY_LOW, c.priority);
                assertArrayEquals(extras, c.extras);
            }
        }
        store.close();
    }

    @Test
    public void otherTypesReportWhetherCursorHasRows() {
        MatrixCursor cursor = new MatrixCursor(new String[]{"a"});
        // For type 1, apply on a Cursor reports whether it has any row.
        assertEquals(false, new FeatureDispatcher(1).apply(cursor));
        cursor.addRow(new Object[]{1});
        assertEquals(true, new FeatureDispatcher(1).apply(cursor));
    }

    @Test
    public void buildComponentHoldsContextAndWrapsSharedOnce() {
        Context wrapper = new ContextWrapper(app);
        RuntimeComponent c = new EmojiInitializer(wrapper, 1).buildComponent();
        // Type 1 keeps the context exactly as given, while types 3 and 4 store the application
        // context.
        assertSame(wrapper, c.contextHolder.context);
        assertSame(app, new EmojiInitializer(wrapper, 3).buildComponent().contextHolder.context);
        assertSame(app, new EmojiInitializer(wrapper, 4).buildComponent().contextHolder.context);
        assertTrue(c.rootProvider != null && c.registryProvider != null && c.contextProvider != null && c.mainProvider != null);
        CachingProvider shared = (CachingProvider) c.sharedProvider;
        assertTrue(shared.delegate instanceof CompositeProvider);
        // wrap returns a provider that already caches unchanged instead of wrapping it twice.
        assertSame(shared, CachingProvider.wrap(shared));
        // A null context passes construction for type 1 and fails only on building, as
        // IllegalStateException.
        assertThrows(IllegalStateException.class, () -> new EmojiInitializer(null, 1).buildComponent());
    }

    @Test
    public void createGivesExecutorsComponentsAndVersions() {
        Handle container = new Handle(app, new LibraryVersion("a", "1"), "x", new LibraryVersion("b", "2"));
        Set<Object> executors = new HashSet<>();
        // Types 7 to 9 each give one cached executor per container, and all three differ.
        for (int type = 7; type <= 9; type++) {
            Object e = new FeatureDispatcher(type).create(container);
            assertSame(e, new FeatureDispatcher(type).create(container));
            executors.add(e);
        }
        assertEquals(3, executors.size());
        assertSame(DefaultExecutor.INSTANCE, new FeatureDispatcher(10).create(container));
        for (int type = 11; type <= 13; type++) {
            // Types 11 to 13 build components that hold the application context.
            assertSame(app, ((RuntimeComponent) new FeatureDispatcher(type).create(container)).contextHolder.context);
        }
        Object id = new FeatureDispatcher(14).create(container);
        // Type 14 yields a new value on every call.
        assertNotEquals(id, new FeatureDispatcher(14).create(container));

        // With the instance cleared, type 0 builds the set from the container's LibraryVersion
        // arguments only; the plain string x is left out.
        TypedWrapper.instance = null;
        assertEquals("a/1 b/2", ((LibraryVersionSet) new FeatureDispatcher(0).create(container)).describe());
        ((Set) TypedWrapper.instance.value).add(new LibraryVersion("c", "3"));
        assertEquals("a/1 b/2 c/3", ((LibraryVersionSet) new FeatureDispatcher(0).create(container)).describe());
        // Reset so no other test sees the extra version.
        TypedWrapper.instance = null;
    }

    @Test
    public void extractReadsPlatformValuesAndThenGivesCodes() {
        // Type 2 gives the target SDK, and type 3 gives 24 under this runtime.
        assertEquals(String.valueOf(app.getApplicationInfo().targetSdkVersion), new FeatureDispatcher(2).extract(app));
        assertEquals("24", new FeatureDispatcher(3).extract(app));
        // Type 4 is empty until the watch feature is present, then watch; type 0 is empty until an
        // installer is set.
        assertEquals("", new FeatureDispatcher(4).extract(app));
        assertEquals("", new FeatureDispatcher(0).extract(app));
        shadowOf(app.getPackageManager()).setSystemFeature("android.hardware.type.watch", true);
        assertEquals("watch", new FeatureDispatcher(4).extract(app));
        app.getPackageManager().setInstallerPackageName(app.getPackageName(), "my store/x");
        // Spaces and slashes in the installer name become underscores: my store/x gives
        // my_store_x.
        assertEquals("my_store_x", new FeatureDispatcher(0).extract(app));
        // then ignores its null argument here and returns a fixed code per type: 403 for 15 and -1
        // for 14.
        assertEquals(403, new FeatureDispatcher(15).then(null));
        assertEquals(-1, new FeatureDispatcher(14).then(null));
    }
}
