/*
 * Stand-in for a browser's custom-tabs service (what Chrome serves under the action
 * android.support.customtabs.action.CustomTabsService): runs bind to it in place of a browser.
 * Its binder opens one session per callback binder (a second request for the same callback is
 * refused, as a browser does) and accepts files only for sessions it opened, remembering both.
 */
package browserstub;

import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.callback.SessionCallback;
import app.customtabs.CustomTabsServiceStub;

public class BrowserService extends Service {
    public final Sessions binder = new Sessions();

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    /** The service binder; sessions maps each callback to the extras its session was opened with. */
    public static class Sessions extends CustomTabsServiceStub {
        public final Map<SessionCallback, Bundle> sessions = new LinkedHashMap<>();
        public final List<Uri> files = new ArrayList<>();

        @Override
        public boolean prepare() {
            return true;
        }

        @Override
        public boolean newSession(SessionCallback callback) {
            return newSessionWithExtras(callback, new Bundle());
        }

        @Override
        public boolean newSessionWithExtras(SessionCallback callback, Bundle extras) {
            if (sessions.containsKey(callback)) {
                return false;
            }
            sessions.put(callback, extras);
            return true;
        }

        @Override
        public boolean receiveFile(SessionCallback callback, Uri uri, int purpose, Bundle extras) {
            if (!sessions.containsKey(callback)) {
                return false;
            }
            files.add(uri);
            return true;
        }
    }
}
