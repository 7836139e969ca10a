package com.netease.gl.servicegamecenter.giftcenter.model;

import com.netease.gl.glbase.ui.adpter.BaseViewHolderData;

import java.util.List;

/**
 * A tab of the game classification page: its category and the rows it lists.
 */
public class GameClassifyTab {
    private String categoryId;
    private List<BaseViewHolderData> baseViewHolderDataList;

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public List<BaseViewHolderData> getBaseViewHolderDataList() {
        return baseViewHolderDataList;
    }

    public void setBaseViewHolderDataList(List<BaseViewHolderData> baseViewHolderDataList) {
        this.baseViewHolderDataList = baseViewHolderDataList;
    }
}
