/*
 * Concrete binding for the announcement dialog. It walks the inflated tree once through
 * mapBindings, passes the seven found views to the parent, and keeps the root RelativeLayout in a
 * private field. Because no variable is ever kept, each rebind just clears the pending flag set by
 * invalidateAll and writes nothing to the views.
 */
package com.netease.gl.im.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class DialogAnnouncementBindingImpl extends DialogAnnouncementBinding {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.netease.gl.im.R.id.tv_title, 1);
        sViewsWithIds.put(com.netease.gl.im.R.id.tv_nick, 2);
        sViewsWithIds.put(com.netease.gl.im.R.id.tv_time, 3);
        sViewsWithIds.put(com.netease.gl.im.R.id.tv_content, 4);
        sViewsWithIds.put(com.netease.gl.im.R.id.riv_pic, 5);
        sViewsWithIds.put(com.netease.gl.im.R.id.tv_long_pic, 6);
        sViewsWithIds.put(com.netease.gl.im.R.id.tv_action, 7);
    }
    @NonNull
    private final android.widget.RelativeLayout relativeLayout;

    public DialogAnnouncementBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: the root plus the seven ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private DialogAnnouncementBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts pick slots by field, not in order, so bindings[7] (tv_action) becomes tvAction and
        // bindings[1] (tv_title) becomes tvTitle.
        super(bindingComponent, root, 0
            , (com.netease.gl.service.base.roundedimageview.RoundedImageView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        this.relativeLayout = (android.widget.RelativeLayout) bindings[0];
        // The tag is cleared so the root can then hold this binding through setRootTag.
        this.relativeLayout.setTag(null);
        setRootTag(root);
        // Starts the binding in the pending state and requests its first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 77674, new Class[0], Void.TYPE).isSupported) {
          return;
        }
    
        synchronized(this) {
            // A single bit marks a pending rebind, because this binding has no per-variable flags.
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
            // Returns true for any id and stores nothing.
            return variableSet;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole rebind; hasPendingBindings then returns false.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * All bits are set at first, so the binding reports pending work until executeBindings runs.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
