/*
 * A LinearLayout that inflates its own binding, shows a game's play state and handles taps on
 * itself. setGameInfoEntity, setWhiteStyle and setDefaultStyle each store their value and rerun
 * applyStyle. applyStyle chooses the background by style, and the text, color and enabled state by
 * whether the game is under maintenance. A tap does nothing until a game is set. Otherwise it
 * shows the maintenance toast or calls the listener, and in both cases logs the click through the
 * game center SDK with the page id that setPageId last stored, or the constructor default.
 */
package com.netease.gl.service.base.gamecenter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.glbase.log.page.core.PageUtils;
import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.modulebase.R;
import com.netease.gl.modulebase.databinding.ZennoRioPlayViewBinding;
import com.netease.gl.service.base.componnet.Sdks;
import com.netease.gl.serviceconfig.game.GameInfoEntity;
import com.netease.xcrash.Util;

import tracking.ViewClickTracker;

public class ZennoRioPlayView extends LinearLayout {
    private static final int STYLE_DEFAULT = 0;
    private static final int STYLE_WHITE = 1;
    public static ChangeQuickRedirect changeQuickRedirect;
    private ZennoRioPlayViewBinding mBinding;
    private GameInfoEntity mGameInfoEntity;
    private OnZennoRioClickListener mOnZennoRioClickListener;
    private String mPageId;
    private int mStyle;

    public ZennoRioPlayView(Context context) {
        this(context, null);
    }

    public ZennoRioPlayView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * mStyle starts at 0 (default). init runs here so the binding exists before any setter calls
     * applyStyle.
     */
    public ZennoRioPlayView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mStyle = 0;
        this.mPageId = Util.d("");
        init();
    }

    /**
     * The background depends only on style. With no game set, only bold text is applied, so
     * earlier text, color and enabled state stay as they were. Example: white style with a game
     * under maintenance disables llRoot and uses the white-style disabled text color.
     */
    private void applyStyle() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 87139, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        boolean isWhiteStyle = this.mStyle == 1;
        this.mBinding.llRoot.setBackgroundResource(isWhiteStyle ? R.drawable.bg_game_btn_discovery_recommend_white : R.drawable.bg_game_btn_discovery_recommend);
        if (this.mGameInfoEntity == null) {
            this.mBinding.tvText.getPaint().setFakeBoldText(true);
        } else if (this.mGameInfoEntity.isZennoRioUnderMaintenance()) {
            this.mBinding.llRoot.setEnabled(false);
            this.mBinding.tvText.setText(Util.d(""));
            this.mBinding.tvText.setTextColor(ContextCompat.getColor(getContext(), isWhiteStyle ? R.color.game_category_cloud_btn_text_disable : R.color.discovery_game_btn_color_disable));
            this.mBinding.tvText.getPaint().setFakeBoldText(true);
        } else {
            this.mBinding.llRoot.setEnabled(true);
            this.mBinding.tvText.setText(Util.d(""));
            this.mBinding.tvText.setTextColor(ContextCompat.getColor(getContext(), isWhiteStyle ? R.color.game_category_cloud_btn_text : R.color.discovery_game_btn_color));
            this.mBinding.tvText.getPaint().setFakeBoldText(true);
        }
    }

    private void init() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 87135, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Passing true attaches the inflated layout to this view as its child.
        this.mBinding = ZennoRioPlayViewBinding.inflate(LayoutInflater.from(getContext()), this, true);
        // The listener sits on this view itself and rechecks maintenance at tap time, so a game
        // under maintenance gets a toast instead of the listener call.
        setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                // Tracking runs before the patch check and before the null-game exit, so every tap
                // reaches ViewClickTracker.
                ViewClickTracker.trackClick(v);
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 87140, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                } else if (ZennoRioPlayView.this.mGameInfoEntity == null) {
                } else {
                    // Under maintenance the listener is skipped, the click is logged with the flag
                    // set to true, and the method returns.
                    if (ZennoRioPlayView.this.mGameInfoEntity.isZennoRioUnderMaintenance()) {
                        ToastUtil.showLongToast(ZennoRioPlayView.this.getContext(), ZennoRioPlayView.this.mGameInfoEntity.getZennoRioUnderMaintenanceToastText());
                        Sdks.serviceGameCenterSdk.gameActionLogHelper().logClickZennoRio(PageUtils.getId(ZennoRioPlayView.this.getContext()), ZennoRioPlayView.this.mGameInfoEntity.getName(), null, true, ZennoRioPlayView.this.mPageId, ZennoRioPlayView.this.mGameInfoEntity.getSquareId());
                        return;
                    }
                    // The listener is optional; with none set, the click is still logged with the
                    // flag set to false.
                    if (ZennoRioPlayView.this.mOnZennoRioClickListener != null) {
                        ZennoRioPlayView.this.mOnZennoRioClickListener.onZennoRioClick(ZennoRioPlayView.this.mGameInfoEntity);
                    }
                    Sdks.serviceGameCenterSdk.gameActionLogHelper().logClickZennoRio(PageUtils.getId(ZennoRioPlayView.this.getContext()), ZennoRioPlayView.this.mGameInfoEntity.getName(), null, false, ZennoRioPlayView.this.mPageId, ZennoRioPlayView.this.mGameInfoEntity.getSquareId());
                }
            }
        });
    }

    public GameInfoEntity getGameInfoEntity() {
        return this.mGameInfoEntity;
    }

    public void setDefaultStyle() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 87137, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.mStyle = 0;
        applyStyle();
    }

    /**
     * Null is accepted; applyStyle then only sets bold text, and later taps do nothing.
     */
    public void setGameInfoEntity(GameInfoEntity gameInfoEntity) {
        if (PatchProxy.proxy(new Object[]{gameInfoEntity}, this, changeQuickRedirect, false, 87138, new Class[]{GameInfoEntity.class}, Void.TYPE).isSupported) {
            return;
        }
        this.mGameInfoEntity = gameInfoEntity;
        applyStyle();
    }

    public void setOnZennoRioClickListener(OnZennoRioClickListener onZennoRioClickListener) {
        this.mOnZennoRioClickListener = onZennoRioClickListener;
    }

    /**
     * This value is read only when a click is logged, so it takes effect for every later tap.
     */
    public void setPageId(String pageId) {
        this.mPageId = pageId;
    }

    /**
     * Restyles immediately, so it works whether it is called before or after setGameInfoEntity.
     */
    public void setWhiteStyle() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 87136, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.mStyle = 1;
        applyStyle();
    }

    /**
     * Invoked only for taps on a game that is set and not under maintenance.
     */
    public interface OnZennoRioClickListener {
        void onZennoRioClick(GameInfoEntity gameInfoEntity);
    }
}
