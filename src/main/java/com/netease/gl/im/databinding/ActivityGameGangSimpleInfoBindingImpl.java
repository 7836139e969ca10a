/*
 * Concrete binding for the simple gang info screen, which wires a 13-slot view array into the
 * parent's fields and forwards binding work to two nested include bindings. The static tables say
 * which slots hold views with ids and which hold the header and body includes. mDirtyFlags,
 * guarded by the instance lock, records pending work: bit 0x1 for a header change, 0x2 for a body
 * change and 0x4 for a full invalidate. invalidateAll, hasPendingBindings, setLifecycleOwner and
 * executeBindings each act on this binding and then on both nested bindings, so callers only deal
 * with the outer object.
 */
package com.netease.gl.im.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.im.BR;
import com.netease.gl.im.R;
import com.netease.xcrash.StringDecrept;

public class ActivityGameGangSimpleInfoBindingImpl extends ActivityGameGangSimpleInfoBinding {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 13 matches the slot count passed to mapBindings in the constructor.
        sIncludes = new ViewDataBinding.IncludedLayouts(13);
        int layoutId_layout_simple_gang_info_header = R.layout.layout_simple_gang_info_header;

        // Slot 1, the CollapsingToolbarLayout, holds the header include, whose binding goes into
        // slot 3.
        sIncludes.setIncludes(1, new String[]{StringDecrept.de("")},
                new int[]{3},
                new int[]{layoutId_layout_simple_gang_info_header});
        int layoutId_layout_simple_gang_info_body = R.layout.layout_simple_gang_info_body;

        // Slot 2, the NestedScrollView, holds the body include, whose binding goes into slot 4.
        sIncludes.setIncludes(2, new String[]{StringDecrept.de("")},
                new int[]{4},
                new int[]{layoutId_layout_simple_gang_info_body});
        // Views with ids take slots 5 to 12, after the two include slots.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_group_avatar, 5);
        sViewsWithIds.put(R.id.v_mask, 6);
        sViewsWithIds.put(R.id.app_bar_layout, 7);
        sViewsWithIds.put(R.id.tool_bar, 8);
        sViewsWithIds.put(R.id.layout_title_bar, 9);
        sViewsWithIds.put(R.id.iv_back, 10);
        sViewsWithIds.put(R.id.tv_title, 11);
        sViewsWithIds.put(R.id.btn_send_msg, 12);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityGameGangSimpleInfoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ActivityGameGangSimpleInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 local fields: field 0 watches the header binding and field 1 the body binding,
        // matching the cases in onFieldChange.
        super(bindingComponent, root, 2
            , (com.google.android.material.appbar.AppBarLayout) bindings[7]
            , (android.widget.Button) bindings[12]
            , (com.netease.gl.im.databinding.LayoutSimpleGangInfoBodyBinding) bindings[4]
            , (com.netease.gl.im.databinding.LayoutSimpleGangInfoHeaderBinding) bindings[3]
            , (ImageView) bindings[10]
            , (ImageView) bindings[5]
            , (android.widget.RelativeLayout) bindings[9]
            , (androidx.core.widget.NestedScrollView) bindings[2]
            , (androidx.appcompat.widget.Toolbar) bindings[8]
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[1]
            , (TextView) bindings[11]
            , (View) bindings[6]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Tags that located these views during mapping are cleared once the views sit in fields.
        this.mboundView0.setTag(null);
        this.nestedScrollView.setTag(null);
        this.toolbarLayout.setTag(null);
        // Registers each nested binding as a child so that its changes come back through
        // onFieldChange.
        setContainedBinding(this.includeGangInfoBody);
        setContainedBinding(this.includeGangInfoHeader);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 77493, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        synchronized(this) {
                // Only bit 0x4 is set here; the nested bindings mark themselves dirty through
                // their own invalidateAll below.
                mDirtyFlags = 0x4L;
        }
        // Invalidating the children too makes the next pass rebind the included layouts as well as
        // this one.
        includeGangInfoHeader.invalidateAll();
        includeGangInfoBody.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        PatchProxyResult proxyResult =  PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 77494, new Class[0], Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean)proxyResult.result).booleanValue();
        }
        synchronized(this) {
            // Own flags are checked first; pending work in either nested binding still counts, so
            // a dirty body with clean flags here returns true.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (includeGangInfoHeader.hasPendingBindings()) {
            return true;
        }
        if (includeGangInfoBody.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        if (PatchProxy.proxy(new Object[]{ lifecycleOwner }, this, changeQuickRedirect, false, 77495, new Class[]{ androidx.lifecycle.LifecycleOwner.class }, void.class).isSupported) {
            return;
        }
        // The owner is passed down so the included layouts observe with the same lifecycle as the
        // outer binding.
        super.setLifecycleOwner(lifecycleOwner);
        includeGangInfoHeader.setLifecycleOwner(lifecycleOwner);
        includeGangInfoBody.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        PatchProxyResult proxyResult =  PatchProxy.proxy(new Object[]{ new Integer(localFieldId),object,new Integer(fieldId) }, this, changeQuickRedirect, false, 77496, new Class[]{ int.class,Object.class,Integer.TYPE }, boolean.class);
        if (proxyResult.isSupported) {
            return ((Boolean)proxyResult.result).booleanValue();
        }
        // localFieldId 0 is the header and 1 is the body; any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeGangInfoHeader((com.netease.gl.im.databinding.LayoutSimpleGangInfoHeaderBinding) object, fieldId);
            case 1 :
                return onChangeIncludeGangInfoBody((com.netease.gl.im.databinding.LayoutSimpleGangInfoBodyBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeGangInfoHeader(com.netease.gl.im.databinding.LayoutSimpleGangInfoHeaderBinding IncludeGangInfoHeader, int fieldId) {
        // Only a whole-object change (BR._all) marks the header dirty, with flag 0x1; a change to
        // a single field returns false and leaves the flags alone.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIncludeGangInfoBody(com.netease.gl.im.databinding.LayoutSimpleGangInfoBodyBinding IncludeGangInfoBody, int fieldId) {
        // Same rule as for the header, using flag 0x2.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 77497, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        synchronized(this) {
            // Flags are cleared before the children run, so a change reported while they run sets
            // fresh bits and is not lost.
            mDirtyFlags = 0;
        }
        // executeBindingsOn runs each nested binding's pending work within this pass.
        executeBindingsOn(includeGangInfoHeader);
        executeBindingsOn(includeGangInfoBody);
    }
    // dirty flag
    private  long mDirtyFlags = -1L;
    /* flag mapping
        flag 0 (0x1L): includeGangInfoHeader
        flag 1 (0x2L): includeGangInfoBody
        flag 2 (0x4L): null
    flag mapping end*/
}
