/*
 * Fills in the score-board card binding. The public constructor has mapBindings collect ten views
 * from the root, placing each view id at the slot given in sViewsWithIds. It then hands slots 1 to
 * 9 to the parent constructor and keeps slot 0 as the root ConstraintLayout. No variables or
 * observable fields are bound, so the only state is mDirtyFlags. invalidateAll sets the flags to 1
 * and requests a rebind, executeBindings clears them to 0, and hasPendingBindings reports whether
 * they are non-zero.
 */
package com.netease.gl.compfeed.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;

public class ItemSquareScoreBoardCardBindingImpl extends ItemSquareScoreBoardCardBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final ConstraintLayout rootLayout;
    /**
     * Starts at -1 so hasPendingBindings is already true before the constructor calls
     * invalidateAll. Any non-zero value means a rebind is pending.
     */
    private long mDirtyFlags = -1L;

    public ItemSquareScoreBoardCardBindingImpl(@Nullable DataBindingComponent component, @NonNull View view) {
        // 10 is the slot count: slot 0 for the root plus the nine ids registered in sViewsWithIds.
        this(component, view, mapBindings(component, view, 10, sIncludes, sViewsWithIds));
    }

    private ItemSquareScoreBoardCardBindingImpl(DataBindingComponent component, View view, Object[] bindings) {
        // Slots follow the static table, not parameter order. For example, iv_excellent_icon is
        // registered at 5, so bindings[5] becomes ivExcellentIcon, the first view parameter. A
        // change to either the table or this list must be mirrored in the other. The 0 local
        // fields reflects that nothing observable is bound.
        super(component, view, 0, (ImageView)bindings[5], (ImageView)bindings[6], (ImageView)bindings[1], (LinearLayout)bindings[4], (TextView)bindings[2], (TextView)bindings[7], (TextView)bindings[9], (TextView)bindings[8], (TextView)bindings[3]);
        this.rootLayout = (ConstraintLayout)bindings[0];
        // Clears the root's own tag, then setRootTag attaches this binding to view so later
        // lookups on the same root can find it.
        this.rootLayout.setTag((Object)null);
        this.setRootTag(view);
        // Marks all bindings dirty and schedules the first executeBindings pass.
        this.invalidateAll();
    }

    public void invalidateAll() {
        // An instance method, so it passes this and false. A supported redirect skips both the
        // flag write and the rebind request.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30899, new Class[0], Void.TYPE);
        if (!result.isSupported) {
            // Every read and write of mDirtyFlags holds the lock on this, keeping the flag
            // consistent between this method, hasPendingBindings and executeBindings.
            synchronized(this) {
                this.mDirtyFlags = 1L;
            }

            // Runs after the lock is released.
            this.requestRebind();
        }
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.mDirtyFlags != 0L;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any id and discards variable, because the layout declares no variables
        // to store.
        return true;
    }

    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a field change never marks the binding dirty.
        return false;
    }

    public void executeBindings() {
        // Only resets the flags to 0. No view is touched because no expressions are bound.
        synchronized(this) {
            this.mDirtyFlags = 0L;
        }
    }

    static {
        // Maps each view id to its slot in the array mapBindings returns. Slot 0 is left for the
        // root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_theme, 1);
        sViewsWithIds.put(R.id.tv_index, 2);
        sViewsWithIds.put(R.id.tv_theme_name, 3);
        sViewsWithIds.put(R.id.ll_corner_mark_container, 4);
        sViewsWithIds.put(R.id.iv_excellent_icon, 5);
        sViewsWithIds.put(R.id.iv_official_reply_icon, 6);
        sViewsWithIds.put(R.id.tv_official_reply_prefix, 7);
        sViewsWithIds.put(R.id.tv_theme_desc, 8);
        sViewsWithIds.put(R.id.tv_score, 9);
    }
}
