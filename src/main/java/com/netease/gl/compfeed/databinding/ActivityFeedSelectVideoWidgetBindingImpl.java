/*
 * Concrete binding for the select-video-widget layout. A single mapBindings pass fills five slots;
 * the constructor passes slots 1 to 4 to the parent's view fields and keeps slot 0, the root
 * RelativeLayout, privately. The layout has no variables, observed fields or includes, so binding
 * work reduces to one dirty bit that invalidateAll sets and executeBindings clears.
 */
package com.netease.gl.compfeed.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ActivityFeedSelectVideoWidgetBindingImpl extends ActivityFeedSelectVideoWidgetBinding  {
public static ChangeQuickRedirect changeQuickRedirect;
    
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // This layout has no includes, so mapBindings receives null here.
        sIncludes = null;
        // Maps each id to its slot; for example, status_bar goes to bindings[1], which the
        // constructor passes as the StatusBarView.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.status_bar, 1);
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.search_view_group, 2);
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.video_widget_list, 3);
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.load_widget, 4);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout rootLayout;

    public ActivityFeedSelectVideoWidgetBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityFeedSelectVideoWidgetBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means nothing is observed, which is why onFieldChange always
        // returns false.
        super(bindingComponent, root, 0
            , (com.netease.gl.glbase.ui.widget.load.ListItemLoadWidget) bindings[4]
            , (com.netease.gl.compfeed.search.widget.SearchViewGroup) bindings[2]
            , (com.netease.gl.glbase.ui.widget.StatusBarView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            );
        // Slot 0 is the root layout, cleared of its lookup tag on the next line.
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28061, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        synchronized(this) {
                // The single bit 0x1 stands for the whole layout; any non-zero value makes
                // hasPendingBindings return true.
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
            // There are no expressions to apply, so clearing the bit is all a pass does;
            // afterwards hasPendingBindings reports false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
