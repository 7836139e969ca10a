/*
 * Immutable description of how an error should be shown to the user: a dialog title and body, a
 * display type string, and the text and target URL of two buttons. All values are set once through
 * the constructor. getType turns the raw type string into an ErrorTipType, and toString prints
 * every field for logging.
 */
package com.netease.urs.err;

import androidx.annotation.NonNull;

import com.netease.urs.annotation.SDKExport;

/**
 * 错误信息的显示样式。
 */
@SDKExport
public class ErrorStyle {
    /**
     * 错误弹框标题。
     */
    private final String title;
    /**
     * 错误弹框主体内容。
     */
    private final String content;
    /**
     * 错误的显示类型。
     */
    private final String type;
    /**
     * 错误弹框左侧按钮。
     */
    private final String leftBtn;
    /**
     * 错误弹框左侧按钮的跳转链接。
     */
    private final String leftUrl;
    /**
     * 错误弹框右侧按钮。
     */
    private final String rightBtn;
    /**
     * 错误弹框右侧按钮的跳转链接。
     */
    private final String rightUrl;

    /**
     * Any argument may be null; each is stored as given and returned unchanged by its getter.
     */
    public ErrorStyle(String title,
                      String content,
                      String type,
                      String leftBtn,
                      String leftUrl,
                      String rightBtn,
                      String rightUrl) {
        this.title = title;
        this.content = content;
        this.type = type;
        this.leftBtn = leftBtn;
        this.leftUrl = leftUrl;
        this.rightBtn = rightBtn;
        this.rightUrl = rightUrl;
    }

    public String getContent() {
        return content;
    }

    public String getLeftBtn() {
        return leftBtn;
    }

    public String getLeftUrl() {
        return leftUrl;
    }

    public String getRightBtn() {
        return rightBtn;
    }

    public String getRightUrl() {
        return rightUrl;
    }

    public String getTitle() {
        return title;
    }

    public ErrorTipType getType() {
        // A null type is switched on as an empty string, so it reaches the default branch instead
        // of throwing NullPointerException.
        switch (type == null ? "" : type) {
            // Matching is exact and case-sensitive, so "Alert" or "TEXT" yields UNKNOWN.
            case "text":
                return ErrorTipType.TEXT;
            case "toast":
                return ErrorTipType.TOAST;
            case "alert":
                return ErrorTipType.ALERT;
            default:
                return ErrorTipType.UNKNOWN;
        }
    }

    @Override
    @NonNull
    public String toString() {
        // Null fields print as the text null inside the quotes.
        return "ErrorStyle{" +
                "title='" + title + '\'' +
                ", content='" + content + '\'' +
                ", type='" + type + '\'' +
                ", leftBtn='" + leftBtn + '\'' +
                ", leftUrl='" + leftUrl + '\'' +
                ", rightBtn='" + rightBtn + '\'' +
                ", rightUrl='" + rightUrl + '\'' +
                '}';
    }

    /**
     * UNKNOWN covers a null type and any unrecognized type string.
     */
    public enum ErrorTipType {
        TEXT, TOAST, ALERT, UNKNOWN
    }
}
