/*
 * A LinearLayout that acts as a button for launching the bound game through the ZennoRio SDK. It
 * inflates its data-bound layout once at construction. setGameInfoEntity stores the game and
 * switches the button between an enabled look and a disabled look using the entity's maintenance
 * flag. The click listener reads that same stored entity: with no entity it only records the
 * click, during maintenance it shows a toast and logs, and otherwise it logs and calls
 * openZennoRio. Each patched method first asks PatchProxy whether a loaded patch handles the call,
 * and returns early if it does.
 */
package com.netease.gl.servicegamecenter.cps.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.glbase.log.page.core.PageUtils;
import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.service.base.base.BaseActivityManager;
import com.netease.gl.serviceconfig.game.GameInfoEntity;
import com.netease.gl.servicegamecenter.R;
import com.netease.gl.servicegamecenter.Sdks;
import com.netease.gl.servicegamecenter.databinding.ZennoRioPlayViewBinding;
import com.netease.gl.servicegamecenter.log.GameActionLogHelper;
import com.netease.xcrash.Util;

import tracking.ViewClickTracker;

/**
 * 游戏中心 -> 云游戏体验 view
 */
public class ZennoRioPlayView extends LinearLayout {

    /**
     * Read by each PatchProxy.proxy call in this class to decide whether a patch replaces the
     * method body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Created in initViews during construction, so setGameInfoEntity can rely on it being
     * non-null.
     */
    private ZennoRioPlayViewBinding mBinding;
    /**
     * Game last passed to setGameInfoEntity; it is null until then, and the click listener checks
     * for that.
     */
    private GameInfoEntity mGameInfoEntity;

    /**
     * Both shorter constructors chain to the three-argument one, so init runs exactly once per
     * instance whichever constructor is used.
     */
    public ZennoRioPlayView(Context context) {
        this(context, null);
    }

    public ZennoRioPlayView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ZennoRioPlayView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Robust hot-patch hook: a loaded patch replaces the body
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 97398, new Class[0], void.class).isSupported) {
            return;
        }
        initViews();
    }

    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 97399, new Class[0], void.class).isSupported) {
            return;
        }
        // The layout is inflated with attachToRoot false and then added explicitly, so the binding
        // root becomes a child of this LinearLayout.
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()),
                R.layout.cloud_game_play_view, this, false);
        addView(mBinding.getRoot());
        // The listener sits on this view itself rather than on llRoot, so the maintenance state is
        // handled inside onClick and not by the child's enabled flag.
        setOnClickListener(new OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                // ViewClickTracker.trackClick runs on every exit path, including the patch path
                // and the early returns.
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 97401,
                        new Class[]{View.class}, void.class).isSupported) {
                    ViewClickTracker.trackClick(v);
                    return;
                }
                // No game has been bound yet, so the click is only tracked.
                if (mGameInfoEntity == null) {
                    ViewClickTracker.trackClick(v);
                    return;
                }
                // Maintenance: the toast shows the entity's own text, the log call passes true,
                // and the SDK is not opened.
                if (mGameInfoEntity.isZennoRioUnderMaintenance()) {
                    ToastUtil.showLongToast(getContext(), mGameInfoEntity.getZennoRioUnderMaintenanceToastText());
                    GameActionLogHelper.logClickZennoRio(
                            PageUtils.getId(getContext()),
                            mGameInfoEntity.getName(),
                            null,
                            true,
                            Util.decodeString(""),
                            null);
                    ViewClickTracker.trackClick(v);
                    return;
                }
                // Normal path: log with false, then open the game using the activity that
                // BaseActivityManager reports as current.
                GameActionLogHelper.logClickZennoRio(
                        PageUtils.getId(getContext()),
                        mGameInfoEntity.getName(),
                        null,
                        false,
                        Util.decodeString(""),
                        null);
                Sdks.getServiceZennoRioSdk().zennoRioManager().openZennoRio(mGameInfoEntity,
                        BaseActivityManager.getInstance().getCurrentActivity());
                ViewClickTracker.trackClick(v);
            }
        });
    }

    /**
     * Plain getter with no patch hook.
     */
    public GameInfoEntity getGameInfoEntity() {
        return mGameInfoEntity;
    }

    /**
     * A null argument clears the stored entity but leaves the current text and colours unchanged.
     */
    public void setGameInfoEntity(GameInfoEntity gameInfoEntity) {
        if (PatchProxy.proxy(new Object[]{gameInfoEntity}, this, changeQuickRedirect, false, 97400,
                new Class[]{GameInfoEntity.class}, void.class).isSupported) {
            return;
        }
        mGameInfoEntity = gameInfoEntity;
        if (mGameInfoEntity != null) {
            // With maintenance true, llRoot is disabled and the disable colour is used; with
            // false, it is re-enabled with the normal colour. The text comes from
            // Util.decodeString in both cases.
            if (mGameInfoEntity.isZennoRioUnderMaintenance()) {
                mBinding.llRoot.setEnabled(false);
                mBinding.tvText.setText(Util.decodeString(""));
                mBinding.tvText.setTextColor(ContextCompat.getColor(getContext(), R.color.discovery_game_btn_color_disable));
            } else {
                mBinding.llRoot.setEnabled(true);
                mBinding.tvText.setText(Util.decodeString(""));
                mBinding.tvText.setTextColor(ContextCompat.getColor(getContext(), R.color.discovery_game_btn_color));
            }
            // Bold is applied through the paint's fake-bold flag after either branch, and only
            // when the entity is non-null.
            mBinding.tvText.getPaint().setFakeBoldText(true);
        }
    }
}
