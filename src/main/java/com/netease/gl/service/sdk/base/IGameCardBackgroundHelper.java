package com.netease.gl.service.sdk.base;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import com.netease.gl.service.sdk.base.model.GameCardBackgroundConfig;
import com.netease.gl.service.sdk.base.model.SubGameCardBackgroundConfig;

import java.util.List;

public interface IGameCardBackgroundHelper {

    void init(List<GameCardBackgroundConfig> list);

    boolean isRoleCardActiveByAppKey(String appKey);

    boolean isRoleCardActiveBySquareId(String squareId);

    boolean isRoleCardShowAddGameFriendBtn(String appKey);

    SubGameCardBackgroundConfig getSubGameCardBackgroundConfig(String appKey, Integer gender);

    LiveData<Boolean> isBindRoleListSupportRoleCard(LifecycleOwner lifecycleOwner);
}
