/*
 * Query that handleGameListResponse uses to find a new result with the same square id as a cached
 * one; TextUtils.equals also counts two null square ids as a match.
 */
package com.netease.gl.servicegamecenter.helper;

import android.text.TextUtils;

import com.netease.gl.glbase.util.ListUtil;
import com.netease.gl.glbase.util.ListUtils;
import com.netease.gl.servicegamecenter.entity.GameIncreaseInfoResult;

class ResultSquareIdFilter implements ListUtils.Queryable<GameIncreaseInfoResult> {
    final GameUpdateHelper gameUpdateHelper;
    final GameIncreaseInfoResult result;

    ResultSquareIdFilter(GameUpdateHelper gameUpdateHelper, GameIncreaseInfoResult result) {
        this.gameUpdateHelper = gameUpdateHelper;
        this.result = result;
    }

    @Override
    public boolean hit(GameIncreaseInfoResult object) {
        return TextUtils.equals(object.getSquareId(), result.getSquareId());
    }
}
