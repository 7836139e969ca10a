package com.netease.gl.glbase.ui.adpter;

/** An item of an {@link AdvancedAdapter}: the view type that shows it and the data it binds. */
public class BaseViewHolderData {
    protected int type;
    protected Object data;

    public BaseViewHolderData() {
    }

    public BaseViewHolderData(int type, Object data) {
        this.type = type;
        this.data = data;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /** The same as {@link #getType()}. */
    public int getViewType() {
        return type;
    }

    public void setViewType(int type) {
        this.type = type;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }
}
