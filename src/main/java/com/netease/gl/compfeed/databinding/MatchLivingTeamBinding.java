/*
 * Binds a layout with several root views, as the View[] constructor shows, covering team images,
 * win markers, names, a time label, a ConstraintLayout Group and a MatchLivingActionView. Because
 * sViewsWithIds is null, mapBindings can fill its eleven slots only from the views' own binding
 * tags, and each of those tags is cleared after the casts. The first root view becomes the base
 * class root, while setRootTag attaches this binding to all of them. The remaining overrides only
 * set, test and clear mDirtyFlags.
 */
package com.netease.gl.compfeed.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.netease.gl.compfeed.match.view.MatchLivingActionView;

public class MatchLivingTeamBinding extends AbstractMatchLivingTeamBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    private long mDirtyFlags = -1L;

    public MatchLivingTeamBinding(
            @Nullable DataBindingComponent bindingComponent,
            @NonNull View[] root
    ) {
        this(
                bindingComponent, root,
                ViewDataBinding.mapBindings(
                        bindingComponent, root, 11, sIncludes, sViewsWithIds
                )
        );
    }

    private MatchLivingTeamBinding(
            DataBindingComponent bindingComponent,
            View[] root,
            Object[] bindings
    ) {
        // root[0] is handed to the base class as its root; the slot order follows the tag numbers,
        // so bindings[0] is the background image rather than a container.
        super(
                bindingComponent, root[0], 0,
                (Group) bindings[10],
                (ImageView) bindings[0],
                (ImageView) bindings[4],
                (ImageView) bindings[6],
                (ImageView) bindings[7],
                (ImageView) bindings[9],
                (TextView) bindings[2],
                (TextView) bindings[5],
                (TextView) bindings[8],
                (TextView) bindings[1],
                (MatchLivingActionView) bindings[3]
        );
        this.groupTeam.setTag(null);
        this.ivBackground.setTag(null);
        this.ivLeft.setTag(null);
        this.ivLeftWin.setTag(null);
        this.ivRight.setTag(null);
        this.ivRightWin.setTag(null);
        this.tvFightDesc.setTag(null);
        this.tvLeft.setTag(null);
        this.tvRight.setTag(null);
        this.tvTime.setTag(null);
        this.vAction.setTag(null);
        // Passes the whole array so that each root view carries the binding, not only root[0].
        setRootTag(root);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }

        return false;
    }

    @Override
    protected boolean onFieldChange(
            int localFieldId,
            Object object,
            int fieldId
    ) {
        // No observable fields are registered, because the local field count passed to the base
        // class is 0, so there is never a change to react to.
        return false;
    }

    @Override
    public boolean setVariable(
            int variableId,
            @Nullable Object variable
    ) {
        boolean variableSet = true;

        return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }

    }

}
