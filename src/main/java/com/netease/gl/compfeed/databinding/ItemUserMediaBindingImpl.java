/*
 * Concrete binding for item_user_media. The public constructor has mapBindings collect the root
 * and the six ids listed in sViewsWithIds, passes those views to the abstract parent, then marks
 * everything dirty. No variables or observed fields exist, so setVariable, onFieldChange and
 * executeBindings update no views. The only mutable state is mDirtyFlags, written under the
 * instance lock by invalidateAll and executeBindings and read by hasPendingBindings.
 */
package com.netease.gl.compfeed.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;

public class ItemUserMediaBindingImpl extends ItemUserMediaBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the bindings array; slot 0 holds the root, so the ids
        // take slots 1 to 6.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_cover, 1);
        sViewsWithIds.put(R.id.ll_last_visit, 2);
        sViewsWithIds.put(R.id.iv_gif_tag, 3);
        sViewsWithIds.put(R.id.tv_like_layout, 4);
        sViewsWithIds.put(R.id.tv_like, 5);
        sViewsWithIds.put(R.id.recently_seen, 6);
    }
    // views
    @NonNull
    private final RelativeLayout mboundView0;
	public static ChangeQuickRedirect changeQuickRedirect;

    public ItemUserMediaBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 7 covers the root at index 0 plus one slot per id in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ItemUserMediaBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are picked to match the parent's parameter order, so the indices jump: ivGifTag
        // comes from slot 3 and llLastVisit from slot 2, as set by the puts above.
        super(bindingComponent, root, 0
            , (com.netease.gl.compfeed.widget.SquareImageView) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.RelativeLayout) bindings[4]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // The root's tag is cleared before setRootTag stores this binding on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Starts the binding dirty so a rebind is requested at once.
        invalidateAll();
    }

	public void invalidateAll() {
		// a hotfix patch may take over this call
		Object changeQuickRedirect2 = ItemUserMediaBindingImpl.changeQuickRedirect;
		Class[] clsArr = new Class[0];
		// Here the receiver is this and the flag is false, marking an instance call with Void.TYPE
		// as its return type; a supported result skips the local work.
		PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, (ChangeQuickRedirect) changeQuickRedirect2, false, 31011, clsArr, Void.TYPE);
		if (proxy.isSupported) {
			return;
		}
        synchronized(this) {
                // A value of 1 keeps hasPendingBindings true until executeBindings resets the
                // flags to 0.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The variable is ignored and true is returned for every id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The parent was told there are 0 local fields, so no field change ever requests a rebind.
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
