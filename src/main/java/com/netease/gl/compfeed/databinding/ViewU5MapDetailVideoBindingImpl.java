/*
 * Fills the fields of ViewU5MapDetailVideoBinding from a root view and tracks whether a rebind is
 * owed. The public constructor runs mapBindings into a five-slot array, with slot 0 holding the
 * root and slots 1 to 4 holding the views keyed in sViewsWithIds, then casts each slot into the
 * parent constructor. One dirty word drives rebinds: invalidateAll sets it and asks for a rebind,
 * and executeBindings clears it and passes work on to the stub's inner binding once that exists.
 * No variables or observed fields are held.
 */
package com.netease.gl.compfeed.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;

public class ViewU5MapDetailVideoBindingImpl extends ViewU5MapDetailVideoBinding  {

    public static ChangeQuickRedirect changeQuickRedirect;
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Keys are view ids and values are slots in the bindings array; the stub's id maps to 1,
        // so bindings[1] is the ViewStub wrapped below. The root needs no key since mapBindings
        // puts it in slot 0.
        sViewsWithIds.put(R.id.view_stub_playerView, 1);
        sViewsWithIds.put(R.id.iv_cover, 2);
        sViewsWithIds.put(R.id.gesture_view, 3);
        sViewsWithIds.put(R.id.coverView, 4);
    }

    public ViewU5MapDetailVideoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the array length: the root plus the four keyed views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ViewU5MapDetailVideoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[0]
            , (com.netease.gl.compfeed.game.game.video.GameCenterVideoCoverView) bindings[4]
            , (com.netease.gl.compfeed.exoplayer.core.guesture.DefaultGestureView) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[1])
            );
        // Clears the tag mapBindings read from the root; setRootTag then records this binding on
        // the root view.
        this.container.setTag(null);
        // Links whatever binding the stub later inflates back to this one.
        this.viewStubPlayerView.setContainingBinding(this);
        setRootTag(root);
        // Marks the binding dirty so its first rebind runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31788, new Class[0], Void.TYPE).isSupported) {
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
            // Reports true for every id while storing nothing.
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31789, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // getBinding is null until the stub is inflated, so nothing runs before then.
        if (viewStubPlayerView.getBinding() != null) {
            executeBindingsOn(viewStubPlayerView.getBinding());
        }
    }
    /**
     * Assigned all ones right after the parent constructor returns; the constructor's
     * invalidateAll then narrows it to 1, and any nonzero value makes hasPendingBindings true.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
