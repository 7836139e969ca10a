/*
 * Concrete binding for the same layout. At construction it walks the inflated tree once through
 * mapBindings into ten slots, passes those slots to the parent constructor, links the included
 * divider binding as a child and marks everything dirty. mDirtyFlags records pending work:
 * invalidateAll sets it to 0x2, and a change reported by the included binding sets bit 0x1.
 * executeBindings evaluates nothing of its own; it only clears the flags and runs the included
 * binding's work. Every override except setVariable first defers to the Robust PatchProxy and
 * skips its own body when the proxy reports support.
 */
package com.netease.gl.im.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.material.appbar.AppBarLayout;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.ui.widget.StatusBarView;
import com.netease.gl.im.BR;
import com.netease.gl.im.R;
import com.netease.gl.service.base.ui.widget.item.ChatSettingItem;
import com.netease.xcrash.StringDecrept;

public class ActivityGameSystemQnHomelandMessageInfoBindingImpl extends ActivityGameSystemQnHomelandMessageInfoBinding {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Slot 1, the inner LinearLayout, holds one include of divider_chat_setting_item, and that
     * include's binding lands in slot 2; the 10 is the total slot count, which must match the
     * count given to mapBindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    /**
     * Maps view ids to slots 3 through 9. Slots 0 and 1, the two LinearLayouts, and slot 2, the
     * include, are found without ids.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        int includeLayout = R.layout.divider_chat_setting_item;
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        // The three arrays are parallel, one entry each for the single include under slot 1: its
        // tag, its target slot 2 and its layout id.
        sIncludes.setIncludes(1, new String[]{StringDecrept.de("")}, new int[]{2}, new int[]{includeLayout });
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.status_bar_view, 3);
        sViewsWithIds.put(R.id.app_bar_layout, 4);
        sViewsWithIds.put(R.id.toolbar, 5);
        sViewsWithIds.put(R.id.notify_no_attention, 6);
        sViewsWithIds.put(R.id.plant_message, 7);
        sViewsWithIds.put(R.id.build_message, 8);
        sViewsWithIds.put(R.id.visit_message, 9);
    }

    @NonNull
    private final LinearLayout mboundView0;

    @NonNull
    private final LinearLayout mboundView1;
    /**
     * Starts with every bit set, so the binding counts as pending even before the constructor's
     * invalidateAll replaces the value with 2.
     */
    private long mDirtyFlags = -1L;

    public ActivityGameSystemQnHomelandMessageInfoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count of 10 must cover slots 0 to 9; a larger id in sViewsWithIds would fall outside
        // the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private ActivityGameSystemQnHomelandMessageInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field is declared because field id 0 is the included binding, the only id that
        // onFieldChange handles.
        super(bindingComponent, root, 1, (AppBarLayout) bindings[4]
            , (ChatSettingItem) bindings[8]
            , (DividerChatSettingItemBinding) bindings[2]
            , (ChatSettingItem) bindings[6]
            , (ChatSettingItem) bindings[7]
            , (StatusBarView) bindings[3]
            , (Toolbar) bindings[5]
            , (ChatSettingItem) bindings[9]
        );
        // Has to run after super, because includeDividerLayout is assigned there; it links the
        // included binding as a child of this one so that its changes are reported here.
        this.setContainedBinding(includeDividerLayout);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the tag that mapBindings used to find this view, so the tag no longer marks it as
        // a bound view.
        this.mboundView0.setTag((Object) null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag((Object) null);
        setRootTag(root);
        // Makes the first executeBindings pass run even though nothing has changed yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        Class[] argTypes = new Class[]{};

        ChangeQuickRedirect changeQuickRedirect = ActivityGameSystemQnHomelandMessageInfoBindingImpl.changeQuickRedirect;
        if (!PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 77505, argTypes, void.class).isSupported) {
            synchronized (this) {
                // Assigning 2 rather than OR-ing discards bit 0x1, since a full rebind also covers
                // the included binding, which is invalidated next; requestRebind then schedules
                // the pass.
                mDirtyFlags = 2;
            }
            includeDividerLayout.invalidateAll();
            requestRebind();
        }
    }

    @Override
    public boolean hasPendingBindings() {
        Class[] argTypes = new Class[]{};
        ChangeQuickRedirect changeQuickRedirect = ActivityGameSystemQnHomelandMessageInfoBindingImpl.changeQuickRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 77506, argTypes, boolean.class);

        if (proxy.isSupported) {
            return (boolean) proxy.result;
        } else {
            synchronized (this) {
                // The binding is pending if either its own flags are nonzero or the included
                // binding still has work of its own.
                if (mDirtyFlags != 0) {
                    return true;
                }
            }
            if (includeDividerLayout.hasPendingBindings()) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        Class[] argTypes = new Class[]{int.class, Object.class, int.class};

        ChangeQuickRedirect changeQuickRedirect = ActivityGameSystemQnHomelandMessageInfoBindingImpl.changeQuickRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{localFieldId, object, fieldId}, this, changeQuickRedirect, false, 77508, argTypes, boolean.class);

        if (proxy.isSupported) {
            return (boolean) proxy.result;
        } else {
            // Only local field 0, the included binding, is handled. Any other id returns false,
            // which means no rebind is needed.
            switch (localFieldId) {
                case 0:
                    return onChangeIncludeDividerLayout((DividerChatSettingItemBinding) object, fieldId);
            }
            return false;
        }
    }

    private boolean onChangeIncludeDividerLayout(DividerChatSettingItemBinding IncludeDividerLayout, int fieldId) {
        // Only BR._all, meaning all properties changed, sets bit 0x1 and asks for a rebind; a
        // change to one specific property id returns false and leaves the flags alone.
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
        Class[] argTypes = new Class[]{};
        ChangeQuickRedirect changeQuickRedirect = ActivityGameSystemQnHomelandMessageInfoBindingImpl.changeQuickRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 77509, argTypes, void.class);

        if (proxy.isSupported) {
            return;
        }
        synchronized (this) {
            // The flags are cleared under the lock before the included work runs, so a change that
            // arrives during executeBindingsOn sets a bit that carries over to the next pass.
            mDirtyFlags = 0;
        }
        executeBindingsOn(includeDividerLayout);
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        Class[] argTypes = new Class[]{LifecycleOwner.class};
        ChangeQuickRedirect changeQuickRedirect = ActivityGameSystemQnHomelandMessageInfoBindingImpl.changeQuickRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{lifecycleOwner}, this, changeQuickRedirect, false, 77507, argTypes, void.class);

        if (proxy.isSupported) {
            return;
        }
        super.setLifecycleOwner(lifecycleOwner);
        // Hands the same owner to the included binding so that any lifecycle-aware observers
        // inside it follow the same lifecycle as this binding.
        includeDividerLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }
}
