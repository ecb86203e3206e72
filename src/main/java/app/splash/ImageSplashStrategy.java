package app.splash;

import android.content.Context;
import android.graphics.Bitmap;

import app.holder.TransferState;

/**
 * A splash screen from an image that is handed to the browser (through a FileProvider
 * authority) before the launch.
 */
public final class ImageSplashStrategy implements SplashScreenStrategy {
    /**
     * Bundles what a splash-image transfer needs: the context for file and permission calls, the
     * bitmap to write, the FileProvider authority for the content uri, and the package that is
     * granted read access. All of these and transferEnabled are fixed at construction.
     * transferState is left null by the constructor and is the only field that can change
     * afterwards.
     */
    public final Context context;
    public final Bitmap splashImage;
    public final String fileProviderAuthority;
    public final String targetPackage;
    public final boolean transferEnabled;
    public TransferState transferState;

    public ImageSplashStrategy(Context context, Bitmap splashImage, String fileProviderAuthority, String targetPackage, boolean transferEnabled) {
        this.context = context;
        this.splashImage = splashImage;
        this.fileProviderAuthority = fileProviderAuthority;
        this.targetPackage = targetPackage;
        this.transferEnabled = transferEnabled;
    }
}
