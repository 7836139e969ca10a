// Stand-in for the NetEase Yidun captcha SDK (com.netease.nis.captcha). The real SDK shows the maker's
// verification page and checks the answer on its server, which can't be had here: validate() reports
// that the service is unavailable through the listener, so no check ever passes without the real service.
package com.netease.nis.captcha;

public class Captcha {

    public enum CloseType { USER_CLOSE, VERIFY_SUCCESS_CLOSE, TIP_CLOSE }

    /** The error code that validate() reports: the verification service can't be reached. */
    public static final int NO_SERVICE = -1;

    private static final Captcha INSTANCE = new Captcha();

    private CaptchaConfiguration configuration;

    public static Captcha getInstance() {
        return INSTANCE;
    }

    public Captcha init(CaptchaConfiguration configuration) {
        this.configuration = configuration;
        return this;
    }

    public void validate() {
        CaptchaConfiguration c = configuration;
        if (c == null || c.listener == null) {
            return;
        }
        c.listener.onError(NO_SERVICE, "captcha service unavailable");
        c.listener.onClose(CloseType.TIP_CLOSE);
    }

    public void changeDialogLayout() {
    }

    public void destroy() {
        configuration = null;
    }
}
