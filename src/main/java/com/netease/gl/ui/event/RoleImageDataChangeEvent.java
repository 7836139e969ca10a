package com.netease.gl.ui.event;

import com.netease.gl.ui.adapter.RoleAlbumAdapter;

import java.util.List;

/**
 * 角色相册的图片数据变化
 */
public class RoleImageDataChangeEvent {
    private final List<RoleAlbumAdapter.RoleAlbumData> dataList;

    public RoleImageDataChangeEvent(List<RoleAlbumAdapter.RoleAlbumData> dataList) {
        this.dataList = dataList;
    }

    public List<RoleAlbumAdapter.RoleAlbumData> getDataList() {
        return dataList;
    }
}
