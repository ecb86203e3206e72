/*
 * Robolectric tests for session tracking, log forwarding, error events and consent codes, all
 * driven through TypedWrapper with an AnalyticsHost that records properties, events and
 * preferences. onWorker runs a Runnable on a new thread and waits for it, because startSession
 * refuses the main thread. importance sets the importance this process reports, so foreground
 * checks can be steered. Each test builds its own wrapper.
 */
package analytics;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.os.*;
import app.version.TypedWrapper;
import java.lang.reflect.Field;
import java.util.*;
import java.util.concurrent.FutureTask;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsTest {
    final AnalyticsHost host = new AnalyticsHost();

    static void onWorker(Runnable r) throws Exception {
        FutureTask<Object> task = new FutureTask<>(r, null);
        new Thread(task).start();
        // get blocks until the thread ends and rethrows any exception from r inside an
        // ExecutionException, so an assertion failure on the worker still fails the test.
        task.get();
    }

    static void importance(int value) {
        ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo();
        info.pid = android.os.Process.myPid();
        info.importance = value;
        // Replaces the process list so only this pid appears, with the given importance; 100
        // equals IMPORTANCE_FOREGROUND and 400 equals IMPORTANCE_CACHED.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ActivityManager.class)).setProcesses(List.of(info));
    }

    @Test
    public void sessions() throws Exception {
        int[] expired = {0};
        // Each coordinator call bumps the counter; it must read 2 after the third startSession.
        host.coordinator = () -> expired[0]++;
        SessionTracker tracker = new SessionTracker(host);
        TypedWrapper w = new TypedWrapper(0, tracker);
        tracker.initialized = true;
        assertThrows(IllegalStateException.class, () -> w.startSession(false, 1L)); // main thread
        host.prefs.referrer.set("ref");
        // 3_612_345 ms truncates to 3612 s, the session id expected below, while the property
        // keeps the raw milliseconds as its timestamp.
        long t = 3_612_345L;
        // Two starts a minute apart produce the two events checked below: one carrying _sid, and
        // an _ssr event carrying the stored referrer as _ffr.
        onWorker(() -> { w.startSession(false, t); w.startSession(false, t + 60_000); });
        List<Object[]> events = host.eventLogger.events;
        assertArrayEquals(new Object[] {"auto", "_sid", 3612L, t}, host.eventLogger.properties.get(0));
        assertEquals(3612L, ((Bundle) events.get(0)[2]).getLong("_sid"));
        assertEquals("_ssr ref", events.get(1)[1] + " " + ((Bundle) events.get(1)[2]).getString("_ffr"));
        // A completed start leaves no session start pending.
        assertFalse(host.prefs.pendingSessionStart.get());
        host.enabled = false;
        onWorker(() -> w.startSession(false, t + 60_000 + 31 * 60_000)); // 31 idle minutes
        // The counter reaches two even with analytics disabled, yet the disabled start adds no
        // events.
        assertEquals(2, expired[0]);
        host.enabled = true;
        importance(400);
        // With the process in the background, checkForeground only marks a start as pending and
        // logs nothing.
        onWorker(w::checkForeground);
        assertTrue(host.prefs.pendingSessionStart.get());
        assertEquals(2, events.size());
        importance(100);
        // Back in the foreground, the pending start runs, adding two events and clearing the flag.
        onWorker(w::checkForeground);
        assertEquals(4, events.size()); // 2 before, none while disabled or in the background
        assertFalse(host.prefs.pendingSessionStart.get());
    }

    @Test
    public void logForwardingAndErrorEvents() throws Exception {
        List<String> seen = new ArrayList<>();
        for (Field f : Logger.class.getFields()) {
            // Replaces every public Logger field with a channel that records the field name and
            // the message, so the expected list shows which channel each logEvent call reached.
            f.set(host.logger, new LogChannel(4) { public void log(String m) { seen.add(f.getName() + " " + m); } });
        }
        TypedWrapper w = new TypedWrapper(0, new LogForwarder(host));
        List<Integer> none = List.of();
        // The first argument picks the level (1 trace, 2 error, 3 info, 4 debug, 5 warn). For 2
        // and 5, the booleans pick the channel: true,false picks Alt, false,false picks Other, and
        // false,true picks the plain one. Arguments follow ': ' joined by ', ', yet the debug call
        // e drops its four arguments.
        w.logEvent(1, "a", none, false, true);
        w.logEvent(2, "b", List.of(1), true, false);
        w.logEvent(2, "c", List.of(1, 2), false, false);
        w.logEvent(2, "d", List.of(1, 2, 3), false, true);
        w.logEvent(4, "e", List.of(1, 2, 3, 4), false, true);
        w.logEvent(5, "f", none, true, true);
        w.logEvent(5, "g", none, false, false);
        w.logEvent(5, "h", none, false, true);
        w.logEvent(3, "i", none, false, true);
        assertEquals(List.of("traceLog a", "errorLogAlt b: 1", "errorLogOther c: 1, 2", "errorLog d: 1, 2, 3",
                "debugLog e", "warnLogAlt f", "warnLogOther g", "warnLog h", "infoLog i"), seen);
        Bundle params = new Bundle();
        TypedWrapper listener = new TypedWrapper(0, host.eventLogger);
        // An empty origin is logged under auto as an _err event carrying the same Bundle; a
        // non-empty origin throws instead.
        listener.onEvent("", "x", params);
        assertArrayEquals(new Object[] {"auto", "_err", params}, Arrays.copyOf(host.eventLogger.events.get(0), 3));
        assertThrows(IllegalStateException.class, () -> listener.onEvent("app", "x", params));
    }

    @Test
    public void consentAndStatus() {
        // Starting from 100, the code pairs (-30,-10), (-20,30) and (0,7) leave the string at 113,
        // 124 and 120 in turn.
        TypedWrapper c = new TypedWrapper(21);
        StringBuilder got = new StringBuilder(c.toString());
        int[] codes = {-30, -10, -20, 30, 0, 7};
        for (int i = 0; i < codes.length; i += 2) {
            c.setConsentFromCode(ConsentType.AD_STORAGE, codes[i]);
            c.setConsentFromCode(ConsentType.ANALYTICS_STORAGE, codes[i + 1]);
            got.append(' ').append(c);
        }
        assertEquals("100 113 124 120", got.toString());
        String status = "";
        // Only the single characters 1, 0 and + map to a status; any other character, a longer
        // string, an empty string or null gives UNINITIALIZED.
        for (String s : new String[] {"1", "0", "+", "x", "10", "", null}) {
            status += TypedWrapper.ofSingleChar(s).value + " ";
        }
        assertEquals("GRANTED DENIED POLICY UNINITIALIZED UNINITIALIZED UNINITIALIZED UNINITIALIZED ", status);
    }
}
