/*
 * Guards entry into a target scene while the user is still in a live room or a cloud game.
 * checkBigScenes either lets the caller go on at once or shows a dialog asking to leave the
 * current scene, and reports the outcome through the CheckScenesResult callback. The singleton
 * keeps state across calls: the last scene that passed (mOldScenes), the current dialog, and a
 * showing flag. Because of this, a repeat check for the same scene skips the prompt, and a check
 * made while a prompt is open closes it. Exposure and click events go out through
 * BigScenesLogHelper.
 */
package com.netease.gl.service.runtime.bigscenes;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.dialog.CommonDialog;
import com.netease.gl.glbase.log.page.core.PageUtils;
import com.netease.gl.service.runtime.R;
import com.netease.gl.service.runtime.Sdks;
import com.netease.xcrash.Util;

import tracking.ViewClickTracker;

/**
 * 大场景处理（包含直播、语音聊天室、云游戏等）
 */
public class BigScenesManager implements BigScenesManagerSdk {

    /**
     * Robust patch hook. When a patch is registered here, each PatchProxy check below hands the
     * call to the patched code and skips the body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Set true once a prompt is shown and set false by the confirm action. Only together with a
     * non-null mCommonDialog does it mark a prompt as still open.
     */
    private boolean isTipsDialogShowing = false;

    /**
     * Scene that last passed the check, either directly or by confirming an exit; it is null until
     * then. A later check for the same non-empty scene returns at once.
     */
    private String mOldScenes = null;
    private CommonDialog mCommonDialog;

    /**
     * Declared volatile so the double-checked locking in getInstance publishes a fully built
     * instance to other threads.
     */
    private static volatile BigScenesManager INSTANCE;

    private static final String EXPOSURE_CLOUD_GAME_CLASH_POPUPS = "exposure_cloud_game_clash_popups";

    /**
     * Returns the lazily created singleton. The second null check inside the lock stops two racing
     * threads from both constructing an instance.
     */
    public static BigScenesManager getInstance() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 94943, new Class[0], BigScenesManager.class);
        if (proxyResult.isSupported) {
            return (BigScenesManager) proxyResult.result;
        } else if (INSTANCE == null) {
            synchronized (BigScenesManager.class) {
                if (INSTANCE == null) {
                    INSTANCE = new BigScenesManager();
                }
            }
            return INSTANCE;
        } else {
            return INSTANCE;
        }
    }


    /**
     * 处理纠察场景
     *
     * @param context           context
     * @param needHandleScenes  目标场景
     * @param checkScenesResult 结果回调
     */
    @Override
    public void checkBigScenes(final Context context, final String needHandleScenes, final BigScenesManagerSdk.CheckScenesResult checkScenesResult) {
        if (PatchProxy.proxy(new Object[]{context, needHandleScenes, checkScenesResult}, this, changeQuickRedirect, false, 94944, new Class[]{Context.class, String.class, BigScenesManagerSdk.CheckScenesResult.class}, Void.TYPE).isSupported) {
            return;
        }
        // Without a callback the outcome cannot be reported, so nothing happens: no dialog and no
        // state change.
        if (checkScenesResult == null) {
            return;
        }
        // Same scene as the last one that passed: continue with false, meaning no other scene had
        // to be closed.
        if (!TextUtils.isEmpty(mOldScenes) && TextUtils.equals(needHandleScenes, mOldScenes)) {
            checkScenesResult.hasDisposeOtherScenesAndContinue(false);
            return;
        }

        // A call made while the prompt is open only closes that prompt and returns, without
        // calling back for this request.
        if (isTipsDialogShowing && mCommonDialog != null) {//对话框已显示，关闭并销毁对话框
            mCommonDialog.dismiss();
            mCommonDialog = null;
            return;
        }

        //直播间场景
        if (Sdks.serviceCC.ccRouter().isInLiveRoom()) {
            //要跳转到该界面， 退出所处直播间
            Sdks.serviceBaseSdk.buildConfigHelper().isTest();
            // createDialog assigns mCommonDialog, which the setLeftAction and setRightAction calls
            // below depend on. The dialog is built non-cancelable, so only its two actions close
            // it.
            createDialog(context, needHandleScenes);
            //曝光
            BigScenesLogHelper.logExposeTranslationEvent(PageUtils.findPageId(context),
                    Util.d(""), needHandleScenes);
            // Left action: logs the click, reports hasCancel and drops the dialog. mOldScenes is
            // left unchanged, so the next check for this scene prompts again.
            mCommonDialog.setLeftAction(Util.d(""), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ViewClickTracker.trackClick(v);
                    if (PatchProxy.proxy(new Object[]{context, needHandleScenes, checkScenesResult, v}, BigScenesManager.this, changeQuickRedirect, false, 94949, new Class[]{Context.class, String.class, BigScenesManagerSdk.CheckScenesResult.class, View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    BigScenesLogHelper.logClkTranslationEvent(PageUtils.findPageId(context),
                            Util.d(""), needHandleScenes, Util.d(""));
                    checkScenesResult.hasCancel();
                    mCommonDialog.dismiss();
                    mCommonDialog = null;
                }
            });
            // Right action: exits the live room before reporting true (another scene was closed),
            // then records the target in mOldScenes so a repeat check passes straight through.
            mCommonDialog.setRightAction(Util.d(""), R.color.dialog_confirm_text_color, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ViewClickTracker.trackClick(v);
                    if (PatchProxy.proxy(new Object[]{context, needHandleScenes, checkScenesResult, v}, BigScenesManager.this, changeQuickRedirect, false, 94948, new Class[]{Context.class, String.class, BigScenesManagerSdk.CheckScenesResult.class, View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    BigScenesLogHelper.logClkTranslationEvent(PageUtils.findPageId(context),
                            Util.d(""), needHandleScenes, Util.d(""));
                    mCommonDialog.dismiss();
                    mCommonDialog = null;
                    isTipsDialogShowing = false;
                    Sdks.serviceCC.ccRouter().exitLiveRoom();
                    checkScenesResult.hasDisposeOtherScenesAndContinue(true);
                    mOldScenes = needHandleScenes;
                }
            });
            // The flag is set after show, so any later call sees the open prompt and takes the
            // dismiss path at the top.
            mCommonDialog.show();
            isTipsDialogShowing = true;
        } else if (Sdks.serviceZennoRio.zennoRioManager().isInZennoRio()) {
            //要跳转到该界面， 退出所处云游戏
            Sdks.serviceBaseSdk.buildConfigHelper().isTest();
            // Same prompt flow as the live-room branch, except that confirming calls exitZennoRio
            // instead of exitLiveRoom.
            createDialog(context, needHandleScenes);
            //曝光
            BigScenesLogHelper.logExposeTranslationEvent(PageUtils.findPageId(context),
                    Util.d(""), needHandleScenes);
            mCommonDialog.setLeftAction(Util.d(""), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ViewClickTracker.trackClick(v);
                    if (PatchProxy.proxy(new Object[]{context, needHandleScenes, checkScenesResult, v}, BigScenesManager.this, changeQuickRedirect, false, 94947, new Class[]{Context.class, String.class, BigScenesManagerSdk.CheckScenesResult.class, View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    BigScenesLogHelper.logClkTranslationEvent(PageUtils.findPageId(context),
                            Util.d(""), needHandleScenes, Util.d(""));
                    checkScenesResult.hasCancel();
                    mCommonDialog.dismiss();
                    mCommonDialog = null;
                }
            });
            mCommonDialog.setRightAction(Util.d(""), R.color.dialog_confirm_text_color, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ViewClickTracker.trackClick(v);
                    if (PatchProxy.proxy(new Object[]{context, needHandleScenes, checkScenesResult, v}, BigScenesManager.this, changeQuickRedirect, false, 94946, new Class[]{Context.class, String.class, BigScenesManagerSdk.CheckScenesResult.class, View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    BigScenesLogHelper.logClkTranslationEvent(PageUtils.findPageId(context),
                            Util.d(""), needHandleScenes, Util.d(""));
                    mCommonDialog.dismiss();
                    mCommonDialog = null;
                    isTipsDialogShowing = false;
                    Sdks.serviceZennoRio.zennoRioManager().exitZennoRio();
                    checkScenesResult.hasDisposeOtherScenesAndContinue(true);
                    mOldScenes = needHandleScenes;
                }
            });
            mCommonDialog.show();
            isTipsDialogShowing = true;
        } else {
            // Nothing to leave: continue at once with false and remember the target, so the next
            // check for it returns early.
            checkScenesResult.hasDisposeOtherScenesAndContinue(false);
            mOldScenes = needHandleScenes;
        }


    }

    /**
     * Builds a fresh non-cancelable dialog and stores it in mCommonDialog, replacing any earlier
     * reference. It then sets the title and content from the scene code. An unknown code keeps the
     * initial content and gets no title here.
     */
    private void createDialog(Context context, String moduleFrom) {
        if (PatchProxy.proxy(new Object[]{context, moduleFrom}, this, changeQuickRedirect, false, 94945, new Class[]{Context.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        mCommonDialog = new CommonDialog(context);
        mCommonDialog.setContent("");

        mCommonDialog.setCancelable(false);
        mCommonDialog.setCanceledOnTouchOutside(false);

        String content = Util.d("");
        // moduleFrom is matched against the scene codes in BigScenesLogHelper. Every case sets the
        // same content string; only the title differs between cases.
        switch (moduleFrom) {
            case BigScenesLogHelper.SCENES_CC_LIVE:
                mCommonDialog.setTitle(Util.d(""));
                mCommonDialog.setContent(content);
                break;
            case BigScenesLogHelper.SCENES_DS_VOICE_ROOM:
                mCommonDialog.setTitle(Util.d(""));
                mCommonDialog.setContent(content);
                break;
            case BigScenesLogHelper.SCENES_CLOUD_GAME:
                mCommonDialog.setTitle(Util.d(""));
                mCommonDialog.setContent(content);
                // Only the cloud-game code also records a separate tracker event, and it does so
                // while the dialog is built, before the exposure event sent by checkBigScenes.
                Sdks.serviceLogSdk.eventTracker().trackEventWithAttributes(Util.d(""),
                        Util.d(""), "", Util.d(""),
                        Util.d(""));
                break;
            case BigScenesLogHelper.SCENES_VIDEO_EDIT_SCENE:
                mCommonDialog.setTitle(Util.d(""));
                mCommonDialog.setContent(content);
                break;
            default:
                break;
        }
    }

}
