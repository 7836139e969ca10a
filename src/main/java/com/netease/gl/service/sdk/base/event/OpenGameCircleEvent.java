/*
 * Carries a request to open a game circle identified by squareId, together with presentation
 * options. These are whether a go-back button is shown, whether sign-in happens automatically, an
 * extra string, and a back-button type taken from the FLAG_ constants. squareId is fixed at
 * construction; setExtra and setShowBackType return this so they can be chained, while the boolean
 * setters return nothing.
 */
package com.netease.gl.service.sdk.base.event;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * 使用时可以设置 isShowGobackCircleButton，展示免签到进入圈子按钮
 * 默认不展示
 */
public class OpenGameCircleEvent {

    /**
     * Static hook field read by the Robust patch library; this class makes no PatchProxy calls of
     * its own.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The flags are powers of two from 2 to 16, with 0 meaning none, so they can be OR-ed
     * together; for example 2 | 16 = 18.
     */
    public static final int FLAG_BACK_CIRCLE_LIST = 1 << 1;

    public static final int FLAG_HIDDEN_ALL = 0;

    public static final int FLAG_BACK_SIGN_REMIND = 1 << 2;

    public static final int FLAG_BACK_SQUARE_MEDAL = 1 << 3;

    public static final int FLAG_BACK_TOPIC_DETAIL = 1 << 4;

    private final String squareId;
    private String extra;
    private boolean isShowGobackCircleButton;
    private boolean isAutoSignInCircle;
    /**
     * Stays at 0, equal to FLAG_HIDDEN_ALL, unless setShowBackType is called.
     */
    private int backButtonType;

    /**
     * Both booleans default to false, so the go-back button is hidden and auto sign-in is off.
     */
    public OpenGameCircleEvent(String squareId) {
        this.squareId = squareId;
    }

    public OpenGameCircleEvent(String squareId, boolean isShowGobackCircleButton, boolean isAutoSignInCircle) {
        this.squareId = squareId;
        this.isShowGobackCircleButton = isShowGobackCircleButton;
        this.isAutoSignInCircle = isAutoSignInCircle;
    }

    public int getBackButtonType() {
        return backButtonType;
    }

    public String getExtra() {
        return extra;
    }

    public String getSquareId() {
        return squareId;
    }

    public boolean isAutoSignInCircle() {
        return isAutoSignInCircle;
    }

    public boolean isShowGobackCircleButton() {
        return isShowGobackCircleButton;
    }

    public void setAutoSignInCircle(boolean autoSignInCircle) {
        isAutoSignInCircle = autoSignInCircle;
    }

    public OpenGameCircleEvent setExtra(String extra) {
        this.extra = extra;
        return this;
    }

    /**
     * The type is stored as given, with no check against the FLAG_ values.
     */
    public OpenGameCircleEvent setShowBackType(int type) {
        this.backButtonType = type;
        return this;
    }

    public void setShowGobackCircleButton(boolean showGobackCircleButton) {
        isShowGobackCircleButton = showGobackCircleButton;
    }
}
