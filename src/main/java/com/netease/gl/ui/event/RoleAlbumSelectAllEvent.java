/*
 * Wraps a single boolean select-all state passed to its constructor.
 */
package com.netease.gl.ui.event;

public class RoleAlbumSelectAllEvent {
    public boolean isSelected;

    public RoleAlbumSelectAllEvent(boolean select) {
        isSelected = select;
    }
}
