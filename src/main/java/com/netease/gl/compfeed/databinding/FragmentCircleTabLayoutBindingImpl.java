/*
 * Concrete binding for fragment_circle_tab_layout: it collects the layout's views into a slot
 * array and passes them to the abstract parent. A single dirty flag tracks whether a rebind is
 * pending. The constructor marks the binding dirty and requests a rebind. executeBindings clears
 * the flag and runs the team-rank stub's own binding once that stub has been inflated. No
 * variables or observable fields are bound.
 */
package com.netease.gl.compfeed.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.circle.view.SquareHomeNestedParentLayout;
import com.netease.gl.compfeed.feed.post.view.PostNormalModeStatusLayout;
import com.netease.gl.glbase.ui.widget.load.ListItemLoadWidget;

public class FragmentCircleTabLayoutBindingImpl extends FragmentCircleTabLayoutBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Starts at -1L with every bit set, so hasPendingBindings is true from the start;
     * invalidateAll sets it to 1 and executeBindings sets it to 0.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final FrameLayout mboundView0;

    static {
        sViewsWithIds.put(R.id.refresh_layout, 1);
        sViewsWithIds.put(R.id.vs_team_rank, 2);
        sViewsWithIds.put(R.id.popup_mask, 3);
        sViewsWithIds.put(R.id.load_widget, 4);
        sViewsWithIds.put(R.id.post_status_layout, 5);
    }

    public FragmentCircleTabLayoutBindingImpl(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 6, sIncludes, sViewsWithIds));
    }

    private FragmentCircleTabLayoutBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        super(dataBindingComponent, view, 0, (ListItemLoadWidget) bindings[4], (View) bindings[3], (PostNormalModeStatusLayout) bindings[5], (SquareHomeNestedParentLayout) bindings[1], new ViewStubProxy((ViewStub) bindings[2]));
        this.mboundView0 = (FrameLayout) bindings[0];
        // The root's tag is cleared before setRootTag stores this binding on the root view.
        this.mboundView0.setTag(null);
        // Must come after super, which assigns vsTeamRank; it ties the stub's later binding to
        // this one.
        this.vsTeamRank.setContainingBinding(this);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28652, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
        // getBinding is null until the stub is inflated, and only then is the inner binding
        // executed.
        if (this.vsTeamRank.getBinding() != null) {
            executeBindingsOn(this.vsTeamRank.getBinding());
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
    public void invalidateAll() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28651, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }
}
