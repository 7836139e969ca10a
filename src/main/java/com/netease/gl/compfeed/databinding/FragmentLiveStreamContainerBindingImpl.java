/*
 * Concrete binding for fragment_live_stream_container that finds its views by id and passes them
 * to the abstract parent. Construction maps the root's tree into an 18-slot array using a static
 * id table and casts each slot to its view type. It then tags the root and marks the binding
 * dirty. The layout has no variables or observed fields, so executeBindings only clears the flag
 * that invalidateAll sets.
 */
package com.netease.gl.compfeed.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;

public class FragmentLiveStreamContainerBindingImpl extends FragmentLiveStreamContainerBinding {

    static public ChangeQuickRedirect changeQuickRedirect;

    /**
     * The layout includes no other layouts, so mapBindings receives null here.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Maps each view id to its slot in the bindings array, numbered from 1; for example
     * R.id.viewpager maps to 5, so bindings[5] becomes viewpager.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.status_bar_view, 1);
        sViewsWithIds.put(R.id.v_toolbar_placeholder, 2);
        sViewsWithIds.put(R.id.scroll_layout, 3);
        sViewsWithIds.put(R.id.refresh_head, 4);
        sViewsWithIds.put(R.id.viewpager, 5);
        sViewsWithIds.put(R.id.bg_watch_history, 6);
        sViewsWithIds.put(R.id.ll_tab_more, 7);
        sViewsWithIds.put(R.id.fl_watch_record, 8);
        sViewsWithIds.put(R.id.tv_often_anchor, 9);
        sViewsWithIds.put(R.id.tv_watch_record, 10);
        sViewsWithIds.put(R.id.iv_watch_record_arrow, 11);
        sViewsWithIds.put(R.id.ry_watch_history, 12);
        sViewsWithIds.put(R.id.top_layout, 13);
        sViewsWithIds.put(R.id.fl_mask, 14);
        sViewsWithIds.put(R.id.tab_layout, 15);
        sViewsWithIds.put(R.id.ll_watched_live_more, 16);
        sViewsWithIds.put(R.id.load_widget, 17);
    }

    /**
     * Starts at -1L, with every bit set, so hasPendingBindings reports true until executeBindings
     * first runs.
     */
    private long mDirtyFlags = -1L;

    public FragmentLiveStreamContainerBindingImpl(@Nullable DataBindingComponent bindingComponent,
                                                  @NonNull View root) {
        // The 18 slots are slot 0 plus the 17 ids registered in sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }

    private FragmentLiveStreamContainerBindingImpl(DataBindingComponent bindingComponent, View root,
                                                   Object[] bindings) {
        // Each cast must match the view class declared in the layout, or construction throws
        // ClassCastException; bindings[0] becomes clLayout, and 0 observable fields are declared.
        super(bindingComponent, root, 0, (android.widget.ImageView) bindings[6],
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[0], (com.netease.gl.compfeed.circle.view.MaskableFrameLayout) bindings[14],
                (android.widget.FrameLayout) bindings[8], (android.widget.ImageView) bindings[11],
                (android.widget.LinearLayout) bindings[7], (android.widget.LinearLayout) bindings[16],
                (com.netease.gl.glbase.ui.widget.load.ListItemLoadWidget) bindings[17],
                (com.netease.gl.service.base.widget.refresh.RefreshHeadView) bindings[4], (com.netease.gl.compfeed.live.widget.WatchedLiveListView) bindings[12],
                (com.netease.gl.compfeed.widget.InterceptTouchFrameLayout) bindings[3], (com.netease.gl.glbase.ui.widget.StatusBarView) bindings[1],
                (com.netease.gl.glbase.ui.widget.CustomTabLayout) bindings[15], (com.netease.gl.service.base.widget.scroll.NestedScrollConstrainLayout) bindings[13],
                (android.widget.TextView) bindings[9], (android.widget.TextView) bindings[10],
                (android.view.View) bindings[2], (com.netease.gl.service.base.widget.BaseViewPager) bindings[5]);
        this.clLayout.setTag(null);
        // setRootTag stores this binding on root, which lets DataBindingUtil.getBinding find it
        // from the view later.
        setRootTag(root);
        // Sets the dirty flag so that the first binding pass gets scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Like the parent's factories, a supported PatchProxy result replaces the whole body.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28861, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Writes to mDirtyFlags are synchronized on this, the same lock used by hasPendingBindings
        // and executeBindings.
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // Called outside the lock; it schedules a later executeBindings pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false because no observable fields were registered when the local field count was
        // set to 0.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // There are no expressions to evaluate, so clearing the flags is the whole pass, and
            // hasPendingBindings then returns false.
            mDirtyFlags = 0;
        }
    }
}
