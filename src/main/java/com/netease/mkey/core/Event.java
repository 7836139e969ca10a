/*
 * Defines the event types passed around the app, each a Base subclass whose constructor supplies a
 * fixed label. Toast, ChangeSkin, SkinDownloaded, SkinRemoved and ProductChanged each carry one
 * final payload field set at construction: toast text, a skin, a skin id or a product id. The two
 * bar toggles and QQPayResult carry no data.
 */
package com.netease.mkey.core;

import com.netease.gl.mkey.core.Base;

public class Event {
    public static class ToggleBottomBar extends Base {
        public ToggleBottomBar() {
            super("toggle bottom bar");
        }
    }

    public static class ToggleToolbar extends Base {
        public ToggleToolbar() {
            super("toggle toolbar");
        }
    }

    public static final class Toast extends Base {

        /**
         * Stored exactly as passed, with no null check, so receivers must handle a null text.
         */
        public final String text;

        public Toast(String t) {
            super("toast");
            text = t;
        }
    }

    public static final class ChangeSkin extends Base {
        /**
         * The skin to switch to, also taken as given without a null check.
         */
        public final DataStructure.Skin skin;
        public ChangeSkin(DataStructure.Skin skin) {
            super("change skin");
            this.skin = skin;
        }
    }

    public static final class SkinDownloaded extends Base {
        public final long skinId;
        public SkinDownloaded(long skinId) {
            super("skin downloaded");
            this.skinId = skinId;
        }
    }

    public static final class SkinRemoved extends Base {
        public final long skinId;
        public SkinRemoved(long skinId) {
            super("skin removed");
            this.skinId = skinId;
        }
    }

    public static final class ProductChanged extends Base {
        public final String productId;
        public ProductChanged(String productId) {
            super("product changed");
            this.productId = productId;
        }
    }

    public static class QQPayResult extends Base {

        public QQPayResult() {
            super("qqpay result");
        }

    }
}
