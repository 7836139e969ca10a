/*
 * Binds a search-feed item layout whose root ConstraintLayout holds text, image, tag, live and
 * advertising views plus one included bottom-actions layout. The constructor fills a nine-slot
 * array from the inflated tree, hands the entries to the superclass, registers the included
 * binding and marks everything dirty. No variables are declared, so the only state is mDirtyFlags
 * under this object's lock. executeBindings clears the flags and leaves the real work to the
 * included bottom-actions binding.
 */
package com.netease.gl.compfeed.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.BR;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.feed.list.adapter.item.ItemAdvertisingViewSearch;
import com.netease.gl.compfeed.feed.list.adapter.item.ItemLiveView;
import com.netease.gl.compfeed.widget.ExpandableTextViewForSearch;
import com.netease.xcrash.StringDecrept;

public class ItemSearchFeedLongTextAndVcomicBindingImpl extends ItemSearchFeedLongTextAndVcomicBinding  {

    /**
     * Static redirect read by every PatchProxy.proxy call in this class; when a call reports
     * isSupported, its result is returned and the generated body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Nine slots: 0 is the root, 1 is the included bottom layout, and 2 to 8 are the views
        // listed in sViewsWithIds.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(0, 
            new String[] {StringDecrept.de("")}, 
            new int[] {1}, 
            new int[] {R.layout.include_search_feed_bottom});
        // Maps view ids to slots; for example R.id.tv_title goes to slot 2, which the constructor
        // casts to TextView and passes as the last superclass argument.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.tv_content, 3);
        sViewsWithIds.put(R.id.iv_image, 4);
        sViewsWithIds.put(R.id.image_cover, 5);
        sViewsWithIds.put(R.id.tv_tag, 6);
        sViewsWithIds.put(R.id.cc_live_view, 7);
        sViewsWithIds.put(R.id.advertising_view, 8);
    }

    public ItemSearchFeedLongTextAndVcomicBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ItemSearchFeedLongTextAndVcomicBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observable local fields, which is the single included binding,
        // known as id 0 in onFieldChange; arguments follow the superclass parameter order, not
        // slot order.
        super(bindingComponent, root, 1
            , (ItemAdvertisingViewSearch) bindings[8]
            , (IncludeSearchFeedBottomBinding) bindings[1]
            , (ItemLiveView) bindings[7]
            , (View) bindings[5]
            , (ImageView) bindings[4]
            , (ConstraintLayout) bindings[0]
            , (ExpandableTextViewForSearch) bindings[3]
            , (TextView) bindings[6]
            , (TextView) bindings[2]
            );
        setContainedBinding(bottomActions);
        // Clears the tag on the root view field, after which setRootTag stores this binding on the
        // root so it can be looked up from the view.
        this.root.setTag(null);
        setRootTag(root);
        // Field initializers have already run, so the all-ones starting value of mDirtyFlags is
        // replaced by 0x2 here.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Replaces any pending bits with 0x2 alone, then marks the included binding dirty before
        // requestRebind, so the scheduled pass finds both pending.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30621, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        bottomActions.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30622, new Class[0], Boolean.TYPE);
        if (proxy.isSupported) {
            return (boolean) proxy.result;
        }

        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (bottomActions.hasPendingBindings()) {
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
        ChangeQuickRedirect changeQuickRedirect = ItemSearchFeedLongTextAndVcomicBindingImpl.changeQuickRedirect;
        Class[] parameterTypes = new Class[]{LifecycleOwner.class};
        if (PatchProxy.proxy(new Object[]{lifecycleOwner}, this, changeQuickRedirect, false, 30623, parameterTypes, Void.TYPE).isSupported) {
            return;
        }

        super.setLifecycleOwner(lifecycleOwner);
        bottomActions.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        ChangeQuickRedirect changeQuickRedirect = ItemSearchFeedLongTextAndVcomicBindingImpl.changeQuickRedirect;
        Class[] parameterTypes = new Class[]{int.class, Object.class, int.class};
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(localFieldId), object, new Integer(fieldId)}, this, changeQuickRedirect, false, 30624, parameterTypes, Boolean.TYPE);
        if (proxy.isSupported) {
            return (boolean) proxy.result;
        }

        // Only local field 0, bottomActions, is observed; any other id returns false, meaning no
        // rebind is requested.
        switch (localFieldId) {
            case 0 :
                return onChangeBottomActions((IncludeSearchFeedBottomBinding) object, fieldId);
        }
        return false;
    }



    private boolean onChangeBottomActions(IncludeSearchFeedBottomBinding bottomActions, int fieldId) {
        // Only a whole-object change (BR._all) sets bit 0x1; a single-property change of the
        // include is left to that binding and returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    @Override
    public void executeBindings() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30625, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // Flags are cleared before delegating, so a change reported during executeBindingsOn
        // leaves its bit set for a later pass instead of being wiped.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(bottomActions);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): bottomActions
        flag 1 (0x2L): null
    flag mapping end*/
}
