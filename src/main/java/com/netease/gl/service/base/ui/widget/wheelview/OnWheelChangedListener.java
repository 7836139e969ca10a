package com.netease.gl.service.base.ui.widget.wheelview;

/** Told when the item selected in a wheel changes. */
public interface OnWheelChangedListener {

    void onChanged(WheelView view, int oldIndex, int newIndex);
}
