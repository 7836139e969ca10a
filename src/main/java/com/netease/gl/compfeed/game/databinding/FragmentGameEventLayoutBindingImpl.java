/*
 * Concrete binding for the event layout. The constructor collects the root and six id-tagged views
 * into a seven-slot array, casts each slot to its widget type for the base constructor, and marks
 * the binding dirty. No variables or observed fields exist here, so setVariable and onFieldChange
 * do nothing useful. The dirty flag is set to 1 by invalidateAll, cleared by executeBindings, and
 * read by hasPendingBindings, always under this binding's lock.
 */
package com.netease.gl.compfeed.game.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.game.R;

public class FragmentGameEventLayoutBindingImpl extends FragmentGameEventLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final LinearLayout mboundView0;

    /**
     * All bits set at construction; invalidateAll in the constructor replaces this with 1 right
     * away.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        // Each id's number is its slot in the mapped array. For example, recycler_view is put at
        // 4, and the constructor casts bindings[4] to MediaList for the recyclerView field.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.status_bar_view, 1);
        sViewsWithIds.put(R.id.v_toolbar_placeholder, 2);
        sViewsWithIds.put(R.id.refresh_layout, 3);
        sViewsWithIds.put(R.id.recycler_view, 4);
        sViewsWithIds.put(R.id.time_filter, 5);
        sViewsWithIds.put(R.id.loading_widget, 6);
    }


    public FragmentGameEventLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: slot 0 for the root and slots 1 to 6 for the ids registered above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentGameEventLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's parameter order, so slot 6 comes first for
        // loadingWidget even though it is mapped last.
        super(bindingComponent, root, 0, (com.netease.gl.glbase.ui.widget.load.ListItemLoadWidget) bindings[6]
            , (com.netease.gl.compfeed.feed.list.view.MediaList) bindings[4]
            , (com.netease.gl.service.base.widget.refresh.GLRefreshLayout) bindings[3]
            , (com.netease.gl.glbase.ui.widget.StatusBarView) bindings[1]
            , (com.netease.gl.compfeed.game.game.view.timefilter.RecommendGameEventTimeFilterWidget) bindings[5]
            , (android.view.View) bindings[2]
            );
        // The root is cast to LinearLayout; a layout whose root is another type would fail here.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // A patched call returns before the flag changes, so hasPendingBindings keeps its previous
        // answer.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 54941, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        synchronized(this) {
                mDirtyFlags = 1L;
        }
        // Runs outside the lock, after the flag is already 1.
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
        // No variable is kept, yet any id is reported as accepted.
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
            // With no expressions to evaluate, a binding pass only resets the flag to 0.
            mDirtyFlags = 0;
        }
    }

    /**
     * Shadows the superclass field of the same name; the patch check in invalidateAll reads this
     * one.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
}
