/*
 * Concrete binding for fragment_new_friend_list, whose root includes one item_option layout as a
 * nested ItemOptionBinding. Construction maps the root, the include and five id-tagged views into
 * a 7-slot array, registers the include as a contained binding and schedules a first rebind.
 * mDirtyFlags, guarded by synchronized(this), uses bit 0x1 for a full change in the included
 * binding and bit 0x2 for invalidateAll. invalidateAll, hasPendingBindings, setLifecycleOwner and
 * executeBindings each also act on layoutOption, so the included binding follows this one. Most of
 * these methods also consult PatchProxy first and return early when it reports the call as
 * supported.
 */
package com.netease.gl.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.R;
import com.netease.xcrash.StringDecrept;

public class FragmentNewFriendListBindingImpl extends FragmentNewFriendListBinding {

    public static ChangeQuickRedirect changeQuickRedirect;
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Seven slots: 0 is the root, 1 the included binding, and 2 to 6 the id-tagged views.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        // The include sits inside the view in slot 0 (the root), its binding goes into slot 1 and
        // it inflates R.layout.item_option.
        sIncludes.setIncludes(0, new String[] {StringDecrept.de("")}, new int[] {1}, new int[] {R.layout.item_option});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.status_bar, 2);
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.refresh_layout, 4);
        sViewsWithIds.put(R.id.recycler_view, 5);
        sViewsWithIds.put(R.id.empty_view, 6);
    }

    /**
     * -1 sets every bit, so the binding counts as pending until the first executeBindings.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final RelativeLayout mboundView0;

    public FragmentNewFriendListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentNewFriendListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves local field 0 for observing layoutOption, which
        // onFieldChange handles.
        super(bindingComponent, root, 1
            , (com.netease.gl.glbase.ui.widget.load.ListItemLoadWidget) bindings[6]
            , (com.netease.gl.databinding.ItemOptionBinding) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (com.netease.gl.service.base.widget.refresh.GLRefreshLayout) bindings[4]
            , (com.netease.gl.glbase.ui.widget.StatusBarView) bindings[2]
            , (androidx.appcompat.widget.Toolbar) bindings[3]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Marks layoutOption as contained in this binding, so it is handled as part of this
        // binding rather than as a standalone one.
        setContainedBinding(this.layoutOption);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 72520, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        synchronized(this) {
                // Sets only bit 0x2 and replaces the value instead of OR-ing it, so a pending 0x1
                // from onChangeLayoutOption is dropped here; 0x2 already requests a full rebind.
                mDirtyFlags = 2L;
        }
        // Invalidates the included binding too; without this its views would not be refreshed
        // together with this binding's.
        layoutOption.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 72521, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding also counts, even when this binding's own flags are
        // 0.
        if (layoutOption.hasPendingBindings()) {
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
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        if (PatchProxy.proxy(new Object[]{lifecycleOwner}, this, changeQuickRedirect, false, 72522, new Class[]{LifecycleOwner.class}, Void.TYPE).isSupported) {
            return;
        }
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same owner to the included binding, so both observe the same lifecycle.
        layoutOption.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(localFieldId), object, new Integer(fieldId)}, this, changeQuickRedirect, false, 72523, new Class[]{Integer.TYPE, Object.class, Integer.TYPE}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Local field 0 is layoutOption, as set up by the local field count of 1; any other id
        // returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeLayoutOption((com.netease.gl.databinding.ItemOptionBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLayoutOption(com.netease.gl.databinding.ItemOptionBinding LayoutOption, int fieldId) {
        // field id 0 means all properties changed
        if (fieldId == 0) {
            // Example: after invalidateAll the flags are 2, and a full change in layoutOption
            // makes them 2 | 1 = 3; other field ids leave them unchanged and return false.
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 72524, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        synchronized(this) {
            // Flags are cleared before the included binding runs, so a change that arrives while
            // it executes marks this binding dirty again.
            mDirtyFlags = 0;
        }
        // Runs any pending bindings of the included layout, because this layout has no expressions
        // of its own.
        executeBindingsOn(layoutOption);
    }
}
