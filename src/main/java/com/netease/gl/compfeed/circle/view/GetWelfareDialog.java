/*
 * Shows a fixed-width, non-cancelable dialog that leads to the current game's welfare page from an
 * animated claim button. The constructor builds the whole view in initView and clears the static
 * isShowing flag on dismiss, while show sets it, so other code can tell whether such a dialog is
 * on screen. The square entity starts as the last cached game square and can be replaced by
 * setSquareEntity; setGameInfo supplies the welfare URL the claim button needs, and pageId is
 * passed to each log call.
 */
package com.netease.gl.compfeed.circle.view;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.circle.log.GetWelfareLogHelper;
import com.netease.gl.compfeed.component.Sdks;
import com.netease.gl.glbase.dialog.SafeAppCompatDialog;
import com.netease.gl.mkey.util.UiUtil;
import com.netease.gl.serviceconfig.config.AppConfigEntity;
import com.netease.gl.serviceconfig.game.GameInfoEntity;
import com.netease.xcrash.Util;

import tracking.ViewClickTracker;

public class GetWelfareDialog extends SafeAppCompatDialog {
    public static ChangeQuickRedirect changeQuickRedirect;

    private AppConfigEntity squareEntity;
    private GameInfoEntity gameInfo;
    private ImageView closeIv;
    private ImageView welfareIv;
    private ImageView getWelfareIv;

    private String pageId;

    /**
     * Shared by all instances: true from a show call until the next dismissal of any instance.
     */
    public static boolean isShowing;

    public GetWelfareDialog(Context context) {
        super(context, 0);

        initView(context);
        // Runs on every dismissal, whether from the close icon, a successful claim or a dismiss
        // call from outside.
        setOnDismissListener(dialog -> {
            isShowing = false;
        });
    }

    private void initView(Context context) {
        if (PatchProxy.proxy(new Object[] { context }, this, changeQuickRedirect, false, 17925,
            new Class[] { Context.class }, Void.TYPE).isSupported) {
            return;
        }

        // Inflated without a parent, so the root's own layout params are dropped and the window
        // attributes below decide the size.
        View viewRoot = LayoutInflater.from(context).inflate(R.layout.get_welfare_layout, null, false);
        setContentView(viewRoot);

        // dialog配置
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = window.getAttributes();
        // Width is fixed at 305 dp converted to pixels; height follows the content.
        lp.width = UiUtil.dp2px(305.0F);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        // 去除背景
        window.setBackgroundDrawableResource(android.R.color.transparent);
        // Neither touches outside nor the back key close the dialog, so within this code it leaves
        // through the close icon or a successful claim.
        setCanceledOnTouchOutside(false);
        setCancelable(false);

        closeIv = viewRoot.findViewById(R.id.close_iv);
        welfareIv = viewRoot.findViewById(R.id.welfare_iv);
        getWelfareIv = viewRoot.findViewById(R.id.get_iv);
        // The cast expects the resource to be an animation drawable; the animation starts only if
        // the drawable loaded.
        AnimationDrawable animationDrawable = (AnimationDrawable) ContextCompat.getDrawable(getContext(), R.drawable.btn_animation_welfare_get);
        getWelfareIv.setImageDrawable(animationDrawable);
        if (animationDrawable != null) {
            animationDrawable.start();
        }

        // Default square read from the cache at construction; a later setSquareEntity changes what
        // the click logs report, but the exposure log below has already used this value.
        squareEntity = Sdks.serviceFeedSdk.squareCache().getLastGameSquare();

        closeIv.setOnClickListener(v -> {
            // The captured animationDrawable is handed to the proxy together with the clicked
            // view.
            if (PatchProxy.proxy(new Object[]{animationDrawable, v}, this, changeQuickRedirect, false,
                17928, new Class[]{AnimationDrawable.class, View.class}, Void.TYPE).isSupported) {
                ViewClickTracker.trackClick(v);
                return;
            }
            if (animationDrawable != null) {
                animationDrawable.stop();
            }
            getWelfareIv.setImageDrawable(null);
            if (squareEntity != null) {
                GetWelfareLogHelper.logClickCommunityWelfareExpose(pageId, squareEntity.id, squareEntity.name, Util.d(""));
            }
            dismiss();
            ViewClickTracker.trackClick(v);
        });
        if (squareEntity != null) {
            // Logged once, when the dialog is built, not on each show.
            GetWelfareLogHelper.logExposeCommunityWelfareExpose(pageId, squareEntity.id, squareEntity.name);
        }
        // 点击领取福利
        getWelfareIv.setOnClickListener(v -> {
            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false,
                17927, new Class[]{View.class}, Void.TYPE).isSupported) {
                ViewClickTracker.trackClick(v);
                return;
            }
            // All four conditions must hold; otherwise the tap only reaches ViewClickTracker and
            // the dialog stays open.
            if (squareEntity != null && gameInfo != null && gameInfo.getGameDetailPageInfo() != null && !TextUtils.isEmpty(gameInfo.getGameDetailPageInfo().getWelfareUrl())) {
                Sdks.serviceH5Sdk.webLaunchUtil()
                    .launch(getContext(), gameInfo.getGameDetailPageInfo().getWelfareUrl());
                if (squareEntity != null) {
                    GetWelfareLogHelper.logClickCommunityWelfareExpose(pageId, squareEntity.id, squareEntity.name, Util.d(""));
                }
                dismiss();
            }
            ViewClickTracker.trackClick(v);
        });
    }

    @Override
    public void show() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false,
            17926, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.show();
        // Set after the window is shown; the dismiss listener from the constructor resets it.
        GetWelfareDialog.isShowing = true;
    }

    public void setGameInfo(GameInfoEntity gameInfo) {
        this.gameInfo = gameInfo;
    }

    public void setPageId(String pageId) {
        this.pageId = pageId;
    }

    public void setSquareEntity(AppConfigEntity squareEntity) {
        this.squareEntity = squareEntity;
    }
}
