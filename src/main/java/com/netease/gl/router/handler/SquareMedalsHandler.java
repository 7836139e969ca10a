/*
 * Handles router action type 48 by opening CircleMedalActivity for one medal. The route value
 * packs a user id, a medal id and a flag, separated by a separator from Util.d. The start overload
 * used depends on whether the user id is empty, equals the current user's id from RepoHelper, or
 * belongs to someone else.
 */
package com.netease.gl.router.handler;

import android.content.Context;
import android.text.TextUtils;

import com.netease.gl.compfeed.circle.medal.view.CircleMedalActivity;
import com.netease.gl.router.GlRouterParams;
import com.netease.gl.router.SupportAuthRouterHandler;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.xcrash.Util;

public class SquareMedalsHandler extends SupportAuthRouterHandler{
    @Override
    public int actionType() {
        return 48;
    }

    @Override
    public void handleInternal(Context context, GlRouterParams params) {
        // An empty value means there is no medal to show, so nothing opens.
        if (TextUtils.isEmpty(params.getValue())) {
            return;
        }

        String[] ids = params.getValue().split(Util.d(""));
        // String.split drops trailing empty fields, so a value whose flag field is empty yields
        // fewer than three parts and is ignored; parts after the third are never read.
        if (ids.length >= 3) {
            String userId = ids[0];
            String medalId = ids[1];
            String isPath = ids[2];
            if (!TextUtils.isEmpty(userId) && userId.equals(RepoHelper.getUid())) {
                // The third field is compared with a value from Util.d, and the result is passed
                // as a boolean, only when the id is the current user's.
                CircleMedalActivity.start(context, medalId, TextUtils.equals(isPath, Util.d("" )));
            } else if (TextUtils.isEmpty(userId)){
                CircleMedalActivity.start(context, medalId);
            } else {
                // For any other user, that user's id is passed along with the medal id.
                CircleMedalActivity.start(context, medalId, userId);
            }
        }
    }
}
