/*
 * Concrete binding for the mute-duration dialog. mapBindings scans the FrameLayout root once and
 * places each registered view in its slot of a thirteen-entry array. The constructor then passes
 * these to the parent in parameter order. The class tracks pending rebinds with one dirty flag,
 * and because nothing is bound to variables or observable fields, executing bindings only resets
 * that flag.
 */
package com.netease.gl.im.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.im.R;

public class DialogChatroomMuteDurationBindingImpl extends DialogChatroomMuteDurationBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static
    {
        sIncludes = null;
        // Slots 1 to 12 go to the twelve ids in this order; slot 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_duration, 1);
        sViewsWithIds.put(R.id.tv_title_range, 2);
        sViewsWithIds.put(R.id.tv_only_channel, 3);
        sViewsWithIds.put(R.id.tv_all_channel, 4);
        sViewsWithIds.put(R.id.tv_title_duration, 5);
        sViewsWithIds.put(R.id.tv_minute_30, 6);
        sViewsWithIds.put(R.id.tv_hour_12, 7);
        sViewsWithIds.put(R.id.tv_hour_24, 8);
        sViewsWithIds.put(R.id.tv_day_7, 9);
        sViewsWithIds.put(R.id.tv_other, 10);
        sViewsWithIds.put(R.id.tv_cancel, 11);
        sViewsWithIds.put(R.id.tv_confirm, 12);
    }
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public DialogChatroomMuteDurationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size is 13: the root plus the twelve ids registered above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private DialogChatroomMuteDurationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the parent's parameter order, so slots are used out of sequence; for
        // example, tvDay7 takes bindings[9] because tv_day_7 was registered at 9, and tvTitleRange
        // takes bindings[2].
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[1]
            , (com.netease.gl.service.base.widget.FakeBoldFontTextView) bindings[4]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (com.netease.gl.service.base.widget.FakeBoldFontTextView) bindings[9]
            , (com.netease.gl.service.base.widget.FakeBoldFontTextView) bindings[7]
            , (com.netease.gl.service.base.widget.FakeBoldFontTextView) bindings[8]
            , (com.netease.gl.service.base.widget.FakeBoldFontTextView) bindings[6]
            , (com.netease.gl.service.base.widget.FakeBoldFontTextView) bindings[3]
            , (com.netease.gl.service.base.widget.FakeBoldFontTextView) bindings[10]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the root's tag, after which setRootTag records this binding on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // A fresh binding is marked dirty and a rebind is scheduled immediately.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // A handled proxy call skips both the flag update and the rebind request.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 77702, new Class[0], Void.TYPE).isSupported) {
            synchronized(this) {
                // The flag drops from all ones to 1 but stays nonzero, so bindings remain pending
                // until executeBindings runs.
                mDirtyFlags = 1L;
            }
            requestRebind();
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // With no variables held, the value is ignored and the method reports true for any id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Only the flag is reset; no view state changes here.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
