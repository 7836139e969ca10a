/*
 * Handles router action type 127 by opening SquareScoreDetailActivity with a ScoreDetailStartParam
 * built from the route. The route value becomes the website id, the ext string becomes the web
 * anchor tab, and extStr1 decides the open-from-rank flag. When the extra object is a
 * ScoreShareUrlEntity, its invite code, comment ids, AI search id, page source and exposure extra
 * are copied onto the param before the activity starts.
 */
package com.netease.gl.router.handler;

import android.content.Context;
import android.text.TextUtils;

import com.netease.gl.compfeed.creation.catalog.trending.activity.SquareScoreDetailActivity;
import com.netease.gl.compfeed.creation.catalog.trending.model.ScoreDetailStartParam;
import com.netease.gl.compfeed.entity.ScoreShareUrlEntity;
import com.netease.gl.router.GlRouterParams;
import com.netease.gl.router.SupportAuthRouterHandler;
import com.netease.xcrash.Util;

public class SquareScoreDetailHandler extends SupportAuthRouterHandler{
    @Override
    public int actionType() {
        return 127;
    }

    @Override
    public void handleInternal(Context context, GlRouterParams params) {
        String websiteId = params.getValue();
        String tab = params.getExtStr();
        String className = params.getExtStr1();
        ScoreDetailStartParam param = new ScoreDetailStartParam(websiteId);
        // Any extra object that is not a ScoreShareUrlEntity, including null, is ignored, and the
        // param keeps only the website id.
        if (params.getExtObj() != null && params.getExtObj() instanceof ScoreShareUrlEntity) {
            ScoreShareUrlEntity entity = (ScoreShareUrlEntity)params.getExtObj();
            // These nullable fields are copied only when present, so a missing value never
            // overwrites whatever the param already holds.
            if (entity.getInviteCode() != null) {
                param.setInviteCode(entity.getInviteCode());
            }
            if (entity.getCommentId() != null) {
                param.setCommentId(entity.getCommentId());
            }
            if (entity.getSubCommentId() != null) {
                param.setSubCommentId(entity.getSubCommentId());
            }
            // Page source and exposure extra are copied unconditionally, even when they are null.
            param.setFromPageSource(entity.getPageSource());
            param.setPageExposureExtra(entity.getPageExposureExtra());
            if (entity.getAiSearchId() != null) {
                param.setAiSearchId(entity.getAiSearchId());
            }
        }
        // The tab and the rank flag are set after the entity copy, on every route whether or not
        // an entity was supplied.
        param.setWebAnchorTab(tab);
        // TextUtils.equals accepts a null class name, so a route without extStr1 does not throw
        // here.
        param.setOpenFromRankH5(TextUtils.equals(className, Util.d("")));
        SquareScoreDetailActivity.Companion.start(context, param);
    }
}
