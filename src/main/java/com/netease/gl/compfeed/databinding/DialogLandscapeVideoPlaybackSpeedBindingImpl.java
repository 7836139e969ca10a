/*
 * Concrete binding for dialog_landscape_video_playback_speed: the static table places the seven
 * child view ids in slots 1 to 7, mapBindings fills an 8-slot array with slot 0 holding the root
 * ScrollView, and each entry is cast into the parent's fields. Since the root is passed up as
 * slRoot, no separate private root field is kept. The binding then marks itself dirty and requests
 * a rebind, and executeBindings only clears the flag because no variables or observable fields
 * exist.
 */
package com.netease.gl.compfeed.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;

public class DialogLandscapeVideoPlaybackSpeedBindingImpl extends DialogLandscapeVideoPlaybackSpeedBinding  {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots must match the constructor's indexes, for example R.id.tv_300x maps to 7 and
        // bindings[7] becomes tv300x.
        sViewsWithIds.put(R.id.ll_content, 1);
        sViewsWithIds.put(R.id.tv_075x, 2);
        sViewsWithIds.put(R.id.tv_100x, 3);
        sViewsWithIds.put(R.id.tv_125x, 4);
        sViewsWithIds.put(R.id.tv_150x, 5);
        sViewsWithIds.put(R.id.tv_200x, 6);
        sViewsWithIds.put(R.id.tv_300x, 7);
    }
    /**
     * Starts with all bits set, so pending work is reported until executeBindings resets it to 0.
     */
    private long mDirtyFlags = -1L;

    public DialogLandscapeVideoPlaybackSpeedBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 slots: index 0 for the root ScrollView plus the seven ids in the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private DialogLandscapeVideoPlaybackSpeedBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0, the root, is passed up as slRoot, so the root is reachable through the parent's
        // field.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.ScrollView) bindings[0]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            );
        // Clears the root's plain tag through slRoot; setRootTag then attaches this binding to
        // root.
        this.slRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // If a redirect handles the call, the dirty flag is not set and no rebind is scheduled.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28378, new Class[0], Void.TYPE).isSupported) {
            return ;
        }
        synchronized(this) {
                // Setting bit 0 makes hasPendingBindings true until the next executeBindings.
                mDirtyFlags = 0b1L;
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
        // Accepts any variable id without storing it, since no variables are held here.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, as no observable field is registered for this binding.
        return false;
    }

    @Override
    public void executeBindings() {
        // The only binding work is resetting the flags; no TextView or layout property is written.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
