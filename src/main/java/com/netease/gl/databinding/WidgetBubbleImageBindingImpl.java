/*
 * Builds the image bubble binding from an inflated view: mapBindings places the root in slot 0 and
 * twelve ID'd views in slots 1 to 12 of a 13-slot array. The constructor casts these into the base
 * fields and keeps the root in mboundView0, since the base has no field for it. No values are
 * bound, so the remaining methods only set, test and clear a dirty flag.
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

public class WidgetBubbleImageBindingImpl extends WidgetBubbleImageBinding {

    
    public static ChangeQuickRedirect changeQuickRedirect;
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Each copy takes the slot just before its original, so iv_one_copy is 1 and iv_one is 2.
        sViewsWithIds.put(R.id.iv_one_copy, 1);
        sViewsWithIds.put(R.id.iv_one, 2);
        sViewsWithIds.put(R.id.iv_two_copy, 3);
        sViewsWithIds.put(R.id.iv_two, 4);
        sViewsWithIds.put(R.id.iv_three_copy, 5);
        sViewsWithIds.put(R.id.iv_three, 6);
        sViewsWithIds.put(R.id.iv_four_copy, 7);
        sViewsWithIds.put(R.id.iv_four, 8);
        sViewsWithIds.put(R.id.iv_five_copy, 9);
        sViewsWithIds.put(R.id.iv_five, 10);
        sViewsWithIds.put(R.id.layout_bubble, 11);
        sViewsWithIds.put(R.id.tv_bubble, 12);
    }

    /**
     * -1 sets all bits, so the binding counts as pending until its first executeBindings.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final RelativeLayout mboundView0;

    public WidgetBubbleImageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private WidgetBubbleImageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // ivFive is passed bindings[10] and ivFiveCopy bindings[9], matching the ID table above.
        super(bindingComponent, root, 0
                , (HeadImageView) bindings[10]
                , (HeadImageView) bindings[9]
                , (HeadImageView) bindings[8]
                , (HeadImageView) bindings[7]
                , (HeadImageView) bindings[2]
                , (HeadImageView) bindings[1]
                , (HeadImageView) bindings[6]
                , (HeadImageView) bindings[5]
                , (HeadImageView) bindings[4]
                , (HeadImageView) bindings[3]
                , (LinearLayout) bindings[11]
                , (TextView) bindings[12]
                );
        // The root is held only here; its tag is then cleared so setRootTag can attach this
        // binding to it.
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Skips marking dirty when the proxy reports that it handled the call.
        if(PatchProxy.proxy(new Object[0] , this, changeQuickRedirect, false, 72853 , new Class[]{}, Void.TYPE).isSupported){
            return;
        }
        synchronized(this) {
                mDirtyFlags = 1L;
        }
        // The pending pass runs later in executeBindings, which here only clears the flag.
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
        // Claims every variable id without keeping it.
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
