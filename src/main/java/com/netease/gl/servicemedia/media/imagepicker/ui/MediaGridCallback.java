/*
 * Folder-panel event hooks for the media grid. The empty defaults let implementers override only
 * the hooks they need.
 */
package com.netease.gl.servicemedia.media.imagepicker.ui;

/**
 * 媒体加载状态回调
 *
 */
public interface MediaGridCallback {
    default void onFolderShow() {
    }

    default void onFolderDismiss() {
    }

    default void onCurrentFolderChanged(String folderName, boolean isShowMaterials) {
    }
}
