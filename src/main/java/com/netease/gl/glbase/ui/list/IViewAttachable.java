package com.netease.gl.glbase.ui.list;

/** A row that wants to know when it is attached to the window and when it leaves it. */
public interface IViewAttachable {
    void onViewAttachedToWindow();

    void onViewDetachedFromWindow();
}
