package com.netease.gl.glbase.ui.rv.drag;

/** A row that shows when it is picked up for a drag and when it is let go. */
public interface ItemTouchHelperViewHolder {
    void onItemSelected();

    void onItemClear();
}
