/*
 * Concrete binding for the fragment_announcement_members layout. It locates the tab layout and
 * view pager under the LinearLayout root and passes them to the superclass constructor, then tags
 * the root and marks the binding dirty. No variables or observable fields exist, so a rebind only
 * resets the dirty flag.
 */
package com.netease.gl.im.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.glbase.ui.widget.CustomTabLayout;
import com.netease.gl.im.R;

public class FragmentAnnouncementMembersBindingImpl extends FragmentAnnouncementMembersBinding {
    /**
     * Static patch hook that PatchProxy consults in invalidateAll; it hides the superclass field
     * of the same name.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Every bit is set at first, so a query before the constructor finishes still reports pending
     * bindings.
     */
    private long mDirtyFlags = -1;
    @NonNull
    private final LinearLayout mboundView0;

    static {
        // The values are array slots: 1 holds the tab layout and 2 the view pager, while 0 is kept
        // for the root.
        sViewsWithIds.put(R.id.tab_layout, 1);
        sViewsWithIds.put(R.id.viewpager, 2);
    }

    public FragmentAnnouncementMembersBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 slots: the root plus the two id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private FragmentAnnouncementMembersBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 1 and 2 are cast to the field types; the 0 tells the superclass that no observable
        // fields are tracked.
        super(bindingComponent, root, 0, (CustomTabLayout) bindings[1], (ViewPager) bindings[2]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag((Object) null);
        // Stores this binding on the root, so later lookups from the view find this instance.
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        // When a patch handles the call, its body replaces this one and the flag is left
        // unchanged.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 77754, new Class[0], Void.TYPE).isSupported) {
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
        // Returns true for every id but keeps nothing, since there is no variable to set.
        return true;
    }

    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public void executeBindings() {
        synchronized (this) {
            // A rebind only clears the flag, which makes hasPendingBindings false until the next
            // invalidateAll.
            this.mDirtyFlags = 0;
        }
    }
}
