/*
 * Concrete binding for the fragment_game layout, whose root is a ConstraintLayout. A static table
 * gives each of eighteen view ids its own slot from 1 to 18. The constructor maps the tree into
 * nineteen slots, casts each slot to its view type and passes them to the superclass in field name
 * order. It keeps slot 0 as the root, tags it and marks the binding dirty. With no variables or
 * observed fields, the dirty flag is the only state, and executeBindings just resets it.
 */
package com.netease.gl.compfeed.game.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.game.R;
import com.netease.gl.compfeed.widget.HomeViewPager;
import com.netease.gl.glbase.ui.widget.CustomTabLayout;
import com.netease.gl.glbase.ui.widget.StatusBarView;
import com.netease.gl.glbase.ui.widget.load.ListItemLoadWidget;
import com.netease.gl.service.base.widget.MarqueeView;

public class FragmentGameBindingImpl extends FragmentGameBinding {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slot numbers must stay unique and within the array size used in the constructor. For
        // example, tv_new_tip takes slot 18, which needs an array of 19.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.status_bar_view, 1);
        sViewsWithIds.put(R.id.viewpager, 2);
        sViewsWithIds.put(R.id.loading_widget, 3);
        sViewsWithIds.put(R.id.toolbar_layout, 4);
        sViewsWithIds.put(R.id.search_layout, 5);
        sViewsWithIds.put(R.id.ic_search, 6);
        sViewsWithIds.put(R.id.tv_search_word, 7);
        sViewsWithIds.put(R.id.mv_search_word, 8);
        sViewsWithIds.put(R.id.download_layout, 9);
        sViewsWithIds.put(R.id.iv_game_download_status, 10);
        sViewsWithIds.put(R.id.iv_game_download_status_red_dot, 11);
        sViewsWithIds.put(R.id.new_tip_img_layout, 12);
        sViewsWithIds.put(R.id.iv_new_tip, 13);
        sViewsWithIds.put(R.id.iv_new_tip_red_dot, 14);
        sViewsWithIds.put(R.id.tool_group, 15);
        sViewsWithIds.put(R.id.tab_layout, 16);
        sViewsWithIds.put(R.id.new_tip_layout, 17);
        sViewsWithIds.put(R.id.tv_new_tip, 18);
    }

    /**
     * Starting at -1 makes hasPendingBindings true until the first executeBindings clears it.
     */
    private long mDirtyFlags = -1L;

    @NonNull
    private final ConstraintLayout mboundView0;

    public FragmentGameBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 19 is the root slot plus the eighteen id slots registered above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }

    private FragmentGameBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts are listed in the superclass parameter order, not slot order. For example,
        // downloadLayout comes first but reads slot 9, and viewpager comes last but reads slot 2.
        // Each cast must match that view's type in the layout or construction throws.
        super(bindingComponent, root, 0
                , (FrameLayout) bindings[9]
                , (ImageView) bindings[6]
                , (ImageView) bindings[10]
                , (ImageView) bindings[11]
                , (ImageView) bindings[13]
                , (ImageView) bindings[14]
                , (ListItemLoadWidget) bindings[3]
                , (MarqueeView) bindings[8]
                , (FrameLayout) bindings[12]
                , (LinearLayout) bindings[17]
                , (LinearLayout) bindings[5]
                , (StatusBarView) bindings[1]
                , (CustomTabLayout) bindings[16]
                , (Group) bindings[15]
                , (FrameLayout) bindings[4]
                , (TextView) bindings[18]
                , (TextView) bindings[7]
                , (HomeViewPager) bindings[2]
                );
        // Slot 0 is the root view. It has no id entry, and only this class keeps a reference to
        // it.
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets bit 0 and schedules a rebind, so the first frame clears the flag through
        // executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // A handled patch skips both the flag update and the rebind request.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 54929, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        synchronized(this) {
                // With no variables, a single bit is enough to mark the whole binding dirty.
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
        // The binding declares no variables, so any id is accepted and nothing is stored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because no fields are observed, matching the local field count of 0 passed
        // to the superclass.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Nothing is bound from data, so a rebind only marks the binding clean.
            mDirtyFlags = 0;
        }
    }
}
