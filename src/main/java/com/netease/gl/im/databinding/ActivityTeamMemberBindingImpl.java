/*
 * Concrete binding for activity_team_member. The public constructor maps the root LinearLayout and
 * four id-bearing views into a five-slot array through ViewDataBinding.mapBindings, then the
 * private constructor casts those slots for the superclass. No variables or observed fields exist,
 * so binding work reduces to the mDirtyFlags flag. invalidateAll sets the flag and requests a
 * rebind, and executeBindings clears it, each under the instance monitor.
 */
package com.netease.gl.im.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.glbase.ui.widget.CustomRecyclerView;
import com.netease.gl.im.R;

public class ActivityTeamMemberBindingImpl extends ActivityTeamMemberBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * -1 after construction starts, 1 once invalidateAll runs, 0 after executeBindings.
     */
    private long mDirtyFlags;
    @NonNull
    private final LinearLayout mboundView0;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // app_bar_layout, toolbar, ll_group_members_content and listView take slots 1 to 4; slot 0
        // is the root, so the array needs 5 entries.
        sparseIntArray.put(R.id.app_bar_layout, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.ll_group_members_content, 3);
        sViewsWithIds.put(R.id.listView, 4);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any id and keeps nothing, since no variables exist.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields are registered, so this never signals a change.
        return false;
    }

    public ActivityTeamMemberBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 equals the root plus the four views in sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ActivityTeamMemberBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 is the app bar, 4 the list, 3 the content container and 2 the toolbar.
        super(bindingComponent, root, 0, (AppBarLayout) bindings[1], (CustomRecyclerView) bindings[4], (RelativeLayout) bindings[3], (Toolbar) bindings[2]);
        this.mDirtyFlags = -1;
        LinearLayout linearLayout = (LinearLayout) bindings[0];
        this.mboundView0 = linearLayout;
        // Clears the root's tag and then sets this binding on the root through setRootTag.
        linearLayout.setTag((Object) null);
        setRootTag(root);
        // Marks the binding dirty and asks for the first pass.
        invalidateAll();
    }

    public void invalidateAll() {
        // Body runs only when no patch claims the call.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 77634, new Class[0], Void.TYPE).isSupported) {
            synchronized (this) {
                this.mDirtyFlags = 1;
            }
            // The rebind request is made outside the lock, after the flag is set.
            requestRebind();
        }
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero flag, -1 or 1, reports work pending.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public void executeBindings() {
        synchronized (this) {
            // Clearing the flag is the whole pass; no view properties are set.
            this.mDirtyFlags = 0;
        }
    }
}
