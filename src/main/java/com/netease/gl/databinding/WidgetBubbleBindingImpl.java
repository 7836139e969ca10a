/*
 * Fills the bubble widget binding from an inflated layout: mapBindings gathers the root and eight
 * ID'd views into a nine-slot array, and the constructor casts them into the base fields. Nothing
 * is bound afterwards. So invalidateAll, hasPendingBindings and executeBindings only move a dirty
 * flag between set and clear, while setVariable and onFieldChange report fixed results.
 */
package com.netease.gl.databinding;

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
import com.netease.gl.R;
import com.netease.gl.service.base.widget.HeadImageView;

public class WidgetBubbleBindingImpl extends WidgetBubbleBinding {

    
    public static ChangeQuickRedirect changeQuickRedirect;
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // iv_zero gets slot 1 and iv_five gets slot 6; slot 0 belongs to the root.
        sViewsWithIds.put(R.id.iv_zero, 1);
        sViewsWithIds.put(R.id.iv_one, 2);
        sViewsWithIds.put(R.id.iv_two, 3);
        sViewsWithIds.put(R.id.iv_three, 4);
        sViewsWithIds.put(R.id.iv_four, 5);
        sViewsWithIds.put(R.id.iv_five, 6);
        sViewsWithIds.put(R.id.layout_bubble, 7);
        sViewsWithIds.put(R.id.tv_bubble, 8);
    }

    private long mDirtyFlags = -1L;

    public WidgetBubbleBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 is the root plus the eight IDs mapped above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private WidgetBubbleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Base order differs from slot order: ivFive comes first and takes slot 6, while ivZero
        // comes sixth and takes slot 1.
        super(bindingComponent, root, 0
                , (HeadImageView) bindings[6]
                , (HeadImageView) bindings[5]
                , (HeadImageView) bindings[2]
                , (HeadImageView) bindings[4]
                , (HeadImageView) bindings[3]
                , (HeadImageView) bindings[1]
                , (LinearLayout) bindings[7]
                , (RelativeLayout) bindings[0]
                , (TextView) bindings[8]
                );
        // The root doubles as layoutRoot, so its tag is cleared through that field before
        // setRootTag claims the root for this binding.
        this.layoutRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        if(PatchProxy.proxy(new Object[0] , this, changeQuickRedirect, false, 72849 , new Class[]{}, Void.TYPE).isSupported){
            return;
        }
        synchronized(this) {
                // Set under the lock because the scheduled executeBindings clears the same field.
                mDirtyFlags = 1L;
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
        // Returns true for every id even though no variable is stored.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
