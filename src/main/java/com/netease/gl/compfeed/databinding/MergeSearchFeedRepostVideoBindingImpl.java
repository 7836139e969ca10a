/*
 * Concrete binding that collects ten views from the inflated roots and passes them to the
 * superclass constructor; it has no variables or expressions to evaluate. The constructor maps the
 * view tree and clears each view's binding tag. It then attaches itself to the roots and calls
 * invalidateAll, which marks the binding dirty and schedules a rebind. executeBindings only clears
 * mDirtyFlags, and hasPendingBindings reads that same flag under the same lock, so the three
 * methods share this one piece of state.
 */
package com.netease.gl.compfeed.databinding;

import android.util.SparseIntArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;

public class MergeSearchFeedRepostVideoBindingImpl extends MergeSearchFeedRepostVideoBinding  {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Only the player receiver is found by its view id, and it goes into slot 9 of the
        // bindings array; the other nine views are found by their binding tags in slots 0 to 8.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.gl_player_receiver, 9);
    }

    /**
     * Starts with all bits set, so hasPendingBindings reports true even before the constructor's
     * invalidateAll lowers the flag to 1.
     */
    private long mDirtyFlags = -1L;
    public MergeSearchFeedRepostVideoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View[] roots) {
        // The count 10 sizes the array that mapBindings fills, so it must cover the highest slot
        // used, which is 9.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 10, sIncludes, sViewsWithIds));
    }
    private MergeSearchFeedRepostVideoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View[] root, Object[] bindings) {
        super(bindingComponent, root[0], 0
            , (com.netease.gl.compfeed.exoplayer.core.sample.DefaultVideoReceiver) bindings[9]
            , (com.netease.gl.compfeed.widget.NotSyncGroup) bindings[0]
            , (androidx.constraintlayout.widget.Group) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (com.netease.gl.compfeed.widget.ExpandableTextViewForSearch) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.view.View) bindings[5]
            , (android.view.View) bindings[6]
            , (androidx.cardview.widget.CardView) bindings[3]
            );
        // Clearing the tags removes the binding markers that mapBindings read; the receiver in
        // slot 9 was matched by id and had none, so it is not in this list.
        this.groupVideo.setTag(null);
        this.groupVideoState.setTag(null);
        this.tvFailTip.setTag(null);
        this.tvVideoContent.setTag(null);
        this.tvVideoTime.setTag(null);
        this.tvVideoTitle.setTag(null);
        this.vFailBg.setTag(null);
        this.vFailIcon.setTag(null);
        this.videoContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // When PatchProxy reports the call as supported, the patched code has already run, and the
        // flag change and rebind below are skipped.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31392, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    @SuppressWarnings("ConstantConditions")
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
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
