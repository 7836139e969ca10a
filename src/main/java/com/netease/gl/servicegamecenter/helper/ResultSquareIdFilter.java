package com.netease.gl.servicegamecenter.helper;

import android.text.TextUtils;

import com.netease.gl.glbase.util.ListUtil;
import com.netease.gl.servicegamecenter.entity.AutoplayDismissRecord;

/**
 * Matches increase records by squareId only, so a new record replaces an old one for the same game
 * whatever its versions are.
 */
class ResultSquareIdFilter implements ListUtil.ListPredicate<AutoplayDismissRecord> {
    final GameUpdateHelper gameUpdateHelper;
    final AutoplayDismissRecord result;

    ResultSquareIdFilter(GameUpdateHelper gameUpdateHelper, AutoplayDismissRecord result) {
        this.gameUpdateHelper = gameUpdateHelper;
        this.result = result;
    }

    @Override
    public boolean hit(AutoplayDismissRecord object) {
        return TextUtils.equals(object.getSquareId(), result.getSquareId());
    }
}
