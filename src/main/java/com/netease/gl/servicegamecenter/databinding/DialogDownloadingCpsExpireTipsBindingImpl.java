/*
 * Concrete binding for dialog_downloading_cps_expire_tips, with a LinearLayout at the root.
 * Construction maps the tree into six slots, one root and five id-tagged views, then casts them
 * into the parent's fields and invalidates. A dirty flag, guarded by this object's lock, records
 * whether a rebind is pending. Nothing is observed or bound, so executeBindings only resets the
 * flag.
 */
package com.netease.gl.servicegamecenter.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.servicegamecenter.R;

public class DialogDownloadingCpsExpireTipsBindingImpl extends DialogDownloadingCpsExpireTipsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final LinearLayout mboundView0;

    static {
        sIncludes = null;
        // Slots 1 to 5 go to the five ids; slot 0 stays for the root, which has no entry here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_title, 1);
        sViewsWithIds.put(R.id.tv_content, 2);
        sViewsWithIds.put(R.id.tv_confirm, 3);
        sViewsWithIds.put(R.id.tv_cancel, 4);
        sViewsWithIds.put(R.id.iv_close, 5);
    }

    public DialogDownloadingCpsExpireTipsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // A count of 6 covers the root slot plus the five ids put above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private DialogDownloadingCpsExpireTipsBindingImpl(DataBindingComponent bindingComponent, View root,
                                                      Object[] bindings) {
        // ivClose is the parent's first parameter but was put at slot 5, so it reads bindings[5];
        // the other four follow the same id-to-slot match.
        super(bindingComponent, root, 0, (ImageView) bindings[5], (TextView) bindings[4], (TextView) bindings[3], (TextView) bindings[2], (TextView) bindings[1]);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Removes the root's layout tag after mapping. setRootTag then ties this binding to the
        // root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the flag to pending and asks for the first rebind.
        invalidateAll();
    }

    public static ChangeQuickRedirect changeQuickRedirect;
    @Override
    public void invalidateAll() {
        // Robust hotfix hook: a loaded patch may replace this method
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 109020, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        synchronized(this) {
                // Only bit 0x1 is ever set here, and executeBindings clears it.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true from the start, because the flag's initial value is all ones.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // true for any id, with nothing stored.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // false for any change, so no rebind is ever requested this way.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Resets the flag under the lock; no views are updated.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
