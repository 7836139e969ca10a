/*
 * A full-screen, non-focusable guide popup dims the screen with a CoverageView that leaves a
 * dashed hollow around a target view, and places a guide layout just above that hollow.
 * setHollowWithDashRect measures the target and the guide, positions the guide and wires the click
 * area; before it runs, the guide keeps its inflated visibility and has no click handler. show
 * stores the anchor and hands the popup to DialogLikeShowsOneAtATimeHelper, whose scheduleShow
 * call does the actual showAtLocation. Dismissal reaches callers only through
 * addExtraDismissListener, because the constructor installs the single superclass listener and the
 * public setOnDismissListener does nothing.
 */
package com.netease.gl.ui.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.R;
import com.netease.gl.glbase.dialog.SafePopupWindow;
import com.netease.gl.glbase.statusbar.QMUIDeviceHelper;
import com.netease.gl.glbase.util.sys.ScreenUtil;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.service.base.repo.imp.HomeRepo;
import com.netease.gl.service.base.ui.widget.customview.CoverageView;
import com.netease.gl.ui.helper.DialogLikeShowsOneAtATimeHelper;
import com.netease.xcrash.Util;

import tracking.ViewClickTracker;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class PopupMineGameServiceGuide extends SafePopupWindow implements DialogLikeShowsOneAtATimeHelper.Showsable {
    public static ChangeQuickRedirect changeQuickRedirect;

    private ViewGroup mRootView;
    private CoverageView mCoverageView;
    private View mAnchorView;
    private View mVClick;
    private View mGuideLayout;
    /**
     * Becomes true once setHollowWithDashRect runs with a non-null target and is exposed through
     * isHollowHasSet.
     */
    private boolean hollowHasSet = false;

    private List<OnDismissListener> mExtraDismissListenerList = new ArrayList<>();
    private onGuideClickListener mExtraClickListener;

    public PopupMineGameServiceGuide(Context context) {
        initContent(context);

        // Goes to super directly because this class's setOnDismissListener discards its argument;
        // registered listeners run in the order they were added.
        super.setOnDismissListener(() -> {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 136272, new Class[0], Void.TYPE).isSupported) {
                return;
            }

            for (OnDismissListener onDismissListener : mExtraDismissListenerList) {
                onDismissListener.onDismiss();
            }
        });
    }

    private void initContent(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 136263, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }

        mRootView = (ViewGroup) View.inflate(context, R.layout.layout_mine_game_service_guide, null);
        mCoverageView = mRootView.findViewById(R.id.coverage_view);
        mGuideLayout = mRootView.findViewById(R.id.layout_guide);
        mVClick = mRootView.findViewById(R.id.v_click);
        setContentView(mRootView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(false); //不消费点击事件
        setOutsideTouchable(false);//不消费点击事件
        // Disabling clipping lets the popup window extend beyond the screen bounds instead of
        // being fitted inside them.
        setClippingEnabled(false);

        // Only on devices matched by this check is the reflective flag set to true.
        if (QMUIDeviceHelper.isSMN9600()) {
            fitPopupWindowOverStatusBar(true);
        }
    }

    public void setHollowWithDashRect(View targetView, int bottom) {
        if (PatchProxy.proxy(new Object[]{targetView, new Integer(bottom)}, this, changeQuickRedirect, false, 136264, new Class[]{View.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        if (targetView == null) {
            return;
        }

        hollowHasSet = true;

        // A view not yet laid out has measured height 0, so it is measured with both specs
        // UNSPECIFIED to obtain its natural height.
        int height = targetView.getMeasuredHeight();
        if (height <= 0) {
            targetView.measure(0, 0);
            height = targetView.getMeasuredHeight();
        }
        int radius = ScreenUtil.dip2px(10);
        int top =  -ScreenUtil.dip2px(5);
        int strokeWidth = ScreenUtil.dip2px(2.f);
        // The hollow is as wide as the screen and as tall as the target, ending at the given
        // bottom, with a 10dp radius, a -5dp offset and a 2dp stroke.
        mCoverageView.setHollowWithDashRect(ScreenUtil.screenWidth, height, 0, bottom, radius, top, strokeWidth);

        int guideHeight = mGuideLayout.getMeasuredHeight();
        if (guideHeight <= 0) {
            mGuideLayout.measure(0, 0);
            guideHeight = mGuideLayout.getMeasuredHeight();
        }

        // Aligns the guide's bottom edge with bottom, clamped at 0; bottom 600px and guide 200px
        // give a 400px margin, a 700px guide gives 0. The guide's layout params must be
        // MarginLayoutParams or this cast throws.
        int topMargin = Math.max(0, bottom - guideHeight);
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) mGuideLayout.getLayoutParams();
        layoutParams.topMargin = topMargin;
        mGuideLayout.setLayoutParams(layoutParams);

        // Set on every call, replacing any earlier handler.
        mVClick.setOnClickListener(v -> {
            ViewClickTracker.trackClick(v);
            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 136271, new Class[]{View.class}, Void.TYPE).isSupported) {
                return;
            }

            // The extra listener runs first; the popup is dismissed only when a HomeRepo is
            // available, so with none it stays shown.
            if (mExtraClickListener != null) {
                mExtraClickListener.onKnown();
            }

            final HomeRepo repo = RepoHelper.getHomeRepo();
            if (repo != null) {
                repo.updateSetting(Util.d(""), Util.d(""));
                dismiss();
            }
        });

        // The guide becomes visible only after its margin has been set.
        mGuideLayout.setVisibility(View.VISIBLE);
    }

    public boolean isHollowHasSet() {
        return hollowHasSet;
    }

    @Override
    @Deprecated
    public void setOnDismissListener(OnDismissListener onDismissListener) {
        //重写父类，为避免被外部设置无法收到回调，不要覆盖本回调，用addExtraDismissListener
    }

    // 设置自定义dismiss回调
    public void addExtraDismissListener(@Nullable OnDismissListener onDismissListener) {
        if (PatchProxy.proxy(new Object[]{onDismissListener}, this, changeQuickRedirect, false, 136267, new Class[]{OnDismissListener.class}, Void.TYPE).isSupported) {
            return;
        }

        if (onDismissListener == null) {
            return;
        }

        mExtraDismissListenerList.add(onDismissListener);

    }

    public void removeExtraDismissListener(@Nullable OnDismissListener onDismissListener) {
        if (PatchProxy.proxy(new Object[]{onDismissListener}, this, changeQuickRedirect, false, 136268, new Class[]{OnDismissListener.class}, Void.TYPE).isSupported) {
            return;
        }

        // Removing a listener that was never added, or null, leaves the list unchanged.
        mExtraDismissListenerList.remove(onDismissListener);
    }

    public void setOnGuideClickListener(onGuideClickListener listener) {
        mExtraClickListener = listener;
    }

    @Override
    public void dismiss() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 136270, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // Exceptions from super.dismiss are printed and swallowed, so callers of dismiss never see
        // them.
        try {
            super.dismiss();
        } catch (Exception e){
           e.printStackTrace();
        }
    }

    @Override
    public boolean scheduleShow() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 136266, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }

        try {
            // Returns true on every path, including a null anchor or a failed showAtLocation.
            if (mAnchorView != null) {
                showAtLocation(mAnchorView, Gravity.CENTER, 0, 0);
            }
            return true;
        } catch (Exception e){
            e.printStackTrace();
            return true;
        }
    }

    @Override
    public void notifyDismissListener(OnDismissListener listener) {
        //不使用回调
    }


    /**
     * 三星SM-N9600上引导页显示在了状态栏之下，需要强制把引导页显示在状态栏之上
     */
    public void fitPopupWindowOverStatusBar(boolean flag){
        if (PatchProxy.proxy(new Object[]{new Byte(flag?(byte)1:(byte)0)}, this, changeQuickRedirect, false, 136269, new Class[]{boolean.class}, Void.TYPE).isSupported) {
            return;
        }

        try {
            // Sets a private PopupWindow field by reflection; if the field is missing or
            // inaccessible, the error is printed and the popup keeps its default behaviour.
            Field field = PopupWindow.class.getDeclaredField(Util.d(""));
            field.setAccessible(true);
            field.set(this, flag);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    public void show(@NonNull View anchorView){
        if (PatchProxy.proxy(new Object[]{anchorView}, this, changeQuickRedirect, false, 136265, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }

        // Must be stored before handing off, since the helper's scheduleShow call reads
        // mAnchorView to show the popup.
        mAnchorView = anchorView;
        DialogLikeShowsOneAtATimeHelper.show(this);
    }

    public interface onGuideClickListener {
        void onKnown();
    }

}
