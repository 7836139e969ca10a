// Stand-in for the NetEase Yidun captcha SDK (com.netease.nis.captcha): the settings of one captcha check,
// with only the builder calls that the app makes.
package com.netease.nis.captcha;

import android.content.Context;

public class CaptchaConfiguration {

    public enum LangType { LANG_ZH_CN, LANG_ZH_TW, LANG_EN }

    public enum ModeType { MODE_CAPTCHA, MODE_INTELLIGENT_NO_SENSE }

    public final Context context;
    public final String captchaId;
    public final LangType languageType;
    public final ModeType mode;
    public final long timeout;
    public final int loadingTextId;
    public final CaptchaListener listener;

    CaptchaConfiguration(Builder b, Context context) {
        this.context = context;
        this.captchaId = b.captchaId;
        this.languageType = b.languageType;
        this.mode = b.mode;
        this.timeout = b.timeout;
        this.loadingTextId = b.loadingTextId;
        this.listener = b.listener;
    }

    public static class Builder {
        private String captchaId;
        private LangType languageType = LangType.LANG_ZH_CN;
        private ModeType mode = ModeType.MODE_CAPTCHA;
        private long timeout;
        private int loadingTextId;
        private CaptchaListener listener;

        public Builder captchaId(String captchaId) {
            this.captchaId = captchaId;
            return this;
        }

        public Builder languageType(LangType languageType) {
            this.languageType = languageType;
            return this;
        }

        public Builder mode(ModeType mode) {
            this.mode = mode;
            return this;
        }

        public Builder timeout(long timeout) {
            this.timeout = timeout;
            return this;
        }

        public Builder loadingTextId(int loadingTextId) {
            this.loadingTextId = loadingTextId;
            return this;
        }

        public Builder listener(CaptchaListener listener) {
            this.listener = listener;
            return this;
        }

        public CaptchaConfiguration build(Context context) {
            return new CaptchaConfiguration(this, context);
        }
    }
}
