/*
 * Launches a cloud game session once the start-info request returns, as an RxJava Consumer built
 * with the manager, the game's info and the activity that shows feedback. The typed accept stops
 * with a long toast when either the result or the game info is null. Otherwise it shows the
 * remaining time in a toast on test builds and registers a router listener on the manager
 * singleton. It then merges fields from the server result and the game info into a single
 * ZennoRioActivity.start call.
 */
package com.netease.gl.service.cg;

import android.app.Activity;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.service.cg.zennorio.cloud.ZennoRioImpl;
import com.netease.gl.service.cg.component.Sdks;
import com.netease.gl.serviceconfig.game.ZennoRioBuyVerificationCodeInfo;
import com.netease.gl.serviceconfig.game.GameInfoEntity;
import com.netease.gl.servicegamecenter.proto.GetZennoRioStartInfoResult;
import com.netease.gl.servicenet.proto.result.GLResult;
import com.netease.xcrash.Util;

import io.reactivex.functions.Consumer;

public class ZennoRioManager$9 implements Consumer {
    /**
     * Hook read by each PatchProxy.proxy call below; when the returned result reports isSupported,
     * the patched code has handled the call and the method returns without running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Captured when the consumer is built and only read afterwards: the outer manager, the game to
     * launch and the activity used for toasts and as the launch context.
     */
    final ZennoRioManager this$0;
    final GameInfoEntity val$gameInfoEntity;
    final Activity val$showDialogActivity;

    ZennoRioManager$9(ZennoRioManager cloudgamemanager, GameInfoEntity gameinfoentity, Activity activity) {
        this$0 = cloudgamemanager;
        val$gameInfoEntity = gameinfoentity;
        val$showDialogActivity = activity;
    }

    public void accept(GLResult<GetZennoRioStartInfoResult> gresult) throws Exception {
        Class[] aclass = new Class[1];
        aclass[0] = GLResult.class;
        if (PatchProxy.proxy(new Object[] {
            gresult
        }, this, changeQuickRedirect, false, 93664, aclass, Void.TYPE).isSupported) {
            return;
        }
        // A missing result or missing game info ends the flow with a toast, so nothing below runs
        // and no activity is started.
        if (gresult == null || val$gameInfoEntity == null) {
            Activity activity = val$showDialogActivity;
            String s = Util.d("");
            ToastUtil.showLongToast(activity, s);
            return;
        }
        // Only test builds get this toast, which shows the server's remaining time between two
        // messages from Util.d.
        if (Sdks.serviceBaseSdk.buildConfigHelper().isTest()) {
            Activity activity1 = val$showDialogActivity;
            StringBuilder stringbuilder = (new StringBuilder()).append(Util.d("")).append(String.valueOf(gresult.getSpecific().getRemainTime()));
            String s1 = Util.d("");
            ToastUtil.showLongToast(activity1, stringbuilder.append(s1).toString());
        }
        // The listener is set on the singleton before the activity is started below.
        ZennoRioManager.getInstance().setZennoRioRouterListener(new ZennoRioManager$9$1(this));
        ZennoRioBuyVerificationCodeInfo cloudgamebuyverificationcodeinfo;
        // Buy-code info reaches the activity only for games with an active online cloud version,
        // and it first gets the server's BuyVerificationCodeBefore value; in every other case null
        // is passed.
        if (val$gameInfoEntity.hasActiveOnlineZennoRio()) {
            cloudgamebuyverificationcodeinfo = val$gameInfoEntity.getZennoRioBuyVerificationCodeInfo();
            if (cloudgamebuyverificationcodeinfo != null)
                cloudgamebuyverificationcodeinfo.setBuyVerificationCodeBefore(gresult.getSpecific().getBuyVerificationCodeBefore());
        } else {
            cloudgamebuyverificationcodeinfo = null;
        }
        Activity context = val$showDialogActivity;
        String s2 = val$gameInfoEntity.getPackageName();
        long l = gresult.getSpecific().getRemainTime();
        boolean flag = val$gameInfoEntity.isPortraitZennoRio();
        String s3 = gresult.getSpecific().getAppChannel();
        String s4 = gresult.getSpecific().getChannelId();
        String s5 = gresult.getSpecific().getCToken();
        String s6 = gresult.getSpecific().getAccessKeyId();
        String s7 = ZennoRioImpl.PriviLin;
        String s8 = val$gameInfoEntity.getAppKey();
        String s9 = val$gameInfoEntity.getSquareId();
        String s10 = val$gameInfoEntity.getName();
        String s11 = val$gameInfoEntity.getIcon();
        String s12 = gresult.getSpecific().getUserToken();
        boolean flag1 = val$gameInfoEntity.gameInfoExt.updatable;
        boolean flag2;
        // Either the regular or the sandbox incremental-update check is enough to set this flag.
        if (Sdks.serviceGameCenterSdk.gameUpdateHelper().isGameIncreaseUpdateAble(val$gameInfoEntity) || Sdks.serviceGameCenterSdk.gameUpdateHelper().isSandboxGameIncreaseUpdateAble(val$gameInfoEntity))
            flag2 = true;
        else
            flag2 = false;
        // The four empty strings fill argument slots that this caller has no values for.
        ZennoRioActivity.start(context, s2, l, flag, s3, s4, s5, s6, "", "", "", "", s7, s8, s9, s10, s11, s12, flag1, flag2, cloudgamebuyverificationcodeinfo);
    }

    @Override
    public void accept(Object obj) throws Exception {
        Class[] aclass = new Class[1];
        aclass[0] = Object.class;
        if (PatchProxy.proxy(new Object[] {
            obj
        }, this, changeQuickRedirect, false, 93665, aclass, Void.TYPE).isSupported) {
            return;
        }
        // Bridge from the untyped Consumer interface; a value that is not a GLResult fails the
        // cast with a ClassCastException.
        accept((GLResult<GetZennoRioStartInfoResult>)obj);
    }

}
