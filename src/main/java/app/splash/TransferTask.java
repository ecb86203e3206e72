/*
 * Runs the splash-image handoff off the main thread and reports back on it. doInBackground writes
 * the PNG, builds the content uri for it, grants read access and offers it to the session.
 * onPostExecute then passes the Boolean outcome to state.callback. Failures to create the
 * directory or write the file return false rather than throwing.
 */
package app.splash;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import app.holder.TransferState;

/**
 * Writes the splash image to files/twa_splash/splash_image.png, grants its content uri under the
 * authority to the target package, hands it to the session (purpose 1, the splash image) and
 * tells the callback whether that worked.
 */
public final class TransferTask extends AsyncTask<Void, Void, Boolean> {
    public final TransferState state;

    public TransferTask(TransferState state) {
        this.state = state;
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        File dir = new File(state.context.getFilesDir(), "twa_splash");
        // mkdir creates only the last level, and getFilesDir already exists, so that is enough; a
        // directory that already exists is reused.
        if (!dir.exists() && !dir.mkdir()) {
            return false;
        }
        File file = new File(dir, "splash_image.png");
        // Overwrites any earlier splash_image.png, and try-with-resources closes the stream; PNG
        // is lossless, so the quality of 100 has no effect.
        try (FileOutputStream out = new FileOutputStream(file)) {
            state.bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            Log.w("SplashScreenStrategy", e);
            return false;
        }
        // The uri path twa_splash/splash_image.png repeats the file's path under the files
        // directory, so the provider behind the authority can resolve it only if that directory is
        // mapped to it.
        Uri uri = new Uri.Builder().scheme("content").authority(state.authority).appendPath("twa_splash").appendPath(file.getName()).build();
        state.context.grantUriPermission(state.targetPackage, uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
        return state.session.receiveFile(uri, 1, null);
    }

    @Override
    protected void onPostExecute(Boolean transferred) {
        // Runs on the main thread, so the callback may touch views; a false outcome reaches the
        // callback just as true does.
        state.callback.apply(transferred);
    }
}
