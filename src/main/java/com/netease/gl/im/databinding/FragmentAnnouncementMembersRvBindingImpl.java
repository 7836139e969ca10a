/*
 * Concrete binding for fragment_announcement_members_rv, with a RelativeLayout root. The
 * constructor fills the superclass fields with the refresh layout, the list and the empty hint
 * found by id, stores itself on the root and marks itself dirty. With no variables or observed
 * fields, executeBindings only resets the flag.
 */
package com.netease.gl.im.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.im.R;
import com.netease.gl.service.base.widget.refresh.GLRefreshLayout;

public class FragmentAnnouncementMembersRvBindingImpl extends FragmentAnnouncementMembersRvBinding {
    /**
     * Static patch hook used by invalidateAll; it hides the superclass field of the same name.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Starts at -1, so pending bindings are reported until the first executeBindings sets it to 0.
     */
    private long mDirtyFlags = -1;
    @NonNull
    private final RelativeLayout mboundView0;

    static {
        // Slot numbers for mapBindings: refresh_layout goes to 1, recyclerView to 2 and empty_hint
        // to 3, with 0 left for the root.
        sViewsWithIds.put(R.id.refresh_layout, 1);
        sViewsWithIds.put(R.id.recyclerView, 2);
        sViewsWithIds.put(R.id.empty_hint, 3);
    }

    public FragmentAnnouncementMembersRvBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 slots, matching the root plus three id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private FragmentAnnouncementMembersRvBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the slot map: slot 3 becomes a TextView, slot 2 a RecyclerView and slot
        // 1 a GLRefreshLayout.
        super(bindingComponent, root, 0, (TextView) bindings[3], (RecyclerView) bindings[2], (GLRefreshLayout) bindings[1]);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag((Object) null);
        setRootTag(root);
        // Sets the flag to 1 and asks for a rebind, so the first frame runs executeBindings.
        invalidateAll();
    }

    public void invalidateAll() {
        // When a patch handles the call, the flag write and the rebind request below are both
        // skipped.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 77758, new Class[0], Void.TYPE).isSupported) {
            synchronized (this) {
                this.mDirtyFlags = 1;
            }
            requestRebind();
        }
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Every id is accepted and ignored, because the layout declares no variables.
        return true;
    }

    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field is observed, so this never asks for a rebind.
        return false;
    }

    public void executeBindings() {
        // Synchronized like invalidateAll and hasPendingBindings, so all reads and writes of the
        // flag share this object's lock.
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }
}
