// Stand-in for ShareSDK's Platform (MobTech ShareSDK, not served by any registry): a share and
// sign-in platform by name. With no SDK here nothing is ever authorised or shared: authorize() and
// share() report an error to the listener, and the account store stays empty.
package cn.sharesdk.framework;

public class Platform {
    private final String name;
    private final PlatformDb db = new PlatformDb();
    private PlatformActionListener listener;

    public Platform(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public PlatformDb getDb() {
        return db;
    }

    public boolean isAuthValid() {
        return db.getToken() != null;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public PlatformActionListener getPlatformActionListener() {
        return listener;
    }

    public void SSOSetting(boolean disable) {
    }

    public void authorize() {
        reportUnavailable(ACTION_AUTHORIZING);
    }

    public void share(ShareParams params) {
        reportUnavailable(ACTION_SHARE);
    }

    private void reportUnavailable(int action) {
        PlatformActionListener l = listener;
        if (l != null) {
            l.onError(this, action, new UnsupportedOperationException(name + " is not available"));
        }
    }

    public static final int ACTION_AUTHORIZING = 1;
    public static final int ACTION_SHARE = 9;

    /** What a share sends: title, text, link and image. Nothing is ever sent here, so nothing is kept. */
    public static class ShareParams {
        public void setTitle(String title) {
        }

        public void setText(String text) {
        }

        public void setUrl(String url) {
        }

        public void setImageUrl(String imageUrl) {
        }

        public void setImagePath(String imagePath) {
        }
    }
}
