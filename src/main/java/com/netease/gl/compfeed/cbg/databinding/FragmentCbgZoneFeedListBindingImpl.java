/*
 * Binds the zone-feed-list layout's views with no data variables. The static map gives fifteen ids
 * their slots, mapBindings fills a 16-slot array with the root at slot 0, and the private
 * constructor casts each slot into the matching parent field; for example, tag_list at slot 5
 * becomes tagList. invalidateAll marks the binding dirty and requests a rebind. executeBindings
 * only clears the flag, and hasPendingBindings reports whether that has happened yet.
 */
package com.netease.gl.compfeed.cbg.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.cbg.R;

public class FragmentCbgZoneFeedListBindingImpl extends FragmentCbgZoneFeedListBinding  {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Uses slots 1 to 15, with no two ids sharing a slot; slot 0 is the root.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.filter_layout, 1);
        sViewsWithIds.put(R.id.tv_type, 2);
        sViewsWithIds.put(R.id.tv_mutable_filter, 3);
        sViewsWithIds.put(R.id.tag_layout, 4);
        sViewsWithIds.put(R.id.tag_list, 5);
        sViewsWithIds.put(R.id.refresh_layout, 6);
        sViewsWithIds.put(R.id.feed_list, 7);
        sViewsWithIds.put(R.id.load_widget, 8);
        sViewsWithIds.put(R.id.filter_content, 9);
        sViewsWithIds.put(R.id.layout_mutable_filter, 10);
        sViewsWithIds.put(R.id.recycler_view_mutable, 11);
        sViewsWithIds.put(R.id.tv_reset, 12);
        sViewsWithIds.put(R.id.tv_ok, 13);
        sViewsWithIds.put(R.id.layout_type_filter, 14);
        sViewsWithIds.put(R.id.recycler_view_filter, 15);
    }
    /**
     * The initial -1 keeps the binding pending until the first executeBindings.
     */
    private long mDirtyFlags = -1L;
    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any variableId without storing anything; there is no variable state
        // here.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observable is registered to report a change.
        return false;
    }

    public FragmentCbgZoneFeedListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 is one past the highest slot; lowering it would leave slot 15 outside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private FragmentCbgZoneFeedListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the parent constructor's parameter order, not slot order; for example,
        // bindings[6] is passed tenth, as the GLRefreshLayout refreshLayout.
        super(bindingComponent, root, 0
            , (com.netease.gl.compfeed.feed.list.view.MediaList) bindings[7]
            , (android.widget.FrameLayout) bindings[9]
            , (com.netease.gl.service.base.widget.scroll.NestedScrollLinearLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.RelativeLayout) bindings[14]
            , (android.widget.RelativeLayout) bindings[0]
            , (com.netease.gl.glbase.ui.widget.load.ListItemLoadWidget) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[15]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (com.netease.gl.service.base.widget.refresh.GLRefreshLayout) bindings[6]
            , (com.netease.gl.service.base.widget.scroll.NestedScrollFrameLayout) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[2]
            );
        // listRoot came from slot 0. Its tag is cleared before setRootTag records this binding on
        // root, and invalidateAll runs last, once every field is set.
        this.listRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // A handled patch call skips both the flag update and the rebind request.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14652, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads under the same lock that executeBindings and invalidateAll use to write the flag.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
}
