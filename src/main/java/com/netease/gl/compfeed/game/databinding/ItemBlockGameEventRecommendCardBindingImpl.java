/*
 * Concrete binding for the event recommend card. mapBindings fills a five-slot array with the root
 * CardView in slot 0 and four id-mapped views in slots 1 to 4. The constructor reorders these
 * slots to match the parent's parameter list. No variables or observable fields are bound, so
 * invalidateAll only marks a rebind pending and executeBindings only clears the mark.
 */
package com.netease.gl.compfeed.game.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.game.R;

public class ItemBlockGameEventRecommendCardBindingImpl extends ItemBlockGameEventRecommendCardBinding  {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds;
    

    static {
        // Slots are iv_cover 1, tv_right_tag 2, tv_left_tag 3 and tv_desc 4. The constructor
        // therefore passes slots 4, 3 and 2 for desc, left and right. Changing an index here
        // requires changing the matching cast below.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.iv_cover, 1);
        viewsWithIds.put(R.id.tv_right_tag, 2);
        viewsWithIds.put(R.id.tv_left_tag, 3);
        viewsWithIds.put(R.id.tv_desc, 4);
    }

    @NonNull
    private final CardView mboundView0;


    /**
     * Starts fully set so the binding reports pending work from creation. invalidateAll then sets
     * it to 0x1.
     */
    private long dirtyFlags = -1L;

    public ItemBlockGameEventRecommendCardBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includes, viewsWithIds));
    }
    private ItemBlockGameEventRecommendCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (TextView) bindings[4]
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            );

        this.mboundView0 = (CardView) bindings[0];
        // Removes the layout tag from the root CardView once mapping no longer needs it.
        this.mboundView0.setTag(null);

        setRootTag(root);
        // setRootTag must come first so the root is tagged with this binding before the first
        // rebind is requested.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // If PatchProxy reports support, the method returns without touching dirtyFlags.
        if (PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false, 54998,new Class[0],Void.TYPE).isSupported) {
            return;
        }
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variable is kept for any id, and every call reports true.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Only clears the flag; no view is written because the layout binds nothing.
            this.dirtyFlags = 0;
        }
    }
}
