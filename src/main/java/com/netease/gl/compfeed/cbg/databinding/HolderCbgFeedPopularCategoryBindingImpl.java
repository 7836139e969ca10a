/*
 * Binds a layout whose root RelativeLayout holds two LinearLayout rows, each including four copies
 * of the popular-category item layout, plus two TextViews located by id. The static tables tell
 * mapBindings where each view and included binding lands in a 13-slot array. The constructor hands
 * those slots to the superclass and registers the eight item bindings as its children. The binding
 * has no variables of its own, so its work is coordinating children: invalidateAll,
 * hasPendingBindings, setLifecycleOwner and executeBindings each pass through to all eight, while
 * onFieldChange records a child's change as one bit in mDirtyFlags. Most methods first offer the
 * call to PatchProxy and return early if it handles it.
 */
package com.netease.gl.compfeed.cbg.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.cbg.BR;
import com.netease.xcrash.StringDecrept;

public class HolderCbgFeedPopularCategoryBindingImpl extends HolderCbgFeedPopularCategoryBinding  {
/**
 * Static hook read by every PatchProxy.proxy call in this class; the result's isSupported flag
 * decides whether a method body runs at all.
 */
public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Describes the included layouts: for slot 1 and slot 2 (the two rows), which slots their four
     * includes occupy and which layout each one inflates.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views found by resource id rather than by layout tag, with the slot each fills: iv_title
     * goes to 11 and iv_more to 12.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The same value is reused as the tag name for all eight includes.
        final String _includes = StringDecrept.de("");
        // The 13 matches the slot count passed to mapBindings: 0 is the root, 1–2 the rows, 3–10
        // the includes and 11–12 the id-mapped views.
        sIncludes =  new androidx.databinding.ViewDataBinding.IncludedLayouts(13);
        // The first row (slot 1) hosts includes bound into slots 3, 4, 5 and 6, all of the item
        // layout.
        sIncludes.setIncludes(1, 
            new String[] {_includes, _includes, _includes, _includes},
            new int[] {3, 4, 5, 6},
            new int[] {
                            com.netease.gl.compfeed.cbg.R.layout.item_cbg_popular_category_content,
            com.netease.gl.compfeed.cbg.R.layout.item_cbg_popular_category_content,
            com.netease.gl.compfeed.cbg.R.layout.item_cbg_popular_category_content,
            com.netease.gl.compfeed.cbg.R.layout.item_cbg_popular_category_content});
        // The second row (slot 2) takes slots 7 to 10, so the eight item bindings fill slots 3–10
        // with no gap.
        sIncludes.setIncludes(2, 
            new String[] {_includes, _includes, _includes, _includes},
            new int[] {7, 8, 9, 10},
            new int[] {
                            com.netease.gl.compfeed.cbg.R.layout.item_cbg_popular_category_content,
            com.netease.gl.compfeed.cbg.R.layout.item_cbg_popular_category_content,
            com.netease.gl.compfeed.cbg.R.layout.item_cbg_popular_category_content,
            com.netease.gl.compfeed.cbg.R.layout.item_cbg_popular_category_content});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.netease.gl.compfeed.cbg.R.id.iv_title, 11);
        sViewsWithIds.put(com.netease.gl.compfeed.cbg.R.id.iv_more, 12);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public HolderCbgFeedPopularCategoryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Maps the inflated tree into a 13-element array. The size must cover the highest slot in
        // the tables above, or slots 11 and 12 would fall outside it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private HolderCbgFeedPopularCategoryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 8 is the number of local observable fields, one per included item binding, matching
        // the eight cases in onFieldChange. Slots 3–10 are passed in order; slot 12 comes before
        // slot 11, so the superclass parameter order decides which TextView field each one lands
        // in.
        super(bindingComponent, root, 8
            , (com.netease.gl.compfeed.cbg.databinding.ItemCbgPopularCategoryContentBinding) bindings[3]
            , (com.netease.gl.compfeed.cbg.databinding.ItemCbgPopularCategoryContentBinding) bindings[4]
            , (com.netease.gl.compfeed.cbg.databinding.ItemCbgPopularCategoryContentBinding) bindings[5]
            , (com.netease.gl.compfeed.cbg.databinding.ItemCbgPopularCategoryContentBinding) bindings[6]
            , (com.netease.gl.compfeed.cbg.databinding.ItemCbgPopularCategoryContentBinding) bindings[7]
            , (com.netease.gl.compfeed.cbg.databinding.ItemCbgPopularCategoryContentBinding) bindings[8]
            , (com.netease.gl.compfeed.cbg.databinding.ItemCbgPopularCategoryContentBinding) bindings[9]
            , (com.netease.gl.compfeed.cbg.databinding.ItemCbgPopularCategoryContentBinding) bindings[10]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[11]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            );
        // Registers each item binding as contained in this one, so a child's rebind requests are
        // routed through this binding. This must happen before invalidateAll, which calls into
        // every child.
        setContainedBinding(this.itemCategory1);
        setContainedBinding(this.itemCategory2);
        setContainedBinding(this.itemCategory3);
        setContainedBinding(this.itemCategory4);
        setContainedBinding(this.itemCategory5);
        setContainedBinding(this.itemCategory6);
        setContainedBinding(this.itemCategory7);
        setContainedBinding(this.itemCategory8);
        // Clears the tags that mapBindings used to find the row views and the root.
        this.llRow1.setTag(null);
        this.llRow2.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view, which is how a later lookup of the binding for
        // that view finds it.
        setRootTag(root);
        // Replaces the all-ones initial flags with the single 0x100 bit and schedules the first
        // binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // PatchProxy gets the first chance; when it reports isSupported, the patch has handled the
        // call and nothing below runs.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14692, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        synchronized(this) {
                // This is a plain assignment, not an OR, so any per-child bits already set are
                // dropped. The 0x100 bit marks the whole binding rather than one child.
                mDirtyFlags = 0x100L;
        }
        // Each child is invalidated too, because executeBindings here only runs the children and
        // sets no views itself.
        itemCategory1.invalidateAll();
        itemCategory2.invalidateAll();
        itemCategory3.invalidateAll();
        itemCategory4.invalidateAll();
        itemCategory5.invalidateAll();
        itemCategory6.invalidateAll();
        itemCategory7.invalidateAll();
        itemCategory8.invalidateAll();
        // Schedules executeBindings instead of running it now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        Class[] clsArr = new Class[0];
        // When a patch handles the call, its boxed Boolean is unboxed and returned as is.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14693, clsArr, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        } else {
            synchronized(this) {
                // Any set bit means work is pending, whether it is 0x100 from invalidateAll or a
                // child bit set by onFieldChange.
                if (mDirtyFlags != 0) {
                    return true;
                }
            }
            // Children are checked from item 1 to item 8, and the first with pending work answers
            // true. False comes only when neither this binding nor any of its eight children has
            // work.
            if (itemCategory1.hasPendingBindings()) {
                return true;
            }
            if (itemCategory2.hasPendingBindings()) {
                return true;
            }
            if (itemCategory3.hasPendingBindings()) {
                return true;
            }
            if (itemCategory4.hasPendingBindings()) {
                return true;
            }
            if (itemCategory5.hasPendingBindings()) {
                return true;
            }
            if (itemCategory6.hasPendingBindings()) {
                return true;
            }
            if (itemCategory7.hasPendingBindings()) {
                return true;
            }
            if (itemCategory8.hasPendingBindings()) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        
        // No variables are declared, so every id is accepted and true is returned without storing
        // anything.
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        Class[] clsArr = {androidx.lifecycle.LifecycleOwner.class};
        if (PatchProxy.proxy(new Object[]{lifecycleOwner}, this, changeQuickRedirect, false, 14694, clsArr, Void.TYPE).isSupported) {
            return;
        }
        // The owner is passed on to each item binding, so all nine bindings follow the same
        // lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        itemCategory1.setLifecycleOwner(lifecycleOwner);
        itemCategory2.setLifecycleOwner(lifecycleOwner);
        itemCategory3.setLifecycleOwner(lifecycleOwner);
        itemCategory4.setLifecycleOwner(lifecycleOwner);
        itemCategory5.setLifecycleOwner(lifecycleOwner);
        itemCategory6.setLifecycleOwner(lifecycleOwner);
        itemCategory7.setLifecycleOwner(lifecycleOwner);
        itemCategory8.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        Class[] clsArr = {Integer.TYPE, Object.class, Integer.TYPE};
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(localFieldId), object, new Integer(fieldId)}, this, changeQuickRedirect, false, 14695, clsArr, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        } else {
            // The localFieldId order does not follow the item numbering: ids 0–3 map to items 4
            // down to 1, and ids 4–7 map to items 8 down to 5, as in the flag mapping below. For
            // example, id 0 goes to onChangeItemCategory4, which sets bit 0x1.
            switch (localFieldId) {
                case 0 :
                    return onChangeItemCategory4((com.netease.gl.compfeed.cbg.databinding.ItemCbgPopularCategoryContentBinding) object, fieldId);
                case 1 :
                    return onChangeItemCategory3((com.netease.gl.compfeed.cbg.databinding.ItemCbgPopularCategoryContentBinding) object, fieldId);
                case 2 :
                    return onChangeItemCategory2((com.netease.gl.compfeed.cbg.databinding.ItemCbgPopularCategoryContentBinding) object, fieldId);
                case 3 :
                    return onChangeItemCategory1((com.netease.gl.compfeed.cbg.databinding.ItemCbgPopularCategoryContentBinding) object, fieldId);
                case 4 :
                    return onChangeItemCategory8((com.netease.gl.compfeed.cbg.databinding.ItemCbgPopularCategoryContentBinding) object, fieldId);
                case 5 :
                    return onChangeItemCategory7((com.netease.gl.compfeed.cbg.databinding.ItemCbgPopularCategoryContentBinding) object, fieldId);
                case 6 :
                    return onChangeItemCategory6((com.netease.gl.compfeed.cbg.databinding.ItemCbgPopularCategoryContentBinding) object, fieldId);
                case 7 :
                    return onChangeItemCategory5((com.netease.gl.compfeed.cbg.databinding.ItemCbgPopularCategoryContentBinding) object, fieldId);
            }
            // Ids outside 0–7 are not observed here and report no change.
            return false;
        }
    }
    /**
     * Only a whole-object change of the child (BR._all) marks it dirty; any specific field id
     * returns false and leaves the flags alone. For item 1 the bit is 0x8, flag 3.
     */
    private boolean onChangeItemCategory1(com.netease.gl.compfeed.cbg.databinding.ItemCbgPopularCategoryContentBinding ItemCategory1, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        return true;
    }
    /**
     * Item 2 uses bit 0x4; items 1–4 take the low four bits in reverse order.
     */
    private boolean onChangeItemCategory2(com.netease.gl.compfeed.cbg.databinding.ItemCbgPopularCategoryContentBinding ItemCategory2, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        return true;
    }
    private boolean onChangeItemCategory3(com.netease.gl.compfeed.cbg.databinding.ItemCbgPopularCategoryContentBinding ItemCategory3, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        return true;
    }
    private boolean onChangeItemCategory4(com.netease.gl.compfeed.cbg.databinding.ItemCbgPopularCategoryContentBinding ItemCategory4, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
    }
    /**
     * Items 5–8 take the next four bits, also reversed: item 5 is 0x80 and item 8 is 0x10.
     */
    private boolean onChangeItemCategory5(com.netease.gl.compfeed.cbg.databinding.ItemCbgPopularCategoryContentBinding ItemCategory5, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        return true;
    }
    private boolean onChangeItemCategory6(com.netease.gl.compfeed.cbg.databinding.ItemCbgPopularCategoryContentBinding ItemCategory6, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        return true;
    }
    private boolean onChangeItemCategory7(com.netease.gl.compfeed.cbg.databinding.ItemCbgPopularCategoryContentBinding ItemCategory7, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        return true;
    }
    private boolean onChangeItemCategory8(com.netease.gl.compfeed.cbg.databinding.ItemCbgPopularCategoryContentBinding ItemCategory8, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        return true;
    }

    @Override
    public void executeBindings() {
        // The patch hook is checked first, as in invalidateAll.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14696, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        synchronized(this) {
            // Flags are cleared under the lock before the children run, so a change reported
            // during their pass sets a fresh bit instead of being lost.
            mDirtyFlags = 0;
        }
        // Runs each child's pending bindings in item order 1 to 8. No flag bit is read here, so
        // all eight are run on every pass.
        androidx.databinding.ViewDataBinding.executeBindingsOn(itemCategory1);
        androidx.databinding.ViewDataBinding.executeBindingsOn(itemCategory2);
        androidx.databinding.ViewDataBinding.executeBindingsOn(itemCategory3);
        androidx.databinding.ViewDataBinding.executeBindingsOn(itemCategory4);
        androidx.databinding.ViewDataBinding.executeBindingsOn(itemCategory5);
        androidx.databinding.ViewDataBinding.executeBindingsOn(itemCategory6);
        androidx.databinding.ViewDataBinding.executeBindingsOn(itemCategory7);
        androidx.databinding.ViewDataBinding.executeBindingsOn(itemCategory8);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): itemCategory4
        flag 1 (0x2L): itemCategory3
        flag 2 (0x4L): itemCategory2
        flag 3 (0x8L): itemCategory1
        flag 4 (0x10L): itemCategory8
        flag 5 (0x20L): itemCategory7
        flag 6 (0x40L): itemCategory6
        flag 7 (0x80L): itemCategory5
        flag 8 (0x100L): null
    flag mapping end*/
}
