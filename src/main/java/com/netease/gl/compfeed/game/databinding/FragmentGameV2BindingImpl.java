/*
 * Concrete binding for fragment_game_v2 that locates each view once and hands them to
 * FragmentGameV2Binding. Its binding cycle only clears a dirty flag, because it reads no variable
 * or expression. The public constructor has mapBindings walk the root into a 32-slot array, using
 * sViewsWithIds to choose the slot each id fills. The private constructor then casts those slots
 * into the parent's fields. mDirtyFlags, guarded by synchronized(this), ties invalidateAll,
 * hasPendingBindings and executeBindings together: a non-zero value marks work pending, and
 * executeBindings clears it.
 */
package com.netease.gl.compfeed.game.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.game.R;

@SuppressWarnings("unchecked")
public class FragmentGameV2BindingImpl extends FragmentGameV2Binding  {
/**
 * Hides the parent's field of the same name; only invalidateAll here reads this one.
 */
public static ChangeQuickRedirect changeQuickRedirect;


    /**
     * Null, so mapBindings treats no view as an included layout.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array, starting at 1 because slot 0 holds
        // the root; for example R.id.app_bar_layout goes to 2, so bindings[2] becomes
        // appBarLayout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.coordinator_container, 1);
        sViewsWithIds.put(R.id.app_bar_layout, 2);
        sViewsWithIds.put(R.id.header_layout, 3);
        sViewsWithIds.put(R.id.banner_container, 4);
        sViewsWithIds.put(R.id.toolbar_container, 5);
        sViewsWithIds.put(R.id.toolbar_bg_overlay, 6);
        sViewsWithIds.put(R.id.status_bar_view, 7);
        sViewsWithIds.put(R.id.toolbar_layout, 8);
        sViewsWithIds.put(R.id.search_layout, 9);
        sViewsWithIds.put(R.id.blur_search, 10);
        sViewsWithIds.put(R.id.v_search_border, 11);
        sViewsWithIds.put(R.id.ic_search, 12);
        sViewsWithIds.put(R.id.tv_search_word, 13);
        sViewsWithIds.put(R.id.mv_search_word, 14);
        sViewsWithIds.put(R.id.download_layout, 15);
        sViewsWithIds.put(R.id.blur_download, 16);
        sViewsWithIds.put(R.id.v_download_border, 17);
        sViewsWithIds.put(R.id.fl_game_download_status_icon_container, 18);
        sViewsWithIds.put(R.id.iv_game_download_status, 19);
        sViewsWithIds.put(R.id.iv_my_game_status_icon_primary, 20);
        sViewsWithIds.put(R.id.iv_my_game_status_icon_secondary, 21);
        sViewsWithIds.put(R.id.iv_my_game_status_icon_tertiary, 22);
        sViewsWithIds.put(R.id.tv_my_game, 23);
        sViewsWithIds.put(R.id.tv_game_download_status_badge, 24);
        sViewsWithIds.put(R.id.iv_game_download_status_red_dot, 25);
        sViewsWithIds.put(R.id.pull_content_spacer, 26);
        sViewsWithIds.put(R.id.tab_layout, 27);
        sViewsWithIds.put(R.id.tab_bottom_divider, 28);
        sViewsWithIds.put(R.id.viewpager, 29);
        sViewsWithIds.put(R.id.pull_refresh_overlay, 30);
        sViewsWithIds.put(R.id.loading_widget, 31);
    }

    public FragmentGameV2BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 32 slots are the 31 id slots plus the root at slot 0; a smaller count would leave no
        // slot for R.id.loading_widget at 31.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 32, sIncludes, sViewsWithIds));
    }
    private FragmentGameV2BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means nothing is observed; the casts follow the parent
        // constructor's alphabetical order, so slot numbers jump around, and root bindings[0]
        // becomes refreshLayout.
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[2]
            , (com.netease.gl.compfeed.game.discovery.view.banner.GameTabBannerView) bindings[4]
            , (eightbitlab.com.blurview.BlurView) bindings[16]
            , (eightbitlab.com.blurview.BlurView) bindings[10]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (android.widget.FrameLayout) bindings[18]
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[3]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[25]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.ImageView) bindings[22]
            , (com.netease.gl.glbase.ui.widget.load.ListItemLoadWidget) bindings[31]
            , (com.netease.gl.service.base.widget.MarqueeView) bindings[14]
            , (android.widget.FrameLayout) bindings[26]
            , (com.netease.gl.service.base.widget.refresh.ArrowRefreshHeadView) bindings[30]
            , (com.netease.gl.service.base.widget.refresh.GLRefreshLayout) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (com.netease.gl.glbase.ui.widget.StatusBarView) bindings[7]
            , (android.view.View) bindings[28]
            , (com.netease.gl.glbase.ui.widget.CustomTabLayout) bindings[27]
            , (android.view.View) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[13]
            , (com.netease.gl.compfeed.game.game.view.GradientStrokeView) bindings[17]
            , (com.netease.gl.compfeed.game.game.view.GradientStrokeView) bindings[11]
            , (com.netease.gl.compfeed.widget.HomeViewPager) bindings[29]
            );
        // Clears the root's tag once its views are mapped, then setRootTag stores this binding on
        // the root so DataBindingUtil.getBinding can find it later.
        this.refreshLayout.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
// If PatchProxy handles the call, neither the flag is set nor a rebind requested.
if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 54949, new Class[0], Void.TYPE).isSupported) {
        synchronized(this) {
                // 0x1L is the only bit used; any non-zero value makes hasPendingBindings return
                // true.
                mDirtyFlags = 0x1L;
        }
        // Requested after leaving the lock, so the monitor is not held while the rebind is
        // scheduled.
        requestRebind();
}
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads under the same lock the writers use, so a flag set on another thread is seen.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any variableId and stores nothing.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable field is registered, so a field change never requests a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Only resets the flag; with no expression to evaluate, views keep whatever state
            // other code sets on them directly.
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
