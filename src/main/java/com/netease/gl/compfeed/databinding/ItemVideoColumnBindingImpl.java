/*
 * Concrete binding for item_video_column. mapBindings fills five slots, the root and four ids, and
 * the private constructor passes them to the parent and then marks the binding dirty. It binds no
 * variables and observes no fields, so executeBindings does nothing but clear mDirtyFlags. That
 * flag is guarded by the instance lock in invalidateAll, hasPendingBindings and executeBindings.
 */
package com.netease.gl.compfeed.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;

public class ItemVideoColumnBindingImpl extends ItemVideoColumnBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slot numbers 1 to 4 for the four ids; slot 0 is reserved for the root view.
        sViewsWithIds.put(R.id.cover, 1);
        sViewsWithIds.put(R.id.title_tv, 2);
        sViewsWithIds.put(R.id.duration_tv, 3);
        sViewsWithIds.put(R.id.like_tv, 4);
    }
	public static ChangeQuickRedirect changeQuickRedirect;

    public ItemVideoColumnBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root plus the four mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemVideoColumnBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is passed as the parent's root field, and the indices follow the parent's
        // parameter order, for example durationTv from slot 3 and titleTv from slot 2.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.netease.gl.glbase.ui.widget.supportEmojiTextView.EllipsisTextView) bindings[2]
            );
        // Here root is the top-level view from slot 0, so its tag is cleared before setRootTag
        // stores this binding on the root.
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

	public void invalidateAll() {
		// a hotfix patch may take over this call
		Object changeQuickRedirect2 = ItemVideoColumnBindingImpl.changeQuickRedirect;
		Class[] clsArr = new Class[0];
		// Passes this and false for an instance call with no arguments; a supported result skips
		// setting the flags and requesting a rebind.
		PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, (ChangeQuickRedirect) changeQuickRedirect2, false, 31015, clsArr, Void.TYPE);
		if (proxy.isSupported) {
			return;
		}
        synchronized(this) {
                // Stays nonzero until executeBindings runs, so hasPendingBindings reports true
                // meanwhile.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts as pending, including the all-bits-set initial value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Every id is accepted and nothing is stored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With 0 local fields, no field change ever triggers a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
