/*
 * Binds the moments feed fragment layout. The public constructor maps the inflated view tree into
 * a 12-slot array through sViewsWithIds. The private constructor hands those slots to the parent's
 * view fields. The dirty-flag methods schedule executeBindings, whose only work is to run the
 * pending bindings of the viewstubUnAuth stub once that stub has been inflated. mDirtyFlags is the
 * shared state: invalidateAll sets it, hasPendingBindings reads it and executeBindings clears it,
 * each under the instance lock.
 */
package com.netease.gl.compfeed.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;

public class FragmentFeedMomentsLayoutBindingImpl extends FragmentFeedMomentsLayoutBinding  {
    public static ChangeQuickRedirect changeQuickRedirect;
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slot 0 is kept for the root, so the
        // 11 ids here fill slots 1 to 11.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.status_bar_view, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.container, 3);
        sViewsWithIds.put(R.id.rl_layout_for_transform, 4);
        sViewsWithIds.put(R.id.header_layout, 5);
        sViewsWithIds.put(R.id.ry_follow_live, 6);
        sViewsWithIds.put(R.id.scroll_layout, 7);
        sViewsWithIds.put(R.id.refresh_head, 8);
        sViewsWithIds.put(R.id.feed_list, 9);
        sViewsWithIds.put(R.id.incentive_task_container, 10);
        sViewsWithIds.put(R.id.viewstub_un_auth, 11);
    }
    /**
     * Starts with every bit set, so hasPendingBindings reports true before the first
     * executeBindings run.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final android.widget.RelativeLayout rootLayout;

    public FragmentFeedMomentsLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 is the array length: the root in slot 0 plus the 11 id slots from sViewsWithIds. It
        // must grow if an id is added.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private FragmentFeedMomentsLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the slot its id was given in sViewsWithIds; for example, container
        // is slot 3, so bindings[3] is read as the nested parent layout. The 0 is the count of
        // observed local fields.
        super(bindingComponent, root, 0
            , (com.netease.gl.service.base.widget.nested.GlNestedParentLayout) bindings[3]
            , (com.netease.gl.compfeed.feed.list.view.StaggeredMediaList) bindings[9]
            , (com.netease.gl.service.base.widget.scroll.NestedScrollFrameLayout) bindings[5]
            , (com.netease.gl.compfeed.immerseVideo.incentiveTask.IncentiveTaskContainer) bindings[10]
            , (com.netease.gl.service.base.widget.refresh.RefreshHeadView) bindings[8]
            , (android.widget.LinearLayout) bindings[4]
            , (com.netease.gl.compfeed.feed.list.sub.moments.widget.FollowedLiveListView) bindings[6]
            , (android.widget.RelativeLayout) bindings[7]
            , (com.netease.gl.glbase.ui.widget.StatusBarView) bindings[1]
            , (androidx.appcompat.widget.Toolbar) bindings[2]
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[11])
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // Clears the tag that marked the root for mapBindings before setRootTag records this
        // binding on the root view.
        this.rootLayout.setTag(null);
        // Lets the stub's binding, once inflated, find this binding as its parent; executeBindings
        // relies on getBinding for that stub.
        this.viewstubUnAuth.setContainingBinding(this);
        setRootTag(root);
        // Marks the binding dirty and schedules the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // If an installed Robust patch reports support for this method, the patch has run and the
        // body is skipped.
        if(PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28776, new Class[0], Void.TYPE).isSupported){
            return;
        }

        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Posts a rebind rather than binding now, so executeBindings runs on a later pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables are declared, so any id is accepted and the value is not stored.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields are registered (the count passed up is 0), so a change never triggers
        // a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        if(PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28777, new Class[0], Void.TYPE).isSupported){
            return;
        }
        synchronized(this) {
            // Flags are cleared before the child bindings run, so an invalidate during that run is
            // kept for the next pass.
            mDirtyFlags = 0;
        }
        // getBinding stays null until the stub is inflated; only then are its pending bindings
        // run.
        if ((viewstubUnAuth.getBinding()) != null) {
            executeBindingsOn(viewstubUnAuth.getBinding());
        }
    }
}
