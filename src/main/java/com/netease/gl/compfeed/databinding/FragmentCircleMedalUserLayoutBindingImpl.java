/*
 * Concrete binding for the medal user layout, whose root is a LinearLayout holding six id-tagged
 * views, and which binds no data variables. It maps view ids to array slots, hands the cast views
 * to the superclass, and tracks pending work in one lock-guarded flag word that invalidateAll
 * sets, executeBindings clears and hasPendingBindings reads.
 */
package com.netease.gl.compfeed.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.circle.medal.view.widget.MedalOwnInfoWidget;
import com.netease.gl.compfeed.circle.medal.view.widget.MedalUserInfoWidget;
import com.netease.gl.glbase.ui.widget.load.ListItemLoadWidget;

public class FragmentCircleMedalUserLayoutBindingImpl extends FragmentCircleMedalUserLayoutBinding  {
    public static ChangeQuickRedirect changeQuickRedirect;
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    @NonNull
    private final LinearLayout mboundView0;
    private long mDirtyFlags = -1L;

    static {
        // Slot 0 is the root, so the ids take slots 1 to 6 and mapBindings is told 7; the super
        // call below must read each slot with the matching type, for example slot 2 as the user
        // info widget and slot 3 as the own info widget.
        sViewsWithIds =  new SparseIntArray();
        sViewsWithIds.put(R.id.after_followed_container, 1);
        sViewsWithIds.put(R.id.user_info, 2);
        sViewsWithIds.put(R.id.own_info, 3);
        sViewsWithIds.put(R.id.before_followed_container, 4);
        sViewsWithIds.put(R.id.follow_game_circle, 5);
        sViewsWithIds.put(R.id.loading_widget, 6);
    }

    public FragmentCircleMedalUserLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentCircleMedalUserLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order: after-followed
        // container (1), before-followed container (4), follow text (5), loading widget (6), own
        // info (3), user info (2).
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[1]
            , (LinearLayout) bindings[4]
            , (TextView) bindings[5]
            , (ListItemLoadWidget) bindings[6]
            , (MedalOwnInfoWidget) bindings[3]
            , (MedalUserInfoWidget) bindings[2]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28619, new Class[0], Void.TYPE).isSupported) {
            return;
        }
    synchronized(this) {
                this.mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                // Any nonzero flag, including the initial -1, counts as pending; it drops to zero
                // only in executeBindings.
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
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
            mDirtyFlags = 0;
        }
    }
}
