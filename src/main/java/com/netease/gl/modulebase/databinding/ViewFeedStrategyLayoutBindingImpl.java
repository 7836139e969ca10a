/*
 * Concrete binding for the feed strategy layout that maps the tree into fourteen slots, gives
 * slots 1 to 13 to the parent's fields and keeps slot 0, the root LinearLayoutCompat, for itself.
 * The static block pairs view ids with slot indexes for mapBindings. A single dirty flag starts at
 * -1, becomes 1 after invalidateAll and 0 after executeBindings.
 */
package com.netease.gl.modulebase.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.modulebase.R;

public class ViewFeedStrategyLayoutBindingImpl extends ViewFeedStrategyLayoutBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    @Nullable
    private static final IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    /**
     * The root of the layout, taken from slot 0; no id entry points to it, so mapBindings finds it
     * by its tag.
     */
    @NonNull
    private final LinearLayoutCompat mboundView0;
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        // Keys are view ids and values are slot indexes; indexes 1 to 13 leave 0 free for the
        // root, matching the count of 14 passed to mapBindings.
        SparseIntArray views = new SparseIntArray();
        sViewsWithIds = views;
        views.put(R.id.fl_icon, 1);
        views.put(R.id.iv_icon, 2);
        views.put(R.id.iv_play, 3);
        views.put(R.id.tv_img_info, 4);
        views.put(R.id.place, 5);
        views.put(R.id.tv_title, 6);
        views.put(R.id.detail_info, 7);
        views.put(R.id.tv_name, 8);
        views.put(R.id.iv_comment, 9);
        views.put(R.id.tv_comment_count, 10);
        views.put(R.id.iv_like_count, 11);
        views.put(R.id.tv_like_count, 12);
        views.put(R.id.v_divider, 13);
    }

    public ViewFeedStrategyLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // For example, the view with id R.id.tv_comment_count lands in slot 10 and is then cast to
        // TextView as tvCommentCount.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private ViewFeedStrategyLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's order, not slot order: detailInfo comes from
        // slot 7 and vDivider from slot 13.
        super(bindingComponent, root, 0, (LinearLayoutCompat) bindings[7], (RelativeLayout) bindings[1], (ImageView) bindings[9], (ImageView) bindings[2], (ImageView) bindings[11], (ImageView) bindings[3], (View) bindings[5], (TextView) bindings[10], (TextView) bindings[4], (TextView) bindings[12], (TextView) bindings[8], (TextView) bindings[6], (View) bindings[13]);
        this.mboundView0 = (LinearLayoutCompat) bindings[0];
        // Only the root's tag is cleared, since the other views are located by id.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout declares no variables here, so the value is ignored for every id.
        return true;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Only clears the flag; no view is updated.
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 80592, new Class[0], Void.TYPE).isSupported) {
            synchronized (this) {
                this.mDirtyFlags = 1;
            }
            // Called after the flag is set, outside the lock.
            requestRebind();
        }
    }
}
