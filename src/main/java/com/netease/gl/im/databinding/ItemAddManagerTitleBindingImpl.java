/*
 * Concrete binding for the add-manager title layout. Its public constructor maps the inflated tree
 * into an array of view slots, passes the title view up, and tags the root. A dirty flag tracks
 * whether a rebind is pending. The layout declares no variables and no observed fields, so
 * executing bindings only clears that flag.
 */
package com.netease.gl.im.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.im.R;

public class ItemAddManagerTitleBindingImpl extends ItemAddManagerTitleBinding {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Starts at -1, all bits set, so hasPendingBindings is true from construction. Afterwards 1
     * means pending and 0 means bound.
     */
    private long mDirtyFlags = -1;

    @NonNull
    private final LinearLayout mboundView0;

    static {
        sViewsWithIds.put(R.id.tv_title, 1);
    }

    public ItemAddManagerTitleBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private ItemAddManagerTitleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TextView) bindings[1]);
        this.mboundView0 = (LinearLayout) bindings[0];
        // The root's layout tag is cleared, and setRootTag then records this binding on the root
        // view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Ends construction by marking the binding dirty and requesting a rebind, so
        // executeBindings later runs and resets the flag to 0.
        invalidateAll();
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables exist for this layout, so any id is accepted and ignored.
        return true;
    }

    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    public void invalidateAll() {
        // If an installed patch handles this call, neither the flag nor the rebind request is
        // touched here.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 77967, new Class[0], Void.TYPE).isSupported) {
            synchronized (this) {
                this.mDirtyFlags = 1;
            }
            requestRebind();
        }
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, since the local field count passed up is 0, so no
        // change ever asks for a rebind.
        return false;
    }
}
