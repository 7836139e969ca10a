/*
 * Concrete binding for the comment-preview layout. It maps the eight id views to slots 1 to 8,
 * with the root in slot 0, and passes them to the abstract parent in its parameter order. No
 * variables, includes or observables are bound. The dirty flag only records whether a rebind is
 * pending, and executeBindings just clears it.
 */
package com.netease.gl.im.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class NimChatInputCommentLayoutBindingImpl extends NimChatInputCommentLayoutBinding {

    public static ChangeQuickRedirect changeQuickRedirect;
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The layout has no included layouts.
        sIncludes = null;
        // Slots 1 to 8 receive the views found by these ids; slot 0 is kept for the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.netease.gl.im.R.id.tv_comment_title, 1);
        sViewsWithIds.put(com.netease.gl.im.R.id.tv_comment_body, 2);
        sViewsWithIds.put(com.netease.gl.im.R.id.rl_image, 3);
        sViewsWithIds.put(com.netease.gl.im.R.id.iv_comment, 4);
        sViewsWithIds.put(com.netease.gl.im.R.id.iv_multi_pic, 5);
        sViewsWithIds.put(com.netease.gl.im.R.id.iv_comment_video_cover, 6);
        sViewsWithIds.put(com.netease.gl.im.R.id.ic_comment_video, 7);
        sViewsWithIds.put(com.netease.gl.im.R.id.iv_comment_close, 8);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public NimChatInputCommentLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 slots: the root plus the eight id views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private NimChatInputCommentLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent takes views in field order, so slot 7 comes first and slot 1 last.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[8]
            , (com.netease.gl.common.ui.imageview.MsgThumbImageView) bindings[6]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the tag mapBindings used to find the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the initial dirty state so the first rebind happens.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 78498, new Class[0], Void.TYPE).isSupported) {
        return;
    }
    
        synchronized(this) {
                // One bit is enough because no variables are tracked.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // There are no child bindings, so only this flag decides.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void executeBindings() {
        synchronized(this) {
            // There are no expressions, so clearing the flag is all a rebind does.
            mDirtyFlags = 0;
        }
    }
    /**
     * All bits set at first; the constructor's invalidateAll changes this to 0x1L.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Nothing is stored, yet every id is reported as accepted.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields exist, so no change is acted on.
        return false;
    }
}
