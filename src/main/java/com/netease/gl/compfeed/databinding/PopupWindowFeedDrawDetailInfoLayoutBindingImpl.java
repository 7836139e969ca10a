/*
 * Fills the feed draw detail info popup's fields from the inflated tree. mapBindings places the
 * root and six registered views into seven slots. The private constructor casts six of them into
 * the parent and keeps the root RelativeLayout in its own field. The dirty-flag methods mark and
 * clear rebinds that update nothing, since no variables are bound.
 */
package com.netease.gl.compfeed.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;

public class PopupWindowFeedDrawDetailInfoLayoutBindingImpl extends PopupWindowFeedDrawDetailInfoLayoutBinding  {

    public static ChangeQuickRedirect changeQuickRedirect;
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The registration order decides the slots: title is 1 and ok is 6, with slot 0 left for
        // the root.
        sViewsWithIds.put(R.id.title, 1);
        sViewsWithIds.put(R.id.content_area, 2);
        sViewsWithIds.put(R.id.content_layout, 3);
        sViewsWithIds.put(R.id.icon, 4);
        sViewsWithIds.put(R.id.divider, 5);
        sViewsWithIds.put(R.id.ok, 6);
    }
    /**
     * The parent has no field for the root, so it is held here, taken from bindings[0].
     */
    @NonNull
    private final RelativeLayout mboundView0;

    /**
     * Begins all-ones, so a new binding counts as pending before its first execution.
     */
    private long mDirtyFlags = -1L;

    public PopupWindowFeedDrawDetailInfoLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots are the root plus the six ids registered above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private PopupWindowFeedDrawDetailInfoLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // icon in slot 4 and divider in slot 5 are cast only to View, matching the parent's field
        // types.
        super(bindingComponent, root, 0
            , (RelativeLayout) bindings[2]
            , (LinearLayout) bindings[3]
            , (View) bindings[5]
            , (View) bindings[4]
            , (TextView) bindings[6]
            , (TextView) bindings[1]
            );
        this.mboundView0 = (RelativeLayout) bindings[0];
        // The root's slot tag is cleared once it is captured, then setRootTag links this binding
        // to root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // A supported patch result replaces this body, so the flag stays as it was.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31460, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        synchronized(this) {
                // Setting bit 1 makes hasPendingBindings true until executeBindings runs.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables are declared, so the call always reports success and keeps nothing.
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
            // Clearing the flag is all executeBindings does, because no expression writes to a
            // view.
            mDirtyFlags = 0;
        }
    }
}
