/*
 * Shows a prompt for binding a role in a game, with a title, subtitle, privilege image and a game
 * download/action button. `setData` first looks up game info by appKey in the game-center cache.
 * On a miss it loads the info asynchronously from the home repository, then fills the views in the
 * same way. The view hides itself when the host or appKey is missing, or when the game has no
 * channel conversion info. A "continue bind" click is forwarded through an optional Callback.
 */
package com.netease.gl.serviceaccount.role.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;

import com.netease.gl.glbase.ui.util.DisplayUtil;
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers;
import com.netease.gl.libmediabase.imageloader.GLImageLoader;
import com.netease.gl.service.base.base.ui.GLActivity;
import com.netease.gl.service.base.gamecenter.GameActionViewCommon;
import com.netease.gl.service.base.gamecenter.GameActionViewStyle;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.serviceaccount.R;
import com.netease.gl.serviceaccount.component.Sdks;
import com.netease.gl.serviceaccount.databinding.ViewBindingRoleGameTipsBinding;
import com.netease.gl.serviceconfig.game.GameInfoEntity;

public class BindingRoleGameTipsView extends FrameLayout {

    private ViewBindingRoleGameTipsBinding mBinding;
    private Context mContext;
    private Callback mCallback;

    public BindingRoleGameTipsView(@NonNull Context context) {
        this(context, null);
    }

    public BindingRoleGameTipsView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BindingRoleGameTipsView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView();
    }

    private void initView() {
        // The layout is inflated with attachToRoot true, so its root becomes a child of this
        // FrameLayout and `mBinding` stays valid for the view's lifetime.
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(mContext), R.layout.view_binding_role_game_tips, this, true);

        // The listener reads `mCallback` at click time, so `setCallback` may be called before or
        // after inflation; clicks are ignored while it is null.
        mBinding.tvContinueBind.setOnClickListener((v) -> {
            if (mCallback != null) {
                mCallback.onClickContinueBind();
            }
        });

        // The image height keeps a 61:24 width-to-height ratio against the screen width minus
        // 70dp. For example, at 1080px width and density 3: (1080 − 210) × 24 / 61 = 342px. The
        // height is changed only when the image sits in a ConstraintLayout.
        if (mBinding.ivPrivilege.getLayoutParams() instanceof ConstraintLayout.LayoutParams) {
            ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) mBinding.ivPrivilege.getLayoutParams();
            lp.height = (int) ((DisplayUtil.getWindowWidth(mContext) - DisplayUtil.dip2px(mContext, 70)) * 24.0 / 61);
            mBinding.ivPrivilege.setLayoutParams(lp);
        }
    }

    public void setCallback(Callback callback) {
        this.mCallback = callback;
    }

    public void setData(GLActivity host, String appKey, int fromType, String logParam) {
        if (host == null || TextUtils.isEmpty(appKey)) {
            setVisibility(GONE);
            return;
        }

        // A cache hit fills the views synchronously on the calling thread.
        GameInfoEntity gameInfoEntity = Sdks.serviceGameCenterSdk.gameCenterCache().getByAppkey(appKey);
        if (gameInfoEntity != null) {
            setData(host, gameInfoEntity, fromType, logParam);
        } else {
            if (RepoHelper.getHomeRepo() != null) {
                // The subscription is registered with the host so it is disposed along with it,
                // and its result is delivered on the main thread. If the home repository is null,
                // no load is attempted and the view is left as it was.
                host.addDispose(RepoHelper.getHomeRepo().loadGameByAppkey(appKey)
                        .compose(Rx2Schedulers.observableIoToMain())
                        .subscribe(gameInfo -> {
                            setData(host, gameInfo, fromType, logParam);
                        })
                );
            }
        }
    }

    /**
     * Shared by the cache path and the async path, so both render identically.
     */
    private void setData(GLActivity host, GameInfoEntity gameInfoEntity, int fromType, String logParam) {
        // Without channel conversion info there is nothing to show, so the whole prompt is removed
        // from layout.
        if (gameInfoEntity.getChannelConversionInfo() == null) {
            setVisibility(GONE);
            return;
        }
        GameInfoEntity.ChannelConversionInfo channelInfo = gameInfoEntity.getChannelConversionInfo();
        mBinding.tvTitle.setText(channelInfo.getGuideTitle());
        mBinding.tvSubTitle.setText(channelInfo.getGuideSubTitle());
        // The image is drawn with rounded corners of radius 16, without the extra flag that
        // `displayRoundImage` takes.
        GLImageLoader.build(mBinding.ivPrivilege).displayRoundImage(channelInfo.getImage(), 16, false)
                    .into(mBinding.ivPrivilege);

        GameActionViewCommon config = new GameActionViewCommon(mContext);
        config.setDescEnable(false);
        config.setFrom(fromType);
        config.setLogParams(logParam, null, null, null);
        // The button width uses the same screen width minus 70dp as the image, so the button lines
        // up with the image above it.
        config.setCustomStyle(new GameActionViewStyle.Builder()
                .width(DisplayUtil.getWindowWidth(mContext) - DisplayUtil.dip2px(mContext, 70))
                .height(DisplayUtil.dip2px(mContext, 50))
                .downloadTextColor(Color.WHITE)
                .downloadBgRes(R.drawable.bg_game_action_role_bind)
                .downloadTextSize(16)
                .bookTextSize(16)
                .progressPauseIcon(R.drawable.ic_download_start)
                .progressStartIcon(R.drawable.ic_download_pause)
                .progressTextSize(16)
                .progressRes(R.drawable.bg_game_progress_bar_big)
                .build());
        mBinding.gameActionView.init(host, gameInfoEntity, config);

    }

    /**
     * The margin is applied only when the action view sits in a ConstraintLayout; any other parent
     * leaves it unchanged.
     */
    public void setGameActionViewMargin(int topMargin) {
        if (mBinding.gameActionView.getLayoutParams() instanceof ConstraintLayout.LayoutParams) {
            ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) mBinding.gameActionView.getLayoutParams();
            lp.topMargin = topMargin;
            mBinding.gameActionView.setLayoutParams(lp);
        }
    }

    public interface Callback {
        void onClickContinueBind();
    }
}
