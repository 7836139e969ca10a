/*
 * Shows one reward row with a name label and an action label from view_gift_reward_item. setData
 * fills the name, hides the action once the reward is taken, and wires the action click. A click
 * loads the game by its app key on an IO thread, then on the main thread opens the game's welfare
 * page and logs the click. The latest subscription is kept in mDisposable and disposed when the
 * view leaves the window, so a late result opens nothing.
 */
package com.netease.gl.servicegamecenter.giftcenter.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.glbase.util.Utils;
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.serviceconfig.game.GameInfoEntity;
import com.netease.gl.servicegamecenter.R;
import com.netease.gl.servicegamecenter.Sdks;
import com.netease.gl.servicegamecenter.log.GameCenterLogger;

import tracking.ViewClickTracker;

import io.reactivex.disposables.Disposable;

public class GiftRewardItemView extends RelativeLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    private Context mContext;
    private TextView mNameTv;
    private TextView mActionTv;
    private Disposable mDisposable;

    public GiftRewardItemView(Context context) {
        this(context, null);
    }

    public GiftRewardItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GiftRewardItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        LayoutInflater.from(context).inflate(R.layout.view_gift_reward_item, this, true);
        mNameTv = findViewById(R.id.name_tv);
        mActionTv = findViewById(R.id.action_tv);
    }

    @Override
    public void onDetachedFromWindow() {
        // When an installed patch reports this method as supported, the whole body is skipped,
        // including the super call.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 109841, new Class[0], void.class).isSupported) {
            super.onDetachedFromWindow();
            if (mDisposable != null) {
                mDisposable.dispose();
            }
        }
    }

    public void setData(String appKey, String welfareName, String squareId, boolean isGet) {
        // The boolean goes into the PatchProxy argument array as a byte: 1 for true, 0 for false.
        Object[] args = new Object[]{appKey, welfareName, squareId, isGet?(byte)1:0};
        if(!PatchProxy.proxy(args, this, changeQuickRedirect, false, 109842, new Class[]{String.class, String.class, String.class, Boolean.TYPE}, void.class).isSupported) {
            // An empty or null name leaves whatever text the label already had.
            if (!TextUtils.isEmpty(welfareName)) {
                mNameTv.setText(welfareName);
            }
            // Visibility is only ever set to INVISIBLE here, never back to visible, so isGet false
            // keeps the label's current state. INVISIBLE still reserves the label's space.
            if (isGet) {
                mActionTv.setVisibility(INVISIBLE);
            }
            mActionTv.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    ViewClickTracker.onClick(v);
                    if(!PatchProxy.proxy(new Object[]{appKey, squareId, v}, GiftRewardItemView.this, changeQuickRedirect, false, 109843, new Class[]{String.class, String.class, View.class}, void.class).isSupported) {
                        // Clicks flagged by Utils.isFastClick are dropped, and a null home repo
                        // makes the click do nothing.
                        if (!Utils.isFastClick()) {
                            if (RepoHelper.getHomeRepo() != null) {
                                mDisposable = RepoHelper.getHomeRepo().loadGameByAppkey(appKey)
                                        .compose(Rx2Schedulers.observableIoToMain())
                                        .subscribe(gameInfo -> {
                                            if(!PatchProxy.proxy(new Object[]{squareId, gameInfo}, GiftRewardItemView.this, changeQuickRedirect, false, 109844, new Class[]{String.class, GameInfoEntity.class}, void.class).isSupported) {
                                                // Nothing opens or is logged unless the game has
                                                // detail page info with a non-empty welfare URL.
                                                // Load errors only print a stack trace.
                                                if (gameInfo.getGameDetailPageInfo() != null && !TextUtils.isEmpty(gameInfo.getGameDetailPageInfo().getWelfareUrl())) {
                                                    Sdks.getServiceH5Sdk().webLaunchUtil().launch(mContext, gameInfo.getGameDetailPageInfo().getWelfareUrl());
                                                    // Logs both the loaded game's square id and the
                                                    // squareId passed to setData.
                                                    GameCenterLogger.clk_game_service_task(gameInfo.getSquareId(), squareId, gameInfo.getGameDetailPageInfo().getWelfareUrl());
                                                }
                                            }
                                        }, Throwable::printStackTrace);
                            }
                        }
                    }
                }
            });
        }
    }
}
