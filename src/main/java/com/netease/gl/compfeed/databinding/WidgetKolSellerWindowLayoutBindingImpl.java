/*
 * Binds the seller window layout to its base class, with no data variables. The root FrameLayout
 * is itself one of the base fields, so no separate root handle is kept. mapBindings fills a
 * seven-slot array using the id table. The private constructor casts every slot, including slot 0,
 * into the base constructor's arguments. The dirty flag is then set by invalidateAll and cleared
 * by executeBindings.
 */
package com.netease.gl.compfeed.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;

public class WidgetKolSellerWindowLayoutBindingImpl extends WidgetKolSellerWindowLayoutBinding  {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The ids take slots 1 to 6 because slot 0 is the root, which reaches the
        // flKolPersonalEntrance field.
        sViewsWithIds.put(R.id.iv_kol_seller_select, 1);
        sViewsWithIds.put(R.id.kol_seller_title, 2);
        sViewsWithIds.put(R.id.tv_kol_seller_content, 3);
        sViewsWithIds.put(R.id.tv_kol_seller_more, 4);
        sViewsWithIds.put(R.id.iv_kol_seller_more, 5);
        sViewsWithIds.put(R.id.iv_kol_seller_red_dot, 6);
    }

    public WidgetKolSellerWindowLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: the root plus the six ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private WidgetKolSellerWindowLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[0]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[1]
            , (com.netease.gl.service.base.widget.FakeBoldEllipsisTextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        // flKolPersonalEntrance is the root, so clearing its tag readies the root for setRootTag
        // to store this binding.
        this.flKolPersonalEntrance.setTag(null);
        setRootTag(root);
        // Last step of construction. It sets the flag to 1 and requests a rebind, unless the proxy
        // handles the call.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        if(PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 31893, new Class[0], Void.TYPE).isSupported){
            return;
        }
        synchronized(this) {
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
            // With no variables in this binding, every variable id is reported as set and nothing
            // is stored.
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because no observable fields are registered; the local field count passed
        // up is 0.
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
