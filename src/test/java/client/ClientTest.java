/*
 * Robolectric tests for the small adapters TypedWrapper builds around callbacks and platform
 * objects. They cover connection and failure handlers, binding reports, a ContentInfo builder,
 * input content info, measurement futures, an animator and a back-press callback, plus
 * LibraryVersion's null check. Callbacks append to the shared seen list, which assertions compare
 * whole and in call order.
 */
package client;

import static org.junit.Assert.*;

import android.animation.ValueAnimator;
import android.content.ClipData;
import android.content.ClipDescription;
import android.net.Uri;
import android.os.Bundle;
import android.view.ContentInfo;
import android.view.InputEvent;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.TextView;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.BackPressedCallback;
import api.ConnectionHandler;
import api.FailureHandler;
import app.compat.MeasurementFutures;
import app.version.LibraryVersion;
import app.version.TypedWrapper;
import contentinfo.ContentInfoHolder;
import inputapi.PlatformContentInfo;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import requests.MeasurementService;
import result.ConnectionStatus;

@RunWith(RobolectricTestRunner.class)
public class ClientTest {
    final List<Object> seen = new ArrayList<>();

    @Test
    public void clientCallbacksReachHandlersAndBindingReportBranches() {
        // The (Object) cast selects the constructor taking a callback object over any other
        // overload.
        TypedWrapper connection = new TypedWrapper(0, (Object) new ConnectionHandler() {
            public void handleConnected() { seen.add("connected"); }
            public void handleSuspended(int cause) { seen.add(cause); }
        });
        connection.onConnected();
        connection.onSuspended(3);
        ConnectionStatus failed = new ConnectionStatus(8);
        // The failure handler receives the very ConnectionStatus instance it was given.
        new TypedWrapper(0, (Object) (FailureHandler) seen::add).onFailure(failed);
        ClientBase client = new ClientBase() {
            public void requestService(Object accessor, Object args) { seen.add(args); }
            public Object getRequestArgs() { return "args"; }
        };
        TypedWrapper report = new TypedWrapper(0, client);
        report.onBindingReport(new ConnectionStatus(7)); // no failure listener: nothing
        // Status 0 makes the report call requestService with the client's getRequestArgs, so args
        // is recorded.
        report.onBindingReport(new ConnectionStatus(0));
        client.failureListener = seen::add;
        // With a listener set, a failing status reaches it; status 7 earlier had no listener and
        // added nothing.
        report.onBindingReport(failed);
        assertEquals(List.of("connected", 3, failed, "args", failed), seen);
    }

    @Test
    public void contentInfoBuildsHoldsAndRefusesNullViews() {
        ClipData clip = ClipData.newPlainText("l", "text");
        TypedWrapper builder = new TypedWrapper(clip, ContentInfo.SOURCE_CLIPBOARD);
        Bundle extras = new Bundle();
        extras.putString("k", "v");
        Uri link = Uri.parse("https://example.org/x");
        builder.setFlags(ContentInfo.FLAG_CONVERT_TO_PLAIN_TEXT);
        builder.setExtras(extras);
        builder.setLinkUri(link);
        // build returns a holder whose view exposes the clip, flags and source, and also the
        // wrapped platform ContentInfo with its link and extras.
        ContentInfoHolder holder = builder.build();
        assertSame(clip, holder.view.getClip());
        assertEquals(ContentInfo.FLAG_CONVERT_TO_PLAIN_TEXT, holder.view.getFlags());
        assertEquals(ContentInfo.SOURCE_CLIPBOARD, holder.view.getSource());
        assertEquals(link, holder.view.getWrapped().getLinkUri());
        assertEquals("v", holder.view.getWrapped().getExtras().getString("k"));
        // toString wraps the platform object's own toString.
        assertEquals("ContentInfoCompat{" + holder.view.getWrapped() + "}", holder.view.toString());

        Uri content = Uri.parse("content://a/b");
        // Arguments are the content URI, its description and the link URI.
        TypedWrapper input = new TypedWrapper(content, new ClipDescription("d", new String[] {"image/png"}), link);
        assertEquals(content, ((PlatformContentInfo) input.value).info.getContentUri());
        // Null views are refused at construction.
        assertThrows(NullPointerException.class, () -> new TypedWrapper((EditText) null));
        assertThrows(NullPointerException.class, () -> new TypedWrapper((TextView) null));
    }

    @Test
    public void measurementFuturesCompleteAfterTheServiceCall() throws Exception {
        MeasurementFutures api = new MeasurementFutures(new MeasurementService() {
            // The status is the number of recorded entries, so after one source (two entries) and
            // one trigger it is 3.
            public int getMeasurementApiStatus() { return seen.size(); }
            public void registerSource(Uri source, InputEvent event) { seen.add(source); seen.add(event); }
            public void registerTrigger(Uri trigger) { seen.add(trigger); }
        });
        Uri source = Uri.parse("https://s.example/");
        Uri trigger = Uri.parse("https://t.example/");
        MotionEvent event = MotionEvent.obtain(0, 0, 0, 0, 0, 0);
        // Each future completes with null once the service method has run.
        assertNull(api.registerSource(source, event).get(5, TimeUnit.SECONDS));
        assertNull(api.registerTrigger(trigger).get(5, TimeUnit.SECONDS));
        assertEquals(List.of(source, event, trigger), seen);
        assertEquals(3, api.getMeasurementApiStatus().get(5, TimeUnit.SECONDS));
        // Null requests throw at the call itself, not through a failed future.
        assertThrows(NullPointerException.class, () -> api.deleteRegistrations(null));
        assertThrows(NullPointerException.class, () -> api.registerSourceRequest(null));
        assertThrows(NullPointerException.class, () -> api.registerWebTriggerRequest(null));
        assertThrows(NullPointerException.class, () -> api.registerWebSourceRequest(null));
    }

    @Test
    public void animationEndsBackPressPopsAndNullVersionRejected() {
        ValueAnimator animator = ValueAnimator.ofInt(0, 10);
        animator.start();
        // end jumps the animator to its final value 10 and stops it.
        new TypedWrapper(0, animator).end();
        assertFalse(animator.isRunning());
        assertEquals(10, animator.getAnimatedValue());

        FragmentManager manager = new FragmentManager();
        manager.backStack.add("a");
        manager.backStack.add("b");
        // handleOnBackPressed pops the top entry, b.
        new TypedWrapper(0, new BackPressedCallback(manager)).handleOnBackPressed();
        assertEquals(List.of("a"), new ArrayList<>(manager.backStack));

        assertThrows(NullPointerException.class, () -> new LibraryVersion("lib", null));
    }
}
