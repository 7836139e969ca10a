/*
 * Concrete binding for the match schedule info layout. It maps eleven views out of the roots,
 * clears their lookup tags, tags the roots, and schedules a first rebind. mDirtyFlags tracks
 * pending work under the lock on this object. Because no variable or observed field feeds any
 * view, executeBindings only resets the flags.
 */
package com.netease.gl.compfeed.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MergeMatchScheduleInfoBindingImpl extends MergeMatchScheduleInfoBinding {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Both are null: mapBindings gets no included layouts and no id-only views.
        sIncludes = null;
        sViewsWithIds = null;
    }

    /**
     * All bits set at start, so a pending binding is reported until executeBindings runs.
     */
    private long mDirtyFlags = -1;
    public MergeMatchScheduleInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View[] roots) {
        // mapBindings fills an array of 11 slots from the roots.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 11, sIncludes, sViewsWithIds));
    }
    private MergeMatchScheduleInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // The slot order differs from the constructor's alphabetical order: slot 10 is groupTeam,
        // slot 0 ivBackground, slot 1 tvTime, slot 2 tvFightDesc, slot 3 vAction, slots 4 to 6
        // ivLeft, tvLeft and ivLeftWin, and slots 7 to 9 ivRight, tvRight and ivRightWin.
        super(bindingComponent, roots[0], 0, (androidx.constraintlayout.widget.Group) bindings[10], (android.widget.ImageView) bindings[0], (android.widget.ImageView) bindings[4], (android.widget.ImageView) bindings[6], (android.widget.ImageView) bindings[7], (android.widget.ImageView) bindings[9], (android.widget.TextView) bindings[2], (android.widget.TextView) bindings[5], (android.widget.TextView) bindings[8], (android.widget.TextView) bindings[1], (com.netease.gl.compfeed.match.view.MatchLivingActionView) bindings[3]);
        // Each setTag(null) removes the tag that mapBindings used to find that view.
        this.groupTeam.setTag(null);
        this.ivBackground.setTag(null);
        this.ivLeft.setTag(null);
        this.ivLeftWin.setTag(null);
        this.ivRight.setTag(null);
        this.ivRightWin.setTag(null);
        this.tvFightDesc.setTag(null);
        this.tvLeft.setTag(null);
        this.tvRight.setTag(null);
        this.tvTime.setTag(null);
        this.vAction.setTag(null);
        // Links the roots to this binding before invalidateAll requests the first rebind.
        setRootTag(roots);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // When the proxy result is supported, the flag is not set and no rebind is requested.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31324, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        synchronized(this) {
                // 0x1 is the single dirty bit.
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
        boolean variableSet = true;
            // Any variableId is accepted and reported as set, but nothing is stored.
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false means no field change ever causes a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Only resets the flags, so hasPendingBindings turns false; none of the eleven views
            // is written.
            mDirtyFlags = 0;
        }
    }
}
