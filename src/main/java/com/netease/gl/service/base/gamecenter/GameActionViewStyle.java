/*
 * Holds the display settings for a game action button (sizes, colors, background and icon
 * resources, text sizes, bold flags and an optional custom download label) grouped by download,
 * progress, booking, merge-progress, install, launch and update. The constructor is private, so
 * the nested Builder is the only way to create one: chained setters fill the builder's fields,
 * then build() copies each of them into this object's public fields. After that the style does not
 * refer back to its builder. Any value never set arrives as 0, false or null, except the four
 * flags and bookedAlpha, which get their builder defaults.
 */
package com.netease.gl.service.base.gamecenter;

import android.content.res.ColorStateList;

/**
 *  游戏操作按钮View样式，通过Builder构建
 */
public class GameActionViewStyle {
    
    public int width;
    public int height;
    
    /**
     * Filled from the Builder's downloadBgRes; the names differ but it is the same int.
     */
    public int downloadBgColorRes;
    public int downloadTextColor;
    /**
     * Carried alongside the plain int downloadTextColor. The builder sets each one on its own, so
     * either, both or neither may be set.
     */
    public ColorStateList downloadTextColorRes;
    public int downloadTextSize;
    public boolean downloadTextBold;
    public int progressRes;
    
    public int progressPauseIcon;
    public int progressStartIcon;
    public int progressTextColor;
    public int progressTextSize;
    public int progressPauseTextColor;
    
    public int bookTextSize;
    public boolean bookTextBold;
    public int bookBgRes;
    public ColorStateList unBookTextColorRes;
    public int unBookTextColor;
    public int bookedTextColor;
    /**
     * This -1 initializer is always overwritten by the constructor, which copies the Builder's
     * value. That value is also -1 unless bookedAlpha() was called.
     */
    public float bookedAlpha = -1;
    
    /**
     * Both icon flags come from the Builder, where they start as true, so they stay true unless
     * showPauseIcon(false) or showStartIcon(false) was called.
     */
    public boolean showPauseIcon;
    public boolean showStartIcon;
    public int mergeProgressRes;
    public int mergeProgressSize;
    public int mergeProgressTextSize;
    /**
     * Null unless customDownloadText() was called; the text is stored as given, with no check for
     * empty.
     */
    public String customDownloadText;

    public int installBgRes;
    public int installTextColor;

    public int launchBgRes;
    public int launchTextColor;

    public int updateBgRes;
    public int updateTextColor;
    
    /**
     * Copies every Builder field one by one. A field added to Builder must also be copied here, or
     * the style silently keeps its Java default (0, false or null).
     */
    private GameActionViewStyle(Builder builder) {
        this.width = builder.width;
        this.height = builder.height;
        this.downloadBgColorRes = builder.downloadBgRes;
        this.downloadTextColor = builder.downloadTextColor;
        this.downloadTextColorRes = builder.downloadTextColorRes;
        this.downloadTextSize = builder.downloadTextSize;
        this.downloadTextBold = builder.downloadTextBold;
        this.progressRes = builder.progressRes;
        this.progressPauseIcon = builder.progressPauseIcon;
        this.progressStartIcon = builder.progressStartIcon;
        this.progressTextColor = builder.progressTextColor;
        this.progressTextSize = builder.progressTextSize;
        this.progressPauseTextColor = builder.progressPauseTextColor;
        this.bookTextSize = builder.bookTextSize;
        this.bookTextBold = builder.bookTextBold;
        this.bookBgRes = builder.bookBgRes;
        this.unBookTextColorRes = builder.unBookTextColorRes;
        this.unBookTextColor = builder.unBookTextColor;
        this.bookedTextColor = builder.bookedTextColor;
        this.bookedAlpha = builder.bookedAlpha;
        this.showPauseIcon = builder.showPauseIcon;
        this.showStartIcon = builder.showStartIcon;
        this.mergeProgressRes = builder.mergeProgressRes;
        this.mergeProgressSize = builder.mergeProgressSize;
        this.mergeProgressTextSize = builder.mergeProgressTextSize;
        this.customDownloadText = builder.customDownloadText;
        this.installBgRes = builder.installBgRes;
        this.installTextColor = builder.installTextColor;
        this.launchBgRes = builder.launchBgRes;
        this.launchTextColor = builder.launchTextColor;
        this.updateBgRes = builder.updateBgRes;
        this.updateTextColor = builder.updateTextColor;
    }
    
    /**
     * Mutable, chainable collector: each setter overwrites one field and returns this, so the last
     * call for a field wins. build() copies the current values into a new style, so one Builder
     * can produce several styles, and later setter calls do not change styles already built.
     * ColorStateList fields are references, so built styles share those objects.
     */
    public static final class Builder {
        private int width;
        private int height;

        private int downloadBgRes;
        private int downloadTextColor;
        private ColorStateList downloadTextColorRes;
        private int downloadTextSize;
        /**
         * Starts as true, unlike the numeric fields, which start at 0, so download text is bold
         * unless downloadTextBold(false) is called.
         */
        private boolean downloadTextBold = true;

        private int progressRes;
        private int progressPauseIcon;
        private int progressStartIcon;

        private int progressTextColor;
        private int progressTextSize;
        private int progressPauseTextColor;

        private int bookTextSize;
        /**
         * Same default as downloadTextBold: booking text stays bold unless bookTextBold(false) is
         * called.
         */
        private boolean bookTextBold = true;
        private int unBookTextColor;

        private int bookBgRes;
        private ColorStateList unBookTextColorRes;
        /**
         * Starts at -1 rather than 0, so a style built without bookedAlpha() carries -1, outside
         * the 0 to 1 range of View alpha.
         */
        private float bookedAlpha = -1;
        private int bookedTextColor;

        private boolean showPauseIcon = true;
        private boolean showStartIcon = true;
        private int mergeProgressRes;
        public int mergeProgressSize;
        public int mergeProgressTextSize;
        private String customDownloadText;

        private int installBgRes;
        private int installTextColor;

        private int launchBgRes;
        private int launchTextColor;

        private int updateBgRes;
        private int updateTextColor;

        public Builder bookBgRes(int bookBgRes) {
            this.bookBgRes = bookBgRes;
            return this;
        }

        public Builder bookTextBold(boolean bookTextBold) {
            this.bookTextBold = bookTextBold;
            return this;
        }

        public Builder bookTextSize(int bookTextSize) {
            this.bookTextSize = bookTextSize;
            return this;
        }

        /**
         * Replaces the -1 default; the value is stored unchecked.
         */
        public Builder bookedAlpha(float bookedAlpha) {
            this.bookedAlpha = bookedAlpha;
            return this;
        }

        public Builder bookedTextColor(int bookedTextColor) {
            this.bookedTextColor = bookedTextColor;
            return this;
        }

        /**
         * May be called any number of times, and each call returns a new instance. Nothing is
         * validated, so unset sizes, colors and resource ids arrive as 0, and unset lists or text
         * arrive as null.
         */
        public GameActionViewStyle build() {
            return new GameActionViewStyle(this);
        }

        public Builder customDownloadText(String customDownloadText) {
            this.customDownloadText = customDownloadText;
            return this;
        }

        /**
         * The parameter is named as a color, but the value lands in downloadBgRes and then in the
         * style's downloadBgColorRes.
         */
        public Builder downloadBgRes(int downloadBgColor) {
            this.downloadBgRes = downloadBgColor;
            return this;
        }

        public Builder downloadTextBold(boolean downloadTextBold) {
            this.downloadTextBold = downloadTextBold;
            return this;
        }

        public Builder downloadTextColor(int downloadTextColor) {
            this.downloadTextColor = downloadTextColor;
            return this;
        }

        /**
         * Stores the reference as given; the ColorStateList object is not copied.
         */
        public Builder downloadTextColorRes(ColorStateList downloadTextColorRes) {
            this.downloadTextColorRes = downloadTextColorRes;
            return this;
        }

        public Builder downloadTextSize(int downloadTextSize) {
            this.downloadTextSize = downloadTextSize;
            return this;
        }

        public Builder height(int height) {
            this.height = height;
            return this;
        }

        public Builder installBgRes(int installBgRes) {
            this.installBgRes = installBgRes;
            return this;
        }

        public Builder installTextColor(int installTextColor) {
            this.installTextColor = installTextColor;
            return this;
        }

        public Builder launchBgRes(int launchBgRes) {
            this.launchBgRes = launchBgRes;
            return this;
        }

        public Builder launchTextColor(int launchTextColor) {
            this.launchTextColor = launchTextColor;
            return this;
        }

        public Builder mergeProgressRes(int mergeProgressRes) {
            this.mergeProgressRes = mergeProgressRes;
            return this;
        }

        public Builder mergeProgressSize(int mergeProgressSize) {
            this.mergeProgressSize = mergeProgressSize;
            return this;
        }

        public Builder mergeProgressTextSize(int mergeProgressTextSize) {
            this.mergeProgressTextSize = mergeProgressTextSize;
            return this;
        }

        public Builder progressPauseIcon(int progressPauseIcon) {
            this.progressPauseIcon = progressPauseIcon;
            return this;
        }

        public Builder progressPauseTextColor(int progressPauseTextColor) {
            this.progressPauseTextColor = progressPauseTextColor;
            return this;
        }

        public Builder progressRes(int progressRes) {
            this.progressRes = progressRes;
            return this;
        }

        public Builder progressStartIcon(int progressStartIcon) {
            this.progressStartIcon = progressStartIcon;
            return this;
        }

        public Builder progressTextColor(int progressTextColor) {
            this.progressTextColor = progressTextColor;
            return this;
        }

        public Builder progressTextSize(int progressTextSize) {
            this.progressTextSize = progressTextSize;
            return this;
        }

        public Builder showPauseIcon(boolean showPauseIcon) {
            this.showPauseIcon = showPauseIcon;
            return this;
        }

        public Builder showStartIcon(boolean showStartIcon) {
            this.showStartIcon = showStartIcon;
            return this;
        }

        public Builder unBookTextColor(int unBookTextColor) {
            this.unBookTextColor = unBookTextColor;
            return this;
        }

        /**
         * Stored by reference, like downloadTextColorRes.
         */
        public Builder unBookTextColorRes(ColorStateList unBookTextColorRes) {
            this.unBookTextColorRes = unBookTextColorRes;
            return this;
        }

        public Builder updateBgRes(int updateBgRes) {
            this.updateBgRes = updateBgRes;
            return this;
        }

        public Builder updateTextColor(int updateTextColor) {
            this.updateTextColor = updateTextColor;
            return this;
        }

        public Builder width(int width) {
            this.width = width;
            return this;
        }
    }
}
