/*
 * Concrete binding for fragment_game_friend_list_new. A static table maps five view ids to slots 1
 * to 5, mapBindings fills a six-element array from the root view using it, and the constructor
 * casts each slot into the parent's typed fields, with the RelativeLayout root in slot 0. The
 * layout has no variables or observed fields, so rebinding only moves a dirty flag: invalidateAll
 * sets it to 1 and requests a rebind, executeBindings resets it to 0, and hasPendingBindings
 * reports whether it is nonzero.
 */
package com.netease.gl.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.R;
import com.netease.gl.glbase.ui.widget.StatusBarView;
import com.netease.gl.glbase.ui.widget.load.ListItemLoadWidget;
import com.netease.gl.service.base.ui.widget.customview.LetterIndexView;

public class FragmentGameFriendListNewBindingImpl extends FragmentGameFriendListNewBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    private final RelativeLayout mboundView0;
    /**
     * Starts at -1, which is nonzero, so bindings already count as pending before the
     * constructor's invalidateAll sets the flag to 1.
     */
    private long mDirtyFlags = -1;

    static {
        // Slot numbers here must match the bindings indexes cast in the private constructor; for
        // example, R.id.liv_index goes to slot 5 and is read back as bindings[5] for the
        // LetterIndexView.
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.status_bar, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.recycler_view, 3);
        sViewsWithIds.put(R.id.empty_view, 4);
        sViewsWithIds.put(R.id.liv_index, 5);
    }

    public FragmentGameFriendListNewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: slot 0 for the root plus the five id-mapped views. sIncludes is null because
        // the layout has no included layouts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private FragmentGameFriendListNewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 local fields, which fits onFieldChange never observing anything. Argument order
        // differs from slot order, so bindings[4] (emptyView) comes first.
        super(bindingComponent, root, 0, (ListItemLoadWidget) bindings[4], (LetterIndexView) bindings[5], (RecyclerView) bindings[3], (StatusBarView) bindings[1], (Toolbar) bindings[2]);
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Clears the root's tag, then tags it with this binding so a later bind on the same root
        // can find it. invalidateAll runs last, so the first rebind is scheduled only after all
        // fields are set.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // When the redirect handles the call, the dirty flag stays as it is and no rebind is
        // requested.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 72492, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Written under the instance lock, the same lock that hasPendingBindings and
        // executeBindings take.
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    /**
     * With nothing to apply, executing only marks the bindings clean, and hasPendingBindings
     * returns false until invalidateAll runs again.
     */
    @Override
    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }
}
