/*
 * Builds the concrete binding for the feed item widget layout by collecting its seven views from
 * the given root views into the slots the parent constructor expects. No variables or observable
 * fields exist. The binding lifecycle is therefore only a dirty flag: the constructor sets it,
 * invalidateAll resets it to one, and executeBindings clears it.
 */
package com.netease.gl.compfeed.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;

public class ViewPostFeedItemWidgetBindingImpl extends ViewPostFeedItemWidgetBinding  {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Views with ids take slots 4 to 6. Slots 0 to 3 belong to views found through binding
        // tags, which is why the tags on those four are cleared after the super call.
        sViewsWithIds.put(R.id.iv_widget_icon, 4);
        sViewsWithIds.put(R.id.tv_widget_title, 5);
        sViewsWithIds.put(R.id.iv_close, 6);
    }

    public ViewPostFeedItemWidgetBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View[] roots) {
        // Seven slots cover every view stored by the parent.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 7, sIncludes, sViewsWithIds));
    }
    private ViewPostFeedItemWidgetBindingImpl(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // Only the first root becomes the binding's root. Slot 0 goes to the icon, slot 1 to the
        // title, slot 2 to the arrow and slot 3 to the info layout, matching the parent's
        // parameter order.
        super(bindingComponent, roots[0], 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[0]
            , (com.netease.gl.service.base.roundedimageview.RoundedImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[5]
            );
        this.ivArrow.setTag(null);
        this.ivIcon.setTag(null);
        this.layoutWidgetInfo.setTag(null);
        this.tvTitle.setTag(null);
        // Every root in the array is tagged with this binding, not just the first.
        setRootTag(roots);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31700, new Class[0], Void.TYPE).isSupported) {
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
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any variable id is accepted and ignored, since the layout declares none.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, because the local field count passed up is zero.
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
