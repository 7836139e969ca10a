/*
 * Builds the video-feed item binding. mapBindings collects the root ConstraintLayout plus seven
 * views registered by id into an eight-slot array, and the constructor reorders them into the base
 * class's parameters. The layout has no variables or observed fields. Its only state is a dirty
 * flag: invalidateAll sets it and requests a rebind, executeBindings clears it, and
 * hasPendingBindings reads it, each under the instance lock.
 */
package com.netease.gl.compfeed.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;
import com.netease.gl.service.base.roundedimageview.RoundedImageView;
import com.netease.gl.service.base.ui.widget.MiddleEllipsizeTextView;
import com.netease.gl.service.base.widget.FakeBoldFontTextView;

public class ItemTopicVideoFeedBindingImpl extends ItemTopicVideoFeedBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Root ConstraintLayout from slot 0. It is kept here because the base class has no field for
     * it.
     */
    @NonNull
    private final ConstraintLayout mboundView0;
    /**
     * Initial -1 is nonzero, so pending work is reported from the start; invalidateAll then sets 1
     * and executeBindings sets 0.
     */
    private long mDirtyFlags = -1;

    static {
        sViewsWithIds.put(R.id.cover, 1);
        sViewsWithIds.put(R.id.iv_like, 2);
        sViewsWithIds.put(R.id.tv_like, 3);
        sViewsWithIds.put(R.id.tv_duration, 4);
        sViewsWithIds.put(R.id.tv_title, 5);
        sViewsWithIds.put(R.id.iv_creator, 6);
        sViewsWithIds.put(R.id.sub_title, 7);
    }

    public ItemTopicVideoFeedBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: the root plus the seven ids put into sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private ItemTopicVideoFeedBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast picks the slot registered for that id. For example, R.id.iv_creator was put at
        // 6, so bindings[6] becomes ivCreator, and R.id.tv_title at 5 becomes tvTitle.
        super(bindingComponent, root, 0, (RoundedImageView) bindings[1], (ImageView) bindings[6], (ImageView) bindings[2], (MiddleEllipsizeTextView) bindings[7], (TextView) bindings[4], (TextView) bindings[3], (FakeBoldFontTextView) bindings[5]);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Clears the root's plain tag, which mapBindings has already read, before setRootTag
        // attaches this binding to the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        Class[] clsArr = new Class[0];
        // When a redirect reports support, the flag stays as it was and no rebind is scheduled.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30963, clsArr, Void.TYPE).isSupported) {
            synchronized (this) {
                this.mDirtyFlags = 1;
            }
            requestRebind();
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always returns false, so changes to observed objects never trigger a rebind; the
        // constructor registered 0 local fields.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }
}
