/*
 * Binds the U5 party activity layout. The static table gives each view id a slot, mapBindings
 * fills a 20-slot array from the inflated tree, and the private constructor hands those slots to
 * the parent's typed fields while keeping slot 0 as the root. No layout variables or observable
 * fields are bound, so the dirty flag only records that one rebind is pending: invalidateAll sets
 * it, executeBindings clears it, and hasPendingBindings reports it.
 */
package com.netease.gl.compfeed.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;

public class ActivityU5PartyBindingImpl extends ActivityU5PartyBinding {
    /**
     * Patch hook read by every PatchProxy call in this class; while it stays null, each call
     * reports unsupported and the normal body runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slot numbers start at 1 because slot 0 holds the root layout; the highest slot, 19, is
        // why mapBindings is asked for 20 slots.
        sViewsWithIds.put(R.id.iv_top_bg, 1);
        sViewsWithIds.put(R.id.status_bar, 2);
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.tv_title, 4);
        sViewsWithIds.put(R.id.iv_more, 5);
        sViewsWithIds.put(R.id.iv_close, 6);
        sViewsWithIds.put(R.id.rl_search, 7);
        sViewsWithIds.put(R.id.search_et, 8);
        sViewsWithIds.put(R.id.iv_collect, 9);
        sViewsWithIds.put(R.id.app_bar, 10);
        sViewsWithIds.put(R.id.toolbar_layout, 11);
        sViewsWithIds.put(R.id.u5_map_rank, 12);
        sViewsWithIds.put(R.id.editor_recommend, 13);
        sViewsWithIds.put(R.id.v_tag_you_may_like, 14);
        sViewsWithIds.put(R.id.rl_tab_layout, 15);
        sViewsWithIds.put(R.id.tab_layout, 16);
        sViewsWithIds.put(R.id.ll_tag_you_may_like, 17);
        sViewsWithIds.put(R.id.vp_you_may_like, 18);
        sViewsWithIds.put(R.id.ll_loading, 19);
    }

    // views
    @NonNull
    private final ConstraintLayout rootLayout;

    public ActivityU5PartyBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Walks root once and puts each view whose id is in sViewsWithIds into its slot, so the
        // fields below are filled by index instead of repeated lookups.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }

    private ActivityU5PartyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local observable fields. Each cast slot must match the parent constructor's
        // parameter order, for example slot 10 becomes the app bar and slot 13 the config view.
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[10]
            , (com.netease.gl.compfeed.creation.catalog.u5party.view.U5PartyConfigView) bindings[13]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.FrameLayout) bindings[15]
            , (android.widget.TextView) bindings[8]
            , (com.netease.gl.glbase.ui.widget.StatusBarView) bindings[2]
            , (com.netease.gl.glbase.ui.widget.CustomTabLayout) bindings[16]
            , (androidx.appcompat.widget.Toolbar) bindings[3]
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[11]
            , (android.widget.TextView) bindings[4]
            , (com.netease.gl.compfeed.creation.catalog.u5party.view.U5PartyMapRankView) bindings[12]
            , (android.view.View) bindings[14]
            , (androidx.viewpager.widget.ViewPager) bindings[18]
            );
        this.mDirtyFlags = -1L;
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag the root carried for mapping; setRootTag then records this binding on
        // root so DataBindingUtil.getBinding(root) can find it.
        this.rootLayout.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
    	// When a patch supports this method, it replaces the whole body and the dirty flag is left
    	// as it was.
    	if(PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,28246,new Class[0],Void.TYPE).isSupported) return;
        synchronized(this) {
                // One bit is enough because nothing else is tracked; requestRebind then schedules
                // executeBindings.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // This layout has no variables, so any id is reported as accepted and nothing is stored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // There are no expressions to evaluate; clearing the flag is what makes
            // hasPendingBindings return false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
