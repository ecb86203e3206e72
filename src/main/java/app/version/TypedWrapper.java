/*
 * Wraps one object of many different kinds in a single class, with an integer tag, set by each
 * constructor, recording what the value field holds. Each listener, view or helper method casts
 * value to the one type it needs, so a method only works on a wrapper built with the matching kind
 * of value. The session methods share state through the host's prefs: checkForeground and
 * startSession set a pending-start flag, and beginSession clears it while writing the new session
 * id and recording the start events. Consent maps, a per-package browser feature cache and log
 * routing follow the same cast-and-delegate pattern, and toString output depends on the tag.
 */
package app.version;

import analytics.AnalyticsEventListener;
import analytics.AnalyticsHost;
import analytics.ConsentSource;
import analytics.ConsentType;
import analytics.EventLogger;
import analytics.LogChannel;
import analytics.LogForwarder;
import analytics.Logger;
import analytics.ServiceComponent;
import analytics.SessionPrefs;
import analytics.SessionTracker;
import analytics.StatusValue;
import analytics.StatusValues;

import anim.AnimationHandle;

import api.ConnectionHandler;
import api.FailureHandler;

import base.Component;

import browser.KnownBrowsers;
import browser.SizedStore;

import app.checks.Checks;

import client.Asserts;
import client.BindingReportListener;
import client.ClientBase;
import client.ConnectionListener;
import client.FailureListener;

import contentinfo.ContentInfoApi;
import contentinfo.ContentInfoBuilderView;
import contentinfo.ContentInfoHolder;
import contentinfo.ContentInfoView;

import app.intents.LaunchRequest;

import display.TextViewHelper;

import edit.EditTextHelper;

import input.LegacyContentInfo;

import inputapi.PlatformContentInfo;

import result.ConnectionStatus;

import tabs.TabFeatures;

import time.TimeSource;

import android.animation.Animator;
import android.app.ActivityManager;
import android.content.ClipData;
import android.content.ClipDescription;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.ContentInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.BackPressedCallback;

import java.util.Collections;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

public final class TypedWrapper implements ConnectionListener, BindingReportListener, FailureListener, ContentInfoView, ContentInfoBuilderView, AnalyticsEventListener, AnimationHandle {

    /**
     * Static and volatile, so a write from one thread is seen by reads on other threads.
     */
    public static volatile TypedWrapper instance;

    public final int type;
    public Object value;

    // The type tag decides which kind of value is created and wrapped.
    public TypedWrapper(int i) {
        // Tag 1 gets a SizedStore of size 6, tag 12 a CopyOnWriteArrayList, tag 21 an empty
        // EnumMap keyed by ConsentType, and any other tag a HashSet, which is the type
        // getUnmodifiableSet casts to.
        this.type = i;
        switch (i) {
            case 1:
                this.value = new SizedStore(6);
                return;
            case 12:
                this.value = new CopyOnWriteArrayList<>();
                new HashMap<>();
                return;
            case 21:
                this.value = new EnumMap<>(ConsentType.class);
                return;
            default:
                this.value = new HashSet<>();
                return;
        }
    }

    /**
     * Tag 23; the component is checked for null before it is stored.
     */
    public TypedWrapper(ServiceComponent component) {
        this.type = 23;
        Asserts.checkNotNull(component);
        this.value = component;
    }

    /**
     * A non-zero color-scheme extra wins. A missing or zero extra falls back to the system
     * night-mode bits: UI_MODE_NIGHT_YES means night, which returns 2; anything else returns 1.
     */
    public static int getColorScheme(Context context, LaunchRequest spec) {
        Integer num;
        // The request's builder is built on each call just to read the intent extras; when there
        // are no extras, num stays null and the night-mode fallback applies.
        Bundle extras = spec.builder.build().intent.getExtras();
        if (extras == null) {
            num = null;
        } else {
            num = (Integer) extras.get("androidx.browser.customtabs.extra.COLOR_SCHEME");
        }
        if (num != null && num.intValue() != 0) {
            return num.intValue();
        }
        if ((context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES) {
            return 2;
        }
        return 1;
    }

    /**
     * Only a string of exactly one character is mapped through StatusValues.fromChar; null, "" or
     * "ab" keep UNINITIALIZED, and the result is always wrapped with tag 22.
     */
    public static TypedWrapper ofSingleChar(String str) {
        StatusValue status;
        status = StatusValue.UNINITIALIZED;
        if (!TextUtils.isEmpty(str) && str.length() <= 1) {
            status = StatusValues.fromChar(str.charAt(0));
        }
        return new TypedWrapper(22, status);
    }

    /**
     * Each interface method below casts value to the type it needs, so calling one on a wrapper
     * holding a different kind throws ClassCastException.
     */
    @Override // ConnectionListener
    public final void onSuspended(int i) {
        ((ConnectionHandler) this.value).handleSuspended(i);
    }

    @Override // ContentInfoView
    public final ClipData getClip() {
        return ((ContentInfo) this.value).getClip();
    }

    @Override // ConnectionListener
    public final void onConnected() {
        ((ConnectionHandler) this.value).handleConnected();
    }

    @Override // FailureListener
    public final void onFailure(ConnectionStatus status) {
        ((FailureHandler) this.value).handleFailure(status);
    }

    @Override // ContentInfoBuilderView
    public final ContentInfoHolder build() {
        // The built ContentInfo is wrapped in a new tag 11 wrapper, so the holder's view methods
        // cast it back to ContentInfo.
        return new ContentInfoHolder(new TypedWrapper(((ContentInfo.Builder) this.value).build()));
    }

    @Override // ContentInfoView
    public final int getFlags() {
        return ((ContentInfo) this.value).getFlags();
    }

    @Override // BindingReportListener
    public final void onBindingReport(ConnectionStatus status) {
        // Status code 0 means success and the client requests its service with its own arguments;
        // any other code goes to the client's failure listener, or is dropped when none is set.
        boolean success = status.code == 0;
        ClientBase client = (ClientBase) this.value;
        if (!success) {
            FailureListener listener = client.failureListener;
            if (listener != null) {
                listener.onFailure(status);
                return;
            }
            return;
        }
        client.requestService(null, client.getRequestArgs());
    }

    @Override // ContentInfoView
    public final ContentInfo getWrapped() {
        return (ContentInfo) this.value;
    }

    @Override // ContentInfoBuilderView
    public final void setExtras(Bundle bundle) {
        ContentInfoApi.applyExtras((ContentInfo.Builder) this.value, bundle);
    }

    @Override // ContentInfoBuilderView
    public final void setLinkUri(Uri uri) {
        ContentInfoApi.applyLinkUri((ContentInfo.Builder) this.value, uri);
    }

    @Override // ContentInfoView
    public final int getSource() {
        return ((ContentInfo) this.value).getSource();
    }

    @Override // AnimationHandle
    public final void end() {
        ((Animator) this.value).end();
    }

    @Override // ContentInfoBuilderView
    public final void setFlags(int i) {
        ContentInfoApi.applyFlags((ContentInfo.Builder) this.value, i);
    }

    /**
     * Tag 15; the platform-backed info is used from API level N_MR1 upward, the legacy one below
     * it.
     */
    public TypedWrapper(Uri uri, ClipDescription clipDescription, Uri linkUri) {
        Object info;
        this.type = 15;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            info = new PlatformContentInfo(uri, clipDescription, linkUri);
        } else {
            info = new LegacyContentInfo(uri, clipDescription, linkUri, 2, false);
        }
        this.value = info;
    }

    public TypedWrapper(int i, boolean marker) {
        this.type = i;
    }

    /**
     * Tag 10; value holds a ContentInfo builder that the setters mutate until build() is called.
     */
    public TypedWrapper(ClipData clipData, int i) {
        this.type = 10;
        this.value = ContentInfoApi.newBuilder(clipData, i);
    }

    public TypedWrapper(ContentInfo contentInfo) {
        this.type = 11;
        // Calling getClass on the argument throws NullPointerException for null before anything is
        // stored.
        contentInfo.getClass();
        this.value = contentInfo;
    }

    public TypedWrapper(EditText editText) {
        this.type = 18;
        Checks.notNull(editText, "editText cannot be null");
        this.value = new EditTextHelper(editText);
    }

    public TypedWrapper(TextView textView) {
        this.type = 19;
        Checks.notNull(textView, "textView cannot be null");
        this.value = new TextViewHelper(textView);
    }

    /**
     * Tag 21; entries are copied into a fresh map, so later setConsent calls change this copy and
     * never the caller's map.
     */
    public TypedWrapper(EnumMap enumMap) {
        this.type = 21;
        EnumMap copy = new EnumMap(ConsentType.class);
        this.value = copy;
        copy.putAll(enumMap);
    }

    public TypedWrapper(int i, Object value) {
        this.type = i;
        this.value = value;
    }

    public final String toString() {
        int i = this.type;
        Object wrapped = this.value;
        switch (i) {
            // Tag 3 treats value as a String, e.g. "abc" becomes "<abc>".
            case 3:
                StringBuilder sb = new StringBuilder();
                sb.append("<");
                sb.append((String) wrapped);
                sb.append(">");
                return sb.toString();
            case 11:
                StringBuilder sb2 = new StringBuilder("ContentInfoCompat{");
                sb2.append((ContentInfo) wrapped);
                sb2.append("}");
                return sb2.toString();
            case 21:
                // Tag 21 gives "1" followed by one symbol per ConsentType in enum declaration
                // order; a type with no entry contributes the UNSET symbol, so the length is
                // always one more than the number of consent types.
                StringBuilder sb3 = new StringBuilder("1");
                for (ConsentType consentType : ConsentType.values()) {
                    ConsentSource source = (ConsentSource) ((EnumMap) wrapped).get(consentType);
                    if (source == null) {
                        source = ConsentSource.UNSET;
                    }
                    sb3.append(source.symbol);
                }
                return sb3.toString();
            default:
                return super.toString();
        }
    }

    /**
     * Steps run in a set order: record last activity, log the elapsed-realtime start, set the
     * "_sid" user property, store the id in prefs, clear the pending flag, then record the "_s"
     * event and, when a referrer is stored, an "_ssr" event.
     */
    public final void beginSession(long timestamp) {
        SessionTracker tracker = (SessionTracker) this.value;
        tracker.checkOnWorker();
        AnalyticsHost host = (AnalyticsHost) tracker.host;
        // A disabled host returns before anything is written, so a pending start stays pending.
        if (!host.isEnabled()) {
            return;
        }
        SessionPrefs prefs = host.prefs;
        AnalyticsHost.ensurePrefs(prefs);
        prefs.lastActivity.set(timestamp);
        host.clock.getClass();
        long elapsedRealtime = SystemClock.elapsedRealtime();
        Logger logger = host.logger;
        AnalyticsHost.ensureLogger(logger);
        Long elapsed = Long.valueOf(elapsedRealtime);
        LogChannel channel = logger.debugLog;
        channel.logArg(elapsed, "Session started, time");
        // The session id is the timestamp in whole seconds, truncated: 5250 ms gives 5.
        long sessionSeconds = timestamp / 1000L;
        Long sessionId = Long.valueOf(sessionSeconds);
        EventLogger eventLogger = host.eventLogger;
        AnalyticsHost.ensureEventLogger(eventLogger);
        eventLogger.setProperty(timestamp, sessionId, "auto", "_sid");
        AnalyticsHost.ensurePrefs(prefs);
        prefs.sessionId.set(sessionSeconds);
        prefs.pendingSessionStart.set(false);
        Bundle bundle = new Bundle();
        bundle.putLong("_sid", sessionSeconds);
        AnalyticsHost.ensureEventLogger(eventLogger);
        eventLogger.recordEvent(timestamp, bundle, "auto", "_s");
        String referrer = prefs.referrer.get();
        if (!TextUtils.isEmpty(referrer)) {
            Bundle bundle2 = new Bundle();
            bundle2.putString("_ffr", referrer);
            AnalyticsHost.ensureEventLogger(eventLogger);
            eventLogger.recordEvent(timestamp, bundle2, "auto", "_ssr");
        }
    }

    /**
     * Uses the wall clock to test expiry; an expired session is marked pending even in the
     * background, but a session is begun here only when the process importance is foreground.
     */
    public final void checkForeground() {
        SessionTracker tracker = (SessionTracker) this.value;
        tracker.checkOnWorker();
        AnalyticsHost host = (AnalyticsHost) tracker.host;
        SessionPrefs prefs = host.prefs;
        AnalyticsHost.ensurePrefs(prefs);
        TimeSource clock = host.clock;
        clock.getClass();
        if (prefs.isSessionExpired(System.currentTimeMillis())) {
            SessionPrefs currentPrefs = host.prefs;
            AnalyticsHost.ensurePrefs(currentPrefs);
            currentPrefs.pendingSessionStart.set(true);
            ActivityManager.RunningAppProcessInfo runningAppProcessInfo = new ActivityManager.RunningAppProcessInfo();
            ActivityManager.getMyMemoryState(runningAppProcessInfo);
            // In the background the pending flag stays set for a later startSession call to
            // consume.
            if (runningAppProcessInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                Logger logger = host.logger;
                AnalyticsHost.ensureLogger(logger);
                logger.debugLog.log("Detected application was in foreground");
                clock.getClass();
                beginSession(System.currentTimeMillis());
            }
        }
    }

    /**
     * Wraps under the set's lock, but Collections.unmodifiableSet returns a live read-only view,
     * not a copy, so later changes to the set show through it.
     */
    public final Set getUnmodifiableSet() {
        Set unmodifiableSet;
        HashSet hashSet = (HashSet) this.value;
        synchronized (hashSet) {
            unmodifiableSet = Collections.unmodifiableSet(hashSet);
        }
        return unmodifiableSet;
    }

    /**
     * Results are cached per package name in the wrapped map, so PackageManager is queried at most
     * once per package unless the map is cleared.
     */
    public final TabFeatures getVerifiedService(Context context, String packageName) {
        HashMap hashMap = (HashMap) this.value;
        TabFeatures cached = (TabFeatures) hashMap.get(packageName);
        if (cached != null) {
            return cached;
        }
        PackageManager packageManager = context.getPackageManager();
        boolean known = KnownBrowsers.packages.contains(packageName);
        boolean colorScheme = false;
        // A package in the known-browser list at or above that version code gets both features
        // without a service query.
        if (known && KnownBrowsers.hasVersionAtLeast(packageManager, packageName, 380900000)) {
            TabFeatures allFeatures = new TabFeatures(true, true);
            hashMap.put(packageName, allFeatures);
            return allFeatures;
        }
        Intent intent = new Intent().setAction("android.support.customtabs.action.CustomTabsService").setPackage(packageName);
        // GET_RESOLVED_FILTER asks PackageManager to fill in the matched filter, whose categories
        // are read below. If no service resolves, both features are false.
        ResolveInfo resolveService = context.getPackageManager().resolveService(intent, PackageManager.GET_RESOLVED_FILTER);
        IntentFilter intentFilter;
        // Nav bar support needs a resolved service whose matched filter has the nav bar category;
        // colour scheme support is checked the same way below.
        boolean navBarColor = resolveService != null && (intentFilter = resolveService.filter) != null && intentFilter.hasCategory("androidx.browser.customtabs.category.NavBarColorCustomization");
        if (resolveService != null) {
            IntentFilter intentFilter2 = resolveService.filter;
            if (intentFilter2 != null && intentFilter2.hasCategory("androidx.browser.customtabs.category.ColorSchemeCustomization")) {
                colorScheme = true;
            }
        }
        TabFeatures features = new TabFeatures(navBarColor, colorScheme);
        hashMap.put(packageName, features);
        return features;
    }

    public final void handleOnBackPressed() {
        BackPressedCallback callback = (BackPressedCallback) this.value;
        callback.fragmentManager.handleOnBackPressed();
    }

    /**
     * Stores the source directly, replacing any earlier source for that consent type.
     */
    public final void setConsent(ConsentType consentType, ConsentSource source) {
        ((EnumMap) this.value).put(consentType, source);
    }

    /**
     * Maps codes to sources: -30 gives TCF, -20 and 0 both give API, -10 gives MANIFEST, 30 gives
     * INITIALIZATION, and any other value gives UNSET.
     */
    public final void setConsentFromCode(ConsentType consentType, int i) {
        ConsentSource source;
        EnumMap enumMap = (EnumMap) this.value;
        if (i != -30) {
            if (i != -20) {
                if (i != -10) {
                    if (i != 0) {
                        if (i != 30) {
                            source = ConsentSource.UNSET;
                        } else {
                            source = ConsentSource.INITIALIZATION;
                        }
                    } else {
                        source = ConsentSource.API;
                    }
                } else {
                    source = ConsentSource.MANIFEST;
                }
            } else {
                source = ConsentSource.API;
            }
        } else {
            source = ConsentSource.TCF;
        }
        enumMap.put(consentType, source);
    }

    /**
     * Needs a worker thread and an initialized tracker. The expiry test runs before lastActivity
     * is overwritten with timestamp; when it succeeds, the flag is set and the coordinator is
     * told.
     */
    public final void startSession(boolean flag, long timestamp) {
        SessionTracker tracker = (SessionTracker) this.value;
        tracker.checkOnWorker();
        tracker.checkInitialized();
        AnalyticsHost host = (AnalyticsHost) tracker.host;
        SessionPrefs prefs = host.prefs;
        AnalyticsHost.ensurePrefs(prefs);
        boolean expired = prefs.isSessionExpired(timestamp);
        SessionPrefs currentPrefs = host.prefs;
        if (expired) {
            AnalyticsHost.ensurePrefs(currentPrefs);
            currentPrefs.pendingSessionStart.set(true);
            host.getCoordinator().onSessionExpired();
        }
        AnalyticsHost.ensurePrefs(currentPrefs);
        currentPrefs.lastActivity.set(timestamp);
        // The flag may also have been set by an earlier checkForeground, so a session can begin
        // here even when this call found no expiry.
        if (currentPrefs.pendingSessionStart.get()) {
            beginSession(timestamp);
        }
    }

    @Override // AnalyticsEventListener
    public final void onEvent(String origin, String name, Bundle bundle) {
        EventLogger eventLogger = (EventLogger) this.value;
        if (TextUtils.isEmpty(origin)) {
            ((AnalyticsHost) eventLogger.host).clock.getClass();
            eventLogger.recordEventInternal("auto", "_err", bundle, true, true, System.currentTimeMillis());
            return;
        }
        eventLogger.getClass();
        throw new IllegalStateException("Unexpected call on client side");
    }

    // Picks the log channel for the level, then logs the message with up to three arguments.
    public final void logEvent(int level, String message, List list, boolean useAlternate, boolean useDefault) {
        LogChannel channel;
        int index = level - 1;
        Component forwarder = (LogForwarder) this.value;
        if (index != 0) {
            if (index != 1) {
                if (index != 3) {
                    if (index != 4) {
                        Logger logger = ((AnalyticsHost) forwarder.host).logger;
                        AnalyticsHost.ensureLogger(logger);
                        channel = logger.infoLog;
                    } else {
                        AnalyticsHost host = (AnalyticsHost) forwarder.host;
                        // useAlternate wins over useDefault: alternate picks the Alt channel,
                        // otherwise a false useDefault picks the Other channel, and only both
                        // flags set the expected way reach the default warn channel.
                        if (useAlternate) {
                            Logger logger = host.logger;
                            AnalyticsHost.ensureLogger(logger);
                            channel = logger.warnLogAlt;
                        } else if (!useDefault) {
                            Logger logger = host.logger;
                            AnalyticsHost.ensureLogger(logger);
                            channel = logger.warnLogOther;
                        } else {
                            Logger logger = host.logger;
                            AnalyticsHost.ensureLogger(logger);
                            channel = logger.warnLog;
                        }
                    }
                } else {
                    Logger logger = ((AnalyticsHost) forwarder.host).logger;
                    AnalyticsHost.ensureLogger(logger);
                    channel = logger.debugLog;
                }
            } else {
                AnalyticsHost host = (AnalyticsHost) forwarder.host;
                // Same precedence as the warn branch: alternate first, then the Other channel when
                // useDefault is false, else the default error channel.
                if (useAlternate) {
                    Logger logger = host.logger;
                    AnalyticsHost.ensureLogger(logger);
                    channel = logger.errorLogAlt;
                } else if (!useDefault) {
                    Logger logger = host.logger;
                    AnalyticsHost.ensureLogger(logger);
                    channel = logger.errorLogOther;
                } else {
                    Logger logger = host.logger;
                    AnalyticsHost.ensureLogger(logger);
                    channel = logger.errorLog;
                }
            }
        } else {
            Logger logger = ((AnalyticsHost) forwarder.host).logger;
            AnalyticsHost.ensureLogger(logger);
            channel = logger.traceLog;
        }
        // One, two or three list items go to the matching argument call, with the two-argument
        // form taking arguments before the message; an empty list or four or more items log the
        // message alone, dropping any arguments.
        int size = list.size();
        if (size != 1) {
            if (size != 2) {
                if (size != 3) {
                    channel.log(message);
                    return;
                } else {
                    channel.logThreeArgs(message, list.get(0), list.get(1), list.get(2));
                    return;
                }
            }
            channel.logArgs(list.get(0), list.get(1), message);
            return;
        }
        channel.logArg(list.get(0), message);
    }
}
