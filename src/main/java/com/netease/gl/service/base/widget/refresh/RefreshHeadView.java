/*
 * Implements IRefreshView as a FrameLayout holding a status text and a loading image inflated from
 * gl_refresh_head_view. setStatus records the new code and dispatches it to one stage method; each
 * stage method restores full alpha (except onRip, which leaves alpha unchanged), sets the text
 * from a string resource or to empty, and shows or hides the image. A repeated code is dropped
 * before dispatch. Construction ends in the reset look: full alpha, empty text and a hidden image.
 */
package com.netease.gl.service.base.widget.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.modulebase.R;
import com.netease.gl.service.base.base.ContextProvider;

public class RefreshHeadView extends FrameLayout implements IRefreshView {

    public static ChangeQuickRedirect changeQuickRedirect;

    private TextView mTvStatus;
    private ImageView mIvLoading;

    /**
     * Starts at STATUS_NULL, so a first setStatus(STATUS_NULL) does nothing; the view already
     * shows the reset look from initView.
     */
    private int mStatus = STATUS_NULL;

    public RefreshHeadView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public RefreshHeadView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public RefreshHeadView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // As in every method here, the PatchProxy call runs first, and the body is skipped when it
        // reports isSupported.
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 93192, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        // With attachToRoot set to true the returned view is this FrameLayout, so the lookups
        // search its newly added children.
        View view = LayoutInflater.from(context).inflate(R.layout.gl_refresh_head_view, this, true);
        mTvStatus = (TextView) view.findViewById(R.id.tv_status);
        mIvLoading = (ImageView) view.findViewById(R.id.iv_loading);
        onReset();
    }

    private void onRip() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 93195, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Text comes from the global context supplied by ContextProvider, not from this view's own
        // context; alpha and the image are left as they were.
        mTvStatus.setText(ContextProvider.getGlobalContext().getString(R.string.main_refresh_head_view_release_expansion_recommendation_zone));
    }

    @Override
    public void onPreRefresh(boolean isEnough) {
        if (PatchProxy.proxy(new Object[]{isEnough ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, 93197, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        setAlpha(1.0f);
        // isEnough selects between the two release prompts.
        mTvStatus.setText(isEnough ? ContextProvider.getGlobalContext().getString(R.string.main_refresh_head_view_release_refresh_and_continue_to_pull_down_recommendation_area) : ContextProvider.getGlobalContext().getString(R.string.main_refresh_head_view_release_refresh));
        mIvLoading.setVisibility(INVISIBLE);
    }

    @Override
    public void onPull() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 93196, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        setAlpha(1.0f);
        mTvStatus.setText(ContextProvider.getGlobalContext().getString(R.string.main_refresh_head_view_drop_down_refresh));
        mIvLoading.setVisibility(INVISIBLE);
    }

    @Override
    public void onRefreshing() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 93198, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        setAlpha(1.0f);
        // The text is cleared so the loading image is the only indicator while refreshing.
        mTvStatus.setText("");
        mIvLoading.setVisibility(VISIBLE);
    }

    @Override
    public void onReset() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 93199, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        setAlpha(1.0f);
        mTvStatus.setText("");
        mIvLoading.setVisibility(INVISIBLE);
    }

    @Override
    public void setColor(int color) {
        if (PatchProxy.proxy(new Object[]{new Integer(color)}, this, changeQuickRedirect, false, 93200, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        mTvStatus.setTextColor(color);
    }

    @Override
    public void setStatus(int status) {
        if (PatchProxy.proxy(new Object[]{new Integer(status)}, this, changeQuickRedirect, false, 93193, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Same as passing false, so STATUS_PRE_REFRESH shows the plain release prompt.
        setStatus(status, false);
    }

    @Override
    public void setStatus(int status, boolean isEnough) {
        // Returns early when the status equals the stored one, so repeated calls during a drag do
        // not redo the stage; a change in isEnough alone is dropped as well, so setStatus(2,
        // false) then setStatus(2, true) keeps the first prompt.
        if (PatchProxy.proxy(new Object[]{new Integer(status), isEnough ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, 93194, new Class[]{Integer.TYPE, Boolean.TYPE}, Void.TYPE).isSupported || mStatus == status) {
            return;
        }
        // Stored before dispatch, so an unknown code is still recorded and reaches the empty
        // default, leaving the view unchanged.
        mStatus = status;
        switch (status) {
            // STATUS_NULL and STATUS_RESET produce the same look but are different codes, so
            // switching between them still runs onReset.
            case STATUS_NULL:
                onReset();
                break;
            case STATUS_PULL:
                onPull();
                break;
            case STATUS_PRE_REFRESH:
                onPreRefresh(isEnough);
                break;
            case STATUS_REFRESHING:
                onRefreshing();
                break;
            case STATUS_RIP:
                onRip();
                break;
            case STATUS_RESET:
                onReset();
                break;
            default:
        }
    }
}
