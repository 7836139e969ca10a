/*
 * Pairs a view-type code with an arbitrary payload object, so an adapter can pick a row layout by
 * type and bind the payload to it; both values stay changeable through the setters.
 */
package com.netease.share.sticker.view;

public class BaseViewHolderData {
    private int viewType = DEFAULT_VIEW_TYPE;
    private Object data;

    /**
     * viewType starts at this -1 value unless a constructor or setViewType gives another.
     */
    public static final int DEFAULT_VIEW_TYPE = -1;

    public BaseViewHolderData() {
    }

    public BaseViewHolderData(int viewType) {
        this.viewType = viewType;
    }

    public BaseViewHolderData(int viewType, Object data) {
        this.viewType = viewType;
        this.data = data;
    }

    public Object getData() {
        return data;
    }

    public int getViewType() {
        return viewType;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }
}
