package deeplink;

import android.net.Uri;

/**
 * Which launch links the welcome screen drops instead of redirecting the running app to: a launch
 * with no link has nothing to redirect to.
 */
public final class DeepLinkFilter {
    private DeepLinkFilter() {
    }

    public static boolean shouldIntercept(Uri uri) {
        return uri == null || uri.toString().isEmpty();
    }
}
