/*
 * Concrete binding for the bottom action bar, with no data variables. The static table gives the
 * six child view IDs slots 1 to 6, and mapBindings fills a seven-slot array. The private
 * constructor passes every slot to the superclass in numeric order, which here matches the
 * parameter order. A single dirty flag then tracks whether a rebind is pending.
 */
package com.netease.gl.compfeed.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;

public class IncludeGlogBottomActionsBindingImpl extends IncludeGlogBottomActionsBinding  {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot 0 belongs to the root, which is also the actions field, so it has no entry here.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * 0 means nothing is pending; executeBindings, hasPendingBindings and invalidateAll access it
     * under the instance lock.
     */
    private long mDirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.comment, 1);
        sViewsWithIds.put(R.id.emoji_one, 2);
        sViewsWithIds.put(R.id.emoji_two, 3);
        sViewsWithIds.put(R.id.like, 4);
        sViewsWithIds.put(R.id.like_img, 5);
        sViewsWithIds.put(R.id.tv_like_count, 6);
    }

    public IncludeGlogBottomActionsBindingImpl(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        // Seven slots: the root plus the six mapped IDs.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 7, sIncludes, sViewsWithIds));
    }

    private IncludeGlogBottomActionsBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] boundViews) {
        super(dataBindingComponent, view, 0, (RelativeLayout) boundViews[0], (View) boundViews[1], (View) boundViews[2], (View) boundViews[3], (LinearLayout) boundViews[4], (View) boundViews[5], (TextView) boundViews[6]);
        this.mDirtyFlags = -1L;
        // The root is the actions field itself, so its tag is cleared through that field rather
        // than a separate root reference.
        this.actions.setTag((Object) null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Only clears the flag, since there are no variables to write into the views.
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            boolean pending = true;
            if (this.mDirtyFlags == 0) {
                pending = false;
            }
            return pending;
        }
    }

    @Override
    public void invalidateAll() {
        // When the hook handles the call, the flag is left as it was and no binding pass is
        // requested.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29704, new Class[0], Void.TYPE);
        if (!proxy.isSupported) {
            synchronized (this) {
                this.mDirtyFlags = 1;
            }
            // Schedules a binding pass, and that pass resets the flag to 0.
            requestRebind();
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields were registered (count 0), so changes are never reported.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }
}
