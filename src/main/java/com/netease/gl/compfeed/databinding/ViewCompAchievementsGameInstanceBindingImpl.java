/*
 * Provides the concrete binding for view_comp_achievements_game_instance. It registers the
 * RecyclerView's id so mapBindings can place it in slot 3, then builds the four-slot bindings
 * array and hands the typed views to the parent constructor. The only state is a dirty flag:
 * invalidateAll sets it, requestRebind schedules a pass, and executeBindings clears it, because
 * the class binds no variables or fields.
 */
package com.netease.gl.compfeed.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.view.CompAchievementsRecommendView;
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.view.CompAchievementsTipsContainer;

public class ViewCompAchievementsGameInstanceBindingImpl extends ViewCompAchievementsGameInstanceBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private long mDirtyFlags;

    static {
        // Puts the RecyclerView into slot 3 of the array that mapBindings returns.
        sViewsWithIds.put(R.id.recycler_view_task, 3);
    }

    public ViewCompAchievementsGameInstanceBindingImpl(@Nullable DataBindingComponent dataBindingComponent, @NonNull View[] views) {
        // There are four slots: 0 is layoutContent, 1 is compTipsView, 2 is compRecommendView and
        // 3 is recyclerViewTask.
        this(dataBindingComponent, views, mapBindings(dataBindingComponent, views, 4, sIncludes, sViewsWithIds));
    }

    private ViewCompAchievementsGameInstanceBindingImpl(DataBindingComponent dataBindingComponent, View[] views, Object[] bindings) {
        super(dataBindingComponent, views[0], 0, (CompAchievementsRecommendView) bindings[2], (CompAchievementsTipsContainer) bindings[1], (FrameLayout) bindings[0], (RecyclerView) bindings[3]);
        // The -1 is overwritten with 1 by invalidateAll. If PatchProxy intercepts that call, -1
        // remains, and it still counts as pending because it is nonzero.
        this.mDirtyFlags = -1;
        // Clears the binding tags on the three tag-mapped views. recyclerViewTask is skipped
        // because it was located through sViewsWithIds by id.
        this.compRecommendView.setTag(null);
        this.compTipsView.setTag(null);
        this.layoutContent.setTag(null);
        setRootTag(views);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect2, false, 31544, new Class[0], Void.TYPE).isSupported) {
            synchronized (this) {
                this.mDirtyFlags = 1;
            }
            // The rebind is requested after the lock is released, so only the flag write is
            // synchronized.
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
        // The value is ignored and true is returned for every variable id.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Nothing is evaluated here. Resetting the flag to 0 is what makes hasPendingBindings
            // return false.
            this.mDirtyFlags = 0;
        }
    }
}
