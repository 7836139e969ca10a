/*
 * Concrete binding for the user-report layout. It locates the nine id-bearing views in an inflated
 * tree, hands them to the base class, and tracks pending rebinds in one dirty-flag word. The
 * public constructor maps the tree into an array. The private constructor then casts each slot
 * into its base field, tags the root and calls invalidateAll, which sets the flag and schedules a
 * rebind. executeBindings only clears the flag and sets no view values, so the views keep whatever
 * the layout or other code gives them.
 */
package com.netease.gl.im.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.im.R;

public class FragmentReportUserBindingImpl extends FragmentReportUserBinding  {
    public static ChangeQuickRedirect changeQuickRedirect;
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Starts at -1, with every bit set, so hasPendingBindings is already true before the
     * constructor's invalidateAll narrows the value to 1. executeBindings resets it to 0.
     */
    private long mDirtyFlags = -1L;

    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.status_bar, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.report_porn, 3);
        sViewsWithIds.put(R.id.report_politics, 4);
        sViewsWithIds.put(R.id.report_illegal, 5);
        sViewsWithIds.put(R.id.report_ad, 6);
        sViewsWithIds.put(R.id.report_violence, 7);
        sViewsWithIds.put(R.id.report_infringement, 8);
        sViewsWithIds.put(R.id.report_gambling, 9);
    }

    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentReportUserBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 is the root slot plus the nine ids, enough to hold the highest slot, 9. mapBindings
        // stores each view found with a listed id in its mapped slot.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private FragmentReportUserBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's field order, not slot order. For example,
        // reportAd comes first and its id maps to 6, so bindings[6] is passed first. Swapping two
        // ChatSettingItem slots would still compile but would wire the wrong rows.
        super(bindingComponent, root, 0
                , (com.netease.gl.service.base.ui.widget.item.ChatSettingItem) bindings[6]
                , (com.netease.gl.service.base.ui.widget.item.ChatSettingItem) bindings[9]
                , (com.netease.gl.service.base.ui.widget.item.ChatSettingItem) bindings[5]
                , (com.netease.gl.service.base.ui.widget.item.ChatSettingItem) bindings[8]
                , (com.netease.gl.service.base.ui.widget.item.ChatSettingItem) bindings[4]
                , (com.netease.gl.service.base.ui.widget.item.ChatSettingItem) bindings[3]
                , (com.netease.gl.service.base.ui.widget.item.ChatSettingItem) bindings[7]
                , (com.netease.gl.glbase.ui.widget.StatusBarView) bindings[1]
                , (androidx.appcompat.widget.Toolbar) bindings[2]
                );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clearing the root's tag drops the layout marker read during mapping. setRootTag then
        // stores this binding on root, so the binding can be looked up from the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves the flag at 1 and requests the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        if(PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 77892, new Class[0], Void.TYPE).isSupported) {
            return ;
        }
        // Written under the same lock that hasPendingBindings reads it under and executeBindings
        // clears it under.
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
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false, meaning no rebind is needed. With a local field count of 0 there are no
        // observed fields that could change.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
