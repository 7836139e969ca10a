/*
 * Binds a seven-view hierarchy into the typed fields of ViewIncentiveTaskBubbleV2Binding, with no
 * data variables. The constructor maps the views into an array: slot 0 is the root and slots 1 to
 * 6 come from the id table. It casts each slot to its field type and then marks the binding dirty.
 * Because executeBindings only clears that dirty flag, a rebind sets no view property.
 */
package com.netease.gl.compfeed.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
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
import com.netease.gl.service.base.base.ui.FontTextView;
import com.netease.gl.service.base.ui.widget.rollingtv.RollingTextView;
import com.netease.gl.service.base.widget.FakeBoldFontTextView;

public class ViewIncentiveTaskBubbleV2BindingImpl extends ViewIncentiveTaskBubbleV2Binding  {
    public static ChangeQuickRedirect changeQuickRedirect;
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    /**
     * A nonzero value means a rebind is pending. The field starts at -1 so the binding already
     * counts as dirty before invalidateAll sets it to 1.
     */
    private long mDirtyFlags = -1L;


    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. The size passed to mapBindings has
        // to be at least the highest slot plus one, here 7.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_2lines, 1);
        sViewsWithIds.put(R.id.tv_result_title, 2);
        sViewsWithIds.put(R.id.iv_icon, 3);
        sViewsWithIds.put(R.id.tv_result_content, 4);
        sViewsWithIds.put(R.id.rolling_tv, 5);
        sViewsWithIds.put(R.id.tv_1line, 6);
    }

    public ViewIncentiveTaskBubbleV2BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: the root at 0 plus the six ids in sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ViewIncentiveTaskBubbleV2BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order. For example,
        // R.id.iv_icon is slot 3, so bindings[3] becomes the ImageView argument, while slot 0, the
        // root, becomes the RelativeLayout argument.
        super(bindingComponent, root, 0
            , (ImageView) bindings[3]
            , (LinearLayout) bindings[1]
            , (RelativeLayout) bindings[0]
            , (RollingTextView) bindings[5]
            , (FakeBoldFontTextView) bindings[6]
            , (FontTextView) bindings[4]
            , (TextView) bindings[2]
        );

        // Clears the root's tag, which was only needed while mapBindings located the views, and
        // then records this binding on the root view.
        this.rlRoot.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // When a redirect is installed and reports isSupported, the body is skipped, so the dirty
        // flag keeps its old value and no rebind is requested.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31616, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        synchronized(this) {
            this.mDirtyFlags = 1L;
        }

        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.mDirtyFlags != 0L;
        }
    }


    @Override
    public void executeBindings() {
        synchronized(this) {
            // No expressions are bound, so running the bindings only clears the pending flag;
            // after this, hasPendingBindings returns false.
            this.mDirtyFlags = 0L;
        }

    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;

        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
