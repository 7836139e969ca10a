package com.netease.gl.common.ui.recyclerview.entity;

/**
 * An item of a multi-item adapter that tells its view type.
 */
public interface MultiItemEntity {
    int getItemType();
}
