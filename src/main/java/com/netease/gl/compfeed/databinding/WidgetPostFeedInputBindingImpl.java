/*
 * Wires the post feed input binding from a multi-root layout. Because sViewsWithIds is null, every
 * view is located through binding tags. mapBindings fills a 7-slot array: slot 0 becomes
 * mboundView0, and slots 1 to 6 go to the superclass in its parameter order. The constructor
 * clears each mapped view's tag, registers every root and marks the binding dirty; executeBindings
 * later only resets that flag.
 */
package com.netease.gl.compfeed.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class WidgetPostFeedInputBindingImpl extends WidgetPostFeedInputBinding {

    public static ChangeQuickRedirect changeQuickRedirect;


    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // With no id table, all 7 slots must be filled from tags in the layout.
        sViewsWithIds = null;
    }
    @NonNull
    private final android.view.View mboundView0;

    public WidgetPostFeedInputBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View[] roots) {
        // 7 is slot 0 plus the six views the superclass takes.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 7, sIncludes, sViewsWithIds));
    }
    private WidgetPostFeedInputBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // The slots map as follows: ivEmotion is 1, ivTopic is 2, ivAt is 3, ivVote is 4, tvFinish
        // is 5 and tvTextCount is 6.
        super(bindingComponent, roots[0], 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            );
        this.ivAt.setTag(null);
        this.ivEmotion.setTag(null);
        this.ivTopic.setTag(null);
        this.ivVote.setTag(null);
        // Assigned after super returns, since the superclass constructor has no parameter for slot
        // 0.
        this.mboundView0 = (android.view.View) bindings[0];
        this.mboundView0.setTag(null);
        this.tvFinish.setTag(null);
        this.tvTextCount.setTag(null);
        setRootTag(roots);
        // Comes last so the requested rebind finds every field and root tag in place.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // A handled call leaves mDirtyFlags as it was; right after construction that is all ones,
        // so a rebind still counts as pending.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31913, new Class[]{}, Void.TYPE).isSupported) {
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
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Only resets the flag, because no view here takes a bound value.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
