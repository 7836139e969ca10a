/*
 * Implements the interaction-notification binding for a RelativeLayout root whose tree holds one
 * included filter layout and ten id'd views. mapBindings fills a twelve-slot array: slot 0 is the
 * root, slot 1 the included binding and slots 2 to 11 the views. The included binding is
 * registered as a contained child, so invalidation, pending checks, lifecycle owner and execution
 * are all forwarded to it. State is a dirty-flag word where 0x2 marks a full invalidation and 0x1
 * marks a change reported by the included binding.
 */
package com.netease.gl.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.R;
import com.netease.gl.glbase.ui.widget.StatusBarView;
import com.netease.gl.glbase.ui.widget.load.ListItemLoadWidget;
import com.netease.xcrash.StringDecrept;

public class ActivityInteractionNotificationBindingImpl extends ActivityInteractionNotificationBinding  {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Sized to the twelve slots; the include entry says the view in slot 0 contains one
        // include, stored in slot 1 and inflated from view_interaction_notification_filter.
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        sIncludes.setIncludes(0, 
            new String[]{StringDecrept.de("")}, 
            new int[]{1}, 
            new int[]{R.layout.view_interaction_notification_filter});
        // The ids start at slot 2 because slot 0 is the root and slot 1 is taken by the include.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.status_bar, 2);
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.fl_back, 4);
        sViewsWithIds.put(R.id.iv_back, 5);
        sViewsWithIds.put(R.id.tv_back_text, 6);
        sViewsWithIds.put(R.id.tv_filter, 7);
        sViewsWithIds.put(R.id.divider, 8);
        sViewsWithIds.put(R.id.refresh_layout, 9);
        sViewsWithIds.put(R.id.recycler_view, 10);
        sViewsWithIds.put(R.id.layout_empty, 11);
    }
    // views
    @NonNull
    private final RelativeLayout rootLayout;

    /**
     * Every bit is set at construction, so the binding is pending until executeBindings first
     * clears it.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityInteractionNotificationBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 12 must match the IncludedLayouts size and the highest index read below, which
        // is 11.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ActivityInteractionNotificationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, the included binding, which onFieldChange sees as local field id 0.
        super(bindingComponent, root, 1
            , (View) bindings[8]
            , (LinearLayout) bindings[4]
            , (ViewInteractionNotificationFilterBinding) bindings[1]
            , (ImageView) bindings[5]
            , (ListItemLoadWidget) bindings[11]
            , (RecyclerView) bindings[10]
            , (com.netease.gl.service.base.widget.refresh.GLRefreshLayout) bindings[9]
            , (StatusBarView) bindings[2]
            , (Toolbar) bindings[3]
            , (TextView) bindings[6]
            , (TextView) bindings[7]
            );
        // Links the child to this binding so its rebind requests go through this one instead of
        // scheduling on their own.
        setContainedBinding(this.includeFilterView);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 72380, new Class[0], Void.TYPE).isSupported) {
            return ;
        }
        synchronized(this) {
            // Assigns 0x2 rather than ORing it, which replaces any pending 0x1; either bit alone
            // keeps the binding pending.
            mDirtyFlags = 0x2L;
        }
        // The child is invalidated as well, otherwise its views would keep their old bindings
        // after a full invalidation.
        includeFilterView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // A supported PatchProxy result is unboxed and returned in place of the checks below.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 72381, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Checked only when this binding's own flags are clear; pending work in the child alone is
        // enough to report true.
        if (includeFilterView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{Integer.valueOf(localFieldId), object, Integer.valueOf(fieldId)}, this, changeQuickRedirect, false, 72383, new Class[]{Integer.TYPE, Object.class, Integer.TYPE}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        // Only local field 0 is registered, so any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeFilterView((ViewInteractionNotificationFilterBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeFilterView(ViewInteractionNotificationFilterBinding includeFilterView, int includeFilterViewsId) {
        // 0 marks a change of the whole included binding
        if (includeFilterViewsId == 0) {
            synchronized(this) {
                    // ORs the bit so a pending 0x2 is kept; for example, flags at 0x2 become 0x3.
                    mDirtyFlags |= 0x1L;
            }
            // Returning true makes ViewDataBinding request a rebind for this change.
            return true;
        }
        // Changes to individual fields of the included binding are not handled here and trigger no
        // rebind.
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        if (PatchProxy.proxy(new Object[]{lifecycleOwner}, this, changeQuickRedirect, false, 72382, new Class[]{LifecycleOwner.class}, Void.TYPE).isSupported) {
            return ;
        }
        super.setLifecycleOwner(lifecycleOwner);
        // Gives the child the same lifecycle owner, so its observers start and stop with this
        // binding's.
        includeFilterView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void executeBindings() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 72384, new Class[0], Void.TYPE).isSupported) {
            return ;
        }
        synchronized(this) {
            // This binding has no expressions of its own, so it only clears its flags before
            // running the child's pending bindings.
            mDirtyFlags = 0;
        }
        // Runs the included binding's pending work inside this pass, so both layouts update
        // together.
        executeBindingsOn(includeFilterView);
    }

}
