/*
 * Concrete binding for the chat-share product layout. A static table maps seven view ids to slots
 * 1 to 7, mapBindings fills an eight-slot array from the single root, and the constructor passes
 * the slots to the base fields. The layout has no variables, so executeBindings only clears the
 * dirty flag.
 */
package com.netease.gl.modulebase.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.modulebase.R;

public class ViewProductBuyForChatShareLayoutBindingImpl extends ViewProductBuyForChatShareLayoutBinding  {
    public static ChangeQuickRedirect changeQuickRedirect;

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Root RelativeLayout from slot 0, kept here because the base class has no field for it.
     */
    private final RelativeLayout mboundView0;
    /**
     * -1 marks every bit dirty until the first executeBindings.
     */
    private long mDirtyFlags = -1;

    static {
        // Slot 0 is left for the root. For example, R.id.price maps to slot 4, which the
        // constructor casts to TextView and passes as price.
        sViewsWithIds.put(R.id.cover, 1);
        sViewsWithIds.put(R.id.price_layout, 2);
        sViewsWithIds.put(R.id.icon, 3);
        sViewsWithIds.put(R.id.price, 4);
        sViewsWithIds.put(R.id.title, 5);
        sViewsWithIds.put(R.id.like, 6);
        sViewsWithIds.put(R.id.buy, 7);
    }

    public ViewProductBuyForChatShareLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: the root plus the seven ids in the static block.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private  ViewProductBuyForChatShareLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[7]
            , (android.widget.ImageView) bindings[1]
            , (android.view.View) bindings[3]
            , (com.netease.gl.service.base.widget.product.widget.ProductLikeView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[5]
            );
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Only the root was found by tag, so only its tag is cleared; the other seven views were
        // found by id.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // A patch that handles the call replaces the whole body. Otherwise the flag is set under
        // the lock and requestRebind runs outside it.
        if(!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 80616, new Class[0], void.class).isSupported) {
            synchronized(this) {
                mDirtyFlags = 0x1L;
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
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
