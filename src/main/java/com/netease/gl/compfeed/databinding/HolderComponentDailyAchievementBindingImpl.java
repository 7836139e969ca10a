/*
 * Concrete binding for the daily achievement layout that maps the inflated hierarchy into a
 * 20-slot array and passes each slot to the parent's fields. The layout declares no variables or
 * observed fields, so the dirty flag records only whether a rebind was requested: invalidateAll
 * sets it, executeBindings clears it and hasPendingBindings reports it.
 */
package com.netease.gl.compfeed.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.view.ComponentDailyAchievementLabelView;
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.view.ComponentDailyBattleLabelView;

public class HolderComponentDailyAchievementBindingImpl extends HolderComponentDailyAchievementBinding {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Starts nonzero, so the binding reports pending work even before the constructor's
     * invalidateAll runs.
     */
    private long mDirtyFlags = -1L;
    static {
        sViewsWithIds.put(R.id.ivFullBack, 1);
        sViewsWithIds.put(R.id.ivRightTopBack, 2);
        sViewsWithIds.put(R.id.ivThirdLineBack, 3);
        sViewsWithIds.put(R.id.thirdLineDivider, 4);
        sViewsWithIds.put(R.id.ivPortait, 5);
        sViewsWithIds.put(R.id.tv_total_score, 6);
        sViewsWithIds.put(R.id.iv_top_info, 7);
        sViewsWithIds.put(R.id.tv_top_info, 8);
        sViewsWithIds.put(R.id.achievementLabel1, 9);
        sViewsWithIds.put(R.id.achievementLabel2, 10);
        sViewsWithIds.put(R.id.guideLine, 11);
        sViewsWithIds.put(R.id.thirdLineLayout, 12);
        sViewsWithIds.put(R.id.shadowFirstLine, 13);
        sViewsWithIds.put(R.id.shadowSecLine, 14);
        sViewsWithIds.put(R.id.shadowThirdLine, 15);
        sViewsWithIds.put(R.id.groupFirstLine, 16);
        sViewsWithIds.put(R.id.groupSecondLine, 17);
        sViewsWithIds.put(R.id.groupThirdLine, 18);
        sViewsWithIds.put(R.id.groupShadow, 19);
    }

    public HolderComponentDailyAchievementBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 20 slots cover the 19 ids in sViewsWithIds plus the root in slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }

    private HolderComponentDailyAchievementBindingImpl(@Nullable DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots follow sViewsWithIds, not parameter order: groupShadow takes slot 19 and
        // groupThirdLine slot 18, and tvTotalScore, the last argument, takes slot 6.
        super(bindingComponent, root, 0, (ComponentDailyAchievementLabelView) bindings[9], (ComponentDailyAchievementLabelView) bindings[10], (ConstraintLayout) bindings[0], (Group) bindings[16], (Group) bindings[17], (Group) bindings[19], (Group) bindings[18], (Guideline) bindings[11], (ImageView) bindings[1], (ImageView) bindings[5], (ImageView) bindings[2], (View) bindings[3], (ImageView) bindings[7], (View) bindings[13], (View) bindings[14], (View) bindings[15], (View) bindings[4], (com.netease.gl.compfeed.feed.list.sub.circlecomponent.view.ComponentDailyBattleLabelView) bindings[12], (TextView) bindings[8], (TextView) bindings[6]);
        // Clears the root's layout tag once mapping is done, then setRootTag tags the root with
        // this binding so later lookups on the same view can find it.
        this.clParent.setTag((Object) null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Runs the body only when no patch claims the call.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29180, new Class[0], Void.TYPE).isSupported) {
            synchronized (this) {
                // The flag is set under this object's lock, and requestRebind is called after the
                // lock is released.
                this.mDirtyFlags = 1;
            }
            requestRebind();
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction or invalidateAll until executeBindings clears the flag.
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Nothing is bound to views here, so executing only marks the binding clean.
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The super call passed zero local fields, so every id takes the default branch and
        // reports no change.
        switch (localFieldId) {
            default:
                return false;
        }
    }
}
