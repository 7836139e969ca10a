/*
 * Binds the feed draft screen by mapping a 14-slot view array from the inflated root, passing the
 * slots to ActivityFeedDraftLayout25Binding's constructor, and holding the included title layout
 * as its one child binding. mDirtyFlags, guarded by synchronized(this), uses bit 0x1 for a title
 * binding change and 0x2 for a full invalidation. onFieldChange sets these bits,
 * hasPendingBindings reads them, and executeBindings clears them before running the child. The
 * root and its first child are kept in private fields because the parent class has no field for
 * them. Public overrides ask PatchProxy first and skip their body when it reports the call as
 * supported.
 */
package com.netease.gl.compfeed.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.BR;
import com.netease.gl.compfeed.R;
import com.netease.gl.glbase.ui.widget.load.ListItemLoadWidget;
import com.netease.xcrash.StringDecrept;

public class ActivityFeedDraftLayout25BindingImpl extends ActivityFeedDraftLayout25Binding  {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 1, the RelativeLayout, contains the title include, which is placed at slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(14);
        sIncludes.setIncludes(1, new String[] {StringDecrept.de("")},
            new int[] {2},
            new int[] {
                R.layout.holder_feed_draft_title_layout
            });
    }
    static {
        // Slots 3–13 are found by view id; slots 0–2 come from tags or from the include table.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tool_layout, 3);
        sViewsWithIds.put(R.id.toolbar, 4);
        sViewsWithIds.put(R.id.right_action, 5);
        sViewsWithIds.put(R.id.recycler_view, 6);
        sViewsWithIds.put(R.id.layout_empty, 7);
        sViewsWithIds.put(R.id.managerBucket, 8);
        sViewsWithIds.put(R.id.line, 9);
        sViewsWithIds.put(R.id.selectedAllBucket, 10);
        sViewsWithIds.put(R.id.selectedAllStateIcon, 11);
        sViewsWithIds.put(R.id.selectedAllLabel, 12);
        sViewsWithIds.put(R.id.deleteButton, 13);
    }
    /**
     * -1 sets every bit, so pending work is reported until the first executeBindings.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final ConstraintLayout mboundView0;
    @NonNull
    private final RelativeLayout mboundView1;

    public ActivityFeedDraftLayout25BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 is the largest slot used, 13, plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ActivityFeedDraftLayout25BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed field: index 0 is titleLayout, the only case onFieldChange handles.
        super(bindingComponent, root, 1
            , (TextView) bindings[13]
            , (ListItemLoadWidget) bindings[7]
            , (View) bindings[9]
            , (ConstraintLayout) bindings[8]
            , (RecyclerView) bindings[6]
            , (TextView) bindings[5]
            , (LinearLayout) bindings[10]
            , (TextView) bindings[12]
            , (ImageView) bindings[11]
            , (HolderFeedDraftTitleLayoutBinding) bindings[2]
            , (RelativeLayout) bindings[3]
            , (Toolbar) bindings[4]
            );
        // Slots 0 and 1 are found by tag, and their tags are cleared after lookup.
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Registers titleLayout as a child so its changes come back through onFieldChange at index
        // 0.
        setContainedBinding(this.titleLayout);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28033, new Class[0], Void.TYPE).isSupported) {

            synchronized(this) {
                    // Replaces a pending 0x1 with 0x2, invalidates the title child, then schedules
                    // executeBindings through requestRebind.
                    mDirtyFlags = 0x2L;
            }
            titleLayout.invalidateAll();
            requestRebind();
        }
    }

    @Override
    public boolean hasPendingBindings() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28034, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // With its own flags clean, the result depends on whether the title binding still has
        // work.
        if (titleLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any id and does not store the variable.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        Class<?>[] clsArr = {LifecycleOwner.class};
        if (!PatchProxy.proxy(new Object[]{lifecycleOwner}, this, changeQuickRedirect, false, 28035, clsArr, Void.TYPE).isSupported) {
            super.setLifecycleOwner(lifecycleOwner);
            // The title include observes with the same owner as this screen.
            titleLayout.setLifecycleOwner(lifecycleOwner);
        }
    }

    @Override
    public boolean onFieldChange(int index, Object object, int bindingIndex) {
        Class<?>[] clsArr = {Integer.TYPE, Object.class, Integer.TYPE};
        PatchProxyResult result = PatchProxy.proxy(new Object[]{Integer.valueOf(index), object, Integer.valueOf(bindingIndex)}, this, changeQuickRedirect, false, 28036, clsArr, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Any index other than 0 returns false, so no rebind is requested.
        switch (index) {
            case 0:
                return onChangeTitleLayout((HolderFeedDraftTitleLayoutBinding) object, bindingIndex);
            default:
                return false;
        }
    }
    private boolean onChangeTitleLayout(HolderFeedDraftTitleLayoutBinding object, int fieldId) {
        // Example: on a whole-object change of the title binding, flags 0 become 0x1; other field
        // ids return false and leave the flags alone.
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    @Override
    public void executeBindings() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28037, new Class[0], Void.TYPE).isSupported) {

            synchronized (this) {
                // Cleared before the child runs, so a change signalled while it runs leaves a new
                // bit set for the next pass.
                mDirtyFlags = 0;
            }
            executeBindingsOn(titleLayout);
        }
    }

}
