/*
 * Starts the app the way a device would and checks each screen in turn. It confirms the
 * Application class, builds the launcher activity, and advances the paused main looper's clock to
 * just before and then to the 2 s mark. It then checks that MainActivity is started exactly once
 * and that the launcher finishes. Next it builds MainActivity from that same intent and checks
 * that its WebView is the content root and that it loaded the shop URL. The second test closes one
 * splash early, recreates another, and expects a single start.
 */
package com.ixveza.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.ViewGroup;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Starts the app as a phone would: the Application, the launcher, and after its 2 s delay the
 * main screen; prints what is shown. README's start command runs this test alone.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherOpensTheShopAfterTwoSeconds() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof Zaryaalapp);
        long created = SystemClock.uptimeMillis();
        ActivityController<MyLauncherActivity> launcher = Robolectric.buildActivity(MyLauncherActivity.class).setup();
        long shown = SystemClock.uptimeMillis();
        System.out.println("Screen: " + launcher.get().getClass().getSimpleName());

        // The delay is posted somewhere between created and shown, so its deadline is at least
        // created + 2000. Idling to created + 1999 must leave it unfired: for example, created 100
        // and shown 100 give 1999 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(created + 1999 - shown));
        assertNull(shadowOf(launcher.get()).peekNextStartedActivity());
        // Idles to shown + 2000, which reaches the deadline wherever during setup the delay was
        // posted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(shown + 2000 - SystemClock.uptimeMillis()));
        Intent next = shadowOf(launcher.get()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(launcher.get().isFinishing());
        // Five more seconds must bring no further start, so the delayed start fires once.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertNull(shadowOf(launcher.get()).getNextStartedActivity());

        // Building with next gives MainActivity exactly the intent the launcher sent.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // The WebView must be the first child of the content frame, not nested inside another
        // layout.
        assertSame(main.webView, ((ViewGroup) main.findViewById(android.R.id.content)).getChildAt(0));
        String url = shadowOf(main.webView).getLastLoadedUrl();
        assertEquals("https://shop.example", url);
        System.out.println("Screen: " + main.getClass().getSimpleName() + ", WebView URL: " + url);
    }

    @Test
    public void leavingOrTurningTheSplashStartsTheShopOnceAtMost() {
        // This splash is destroyed before its 2 s pass, and its own started intents are never
        // inspected. The idle below still runs anything it left posted.
        Robolectric.buildActivity(MyLauncherActivity.class).setup().pause().stop().destroy();
        ActivityController<MyLauncherActivity> turned = Robolectric.buildActivity(MyLauncherActivity.class).setup().recreate();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // After every delay has run, exactly one start is queued for the recreated activity: one
        // non-null intent and then null.
        assertNotNull(shadowOf(turned.get()).getNextStartedActivity());
        assertNull(shadowOf(turned.get()).getNextStartedActivity());
    }
}
