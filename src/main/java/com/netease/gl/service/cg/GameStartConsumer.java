/*
 * Handles the start-info result for one game. On a null result or a null game it shows a long
 * toast and stops. Otherwise it registers a GameRouterListener bound to itself on the
 * ZennoRioManager singleton, then launches ZennoRioActivity with the game's fields and the
 * result's credentials. The manager, game and activity it keeps are read later by that listener
 * and by ReopenZennoRioTask.
 */
package com.netease.gl.service.cg;

import android.app.Activity;

import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.service.cg.zennorio.cloud.ZennoRioImpl;
import com.netease.gl.service.cg.component.Sdks;
import com.netease.gl.serviceconfig.game.GameInfoEntity;
import com.netease.gl.servicegamecenter.proto.GetZennoRioWeierStartInfoResult;
import com.netease.gl.servicenet.proto.result.GLResult;
import com.netease.xcrash.Util;

import io.reactivex.functions.Consumer;

public class GameStartConsumer implements Consumer<GLResult<GetZennoRioWeierStartInfoResult>> {
    final ZennoRioManager manager;
    final GameInfoEntity gameInfoEntity;
    final Activity showDialogActivity;

    GameStartConsumer(ZennoRioManager manager, GameInfoEntity gameInfoEntity, Activity showDialogActivity) {
        this.manager = manager;
        this.gameInfoEntity = gameInfoEntity;
        this.showDialogActivity = showDialogActivity;
    }

    @Override
    public void accept(GLResult<GetZennoRioWeierStartInfoResult> result) throws Exception {
        if(result ==null  || gameInfoEntity==null){
            ToastUtil.showLongToast(showDialogActivity, Util.d(""));
            return;
        }
        // The listener is set before the activity is launched, so it already holds this consumer's
        // game and activity when the launch begins.
        ZennoRioManager.getInstance().setZennoRioRouterListener(new GameRouterListener(this));
        // The biz id, app id, access key and secret, uid, token and remaining time come from the
        // result's specific payload, and the game id comes from the entity's nested Weier SDK
        // info.
        ZennoRioActivity.start(showDialogActivity,
                gameInfoEntity.getPackageName(),
                result.getSpecific().getRemainTime(),
                gameInfoEntity.isPortraitZennoRio(),
                "", gameInfoEntity.getZennoRioInfo().getSdkInfo().getWeiErSdkInfo().getGameIdMobile(),
                "", result.getSpecific().getBizId(), result.getSpecific().getAppId(), result.getSpecific().getAccessKey(), result.getSpecific().getAccessSecrete(),
                result.getSpecific().getUid(), ZennoRioImpl.Weier, gameInfoEntity.getAppKey(),
                gameInfoEntity.getSquareId(),
                gameInfoEntity.getName(), gameInfoEntity.getIcon(),
                result.getSpecific().getToken(), gameInfoEntity.gameInfoExt.updatable,
                Sdks.serviceGameCenterSdk.gameUpdateHelper().isGameIncreaseUpdateAble(gameInfoEntity)||Sdks.serviceGameCenterSdk.gameUpdateHelper().isSandboxGameIncreaseUpdateAble(gameInfoEntity),
                null);
    }
}
