package com.netease.epay.sdk.base.core;

/** How the host app wants the pay screens to behave: a toast on failure, a result page, a full-screen background. */
public class AppConfig {

    private final boolean showFailToast;
    private final boolean showPayResult;
    private final boolean showPayFullScreen;

    private AppConfig(Builder builder) {
        this.showFailToast = builder.showFailToast;
        this.showPayResult = builder.showPayResult;
        this.showPayFullScreen = builder.showPayFullScreen;
    }

    public boolean isShowFailToast() {
        return showFailToast;
    }

    public boolean isShowPayResult() {
        return showPayResult;
    }

    public boolean isShowPayFullScreen() {
        return showPayFullScreen;
    }

    public static class Builder {
        private boolean showFailToast;
        private boolean showPayResult;
        private boolean showPayFullScreen;

        public Builder showFailToast(boolean show) {
            this.showFailToast = show;
            return this;
        }

        public Builder showPayResult(boolean show) {
            this.showPayResult = show;
            return this;
        }

        public Builder showPayFullScreen(boolean show) {
            this.showPayFullScreen = show;
            return this;
        }

        public AppConfig build() {
            return new AppConfig(this);
        }
    }
}
