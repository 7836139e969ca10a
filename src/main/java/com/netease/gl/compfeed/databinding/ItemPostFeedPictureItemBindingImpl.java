/*
 * Concrete binding for the picture item layout. It locates the layout's views once, hands them to
 * the abstract base, and keeps one dirty-flag word that drives rebinding. The layout declares no
 * variables, so none of setVariable, onFieldChange or executeBindings touches a view. mDirtyFlags
 * is set by invalidateAll, cleared by executeBindings and read by hasPendingBindings, all under
 * the same lock on this.
 */
package com.netease.gl.compfeed.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.widget.round.RoundRelativeLayout;

public class ItemPostFeedPictureItemBindingImpl extends ItemPostFeedPictureItemBinding
{
    /**
     * Redirect hook that PatchProxy consults in invalidateAll.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Maps each child view id to its slot in the array that mapBindings fills; slot 0 is the root,
     * so the ids start at 1.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * No included layouts, so mapBindings resolves only the ids in sViewsWithIds.
     */
    @Nullable
    private static final IncludedLayouts sIncludes;
    /**
     * Any nonzero value means work is pending: the constructor sets -1 and invalidateAll sets 1,
     * and hasPendingBindings tests only for nonzero.
     */
    private long mDirtyFlags;
    
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        ItemPostFeedPictureItemBindingImpl.sViewsWithIds.put(R.id.image_icon, 1);
        ItemPostFeedPictureItemBindingImpl.sViewsWithIds.put(R.id.delete_icon, 2);
        ItemPostFeedPictureItemBindingImpl.sViewsWithIds.put(R.id.corner_text_view, 3);
    }
    
    public ItemPostFeedPictureItemBindingImpl(@Nullable final DataBindingComponent bindingComponent, @NonNull final View view) {
        // mapBindings walks the view tree into an array of 4 slots, the root plus the three
        // registered ids; the count must stay one above the highest slot in sViewsWithIds.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, ItemPostFeedPictureItemBindingImpl.sIncludes, ItemPostFeedPictureItemBindingImpl.sViewsWithIds));
    }
    
    private ItemPostFeedPictureItemBindingImpl(final DataBindingComponent dataBindingComponent, final View view, final Object[] array) {
        // Slots follow sViewsWithIds (1 image, 2 delete icon, 3 corner text, 0 root), while the
        // base constructor takes them in a different order, so these indices must change together
        // with that table.
        super(dataBindingComponent, view, 0, (TextView)array[3], (ImageView)array[2], (ImageView)array[1], (RoundRelativeLayout)array[0]);
        this.mDirtyFlags = -1L;
        // The root's tag is cleared before setRootTag stores this binding on the view, so a later
        // bind(view) finds this instance.
        this.rlRootView.setTag((Object)null);
        this.setRootTag(view);
        // Marks everything dirty and schedules a rebind, which here only clears the flags.
        this.invalidateAll();
    }
    
    @Override
    public void invalidateAll() {
        // If PatchProxy handles the call, neither the flag change nor the rebind request takes
        // place.
        if (!PatchProxy.proxy(new Object[0], (Object)this, ItemPostFeedPictureItemBindingImpl.changeQuickRedirect, false, 30401, new Class[0], Void.TYPE).isSupported) {
            synchronized (this) {
                this.mDirtyFlags = 1L;
            }
            // The rebind is requested after the lock is released; executeBindings takes the same
            // lock to reset the flags.
            this.requestRebind();
        }
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }
    
    @Override
    public boolean setVariable(final int n, @Nullable final Object o) {
        // Accepts any variable id and stores nothing, since the layout has no variables.
        return true;
    }
    
    @Override
    public boolean onFieldChange(final int n, final Object o, final int n2) {
        // There are no observed fields, so no field change ever marks the binding dirty.
        return false;
    }
    
    @Override
    public void executeBindings() {
        // Clearing the flags is the whole binding pass; there are no expressions to evaluate.
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }
}
