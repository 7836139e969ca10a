/*
 * Concrete binding for fragment_mall that maps the inflated tree into twelve slots, hands them to
 * the parent constructor, and keeps the header, banner and product bindings in step with itself.
 * mDirtyFlags holds one bit per child plus one for the whole layout. onFieldChange sets a child's
 * bit when that child reports a change, and invalidateAll sets the whole-layout bit and
 * invalidates every child. hasPendingBindings reads the flags and then asks each child.
 * executeBindings clears the flags and runs each child's pending work without evaluating
 * expressions of its own.
 */
package com.netease.gl.compfeed.cbg.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.cbg.BR;
import com.netease.gl.compfeed.cbg.R;
import com.netease.xcrash.StringDecrept;

public class FragmentMallBindingImpl extends FragmentMallBinding {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Twelve slots, with includes declared per containing view: slot 0, the root, holds the
        // header at slot 5; slot 1 holds the product at slot 7; slot 3 holds the banner at slot 6.
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        sIncludes.setIncludes(0, 
            new String[] {StringDecrept.de("")},
            new int[] {5},
            new int[] { R.layout.layout_mall_header });
        sIncludes.setIncludes(1, 
            new String[] {StringDecrept.de("")},
            new int[] {7},
            new int[] { R.layout.layout_mall_product });
        sIncludes.setIncludes(3, 
            new String[] {StringDecrept.de("")},
            new int[] {6},
            new int[] { R.layout.layout_mall_banner });
        // Views with ids take slots 4 and 8 through 11; the remaining slots 0 to 3 are the
        // containers cast in the private constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_search, 4);
        sViewsWithIds.put(R.id.app_bar, 8);
        sViewsWithIds.put(R.id.toolbar_layout, 9);
        sViewsWithIds.put(R.id.v_mask, 10);
        sViewsWithIds.put(R.id.rv_place, 11);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView2;
    @NonNull
    private final android.widget.LinearLayout mboundView3;

    public FragmentMallBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an array of 12 entries laid out by sIncludes and sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private FragmentMallBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 3 gives fields 0, 1 and 2 to header, banner and product, matching
        // onFieldChange; the argument order follows the constructor parameters, not the slot
        // numbers.
        super(bindingComponent, root, 3
            , (com.google.android.material.appbar.AppBarLayout) bindings[8]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[1]
            , (com.netease.gl.compfeed.cbg.databinding.LayoutMallBannerBinding) bindings[6]
            , (com.netease.gl.compfeed.cbg.databinding.LayoutMallHeaderBinding) bindings[5]
            , (com.netease.gl.compfeed.cbg.databinding.LayoutMallProductBinding) bindings[7]
            , (android.view.View) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[9]
            , (android.view.View) bindings[10]
            );
        // Tags on the mapped containers are cleared once mapping is done, and setRootTag then
        // links this binding to root.
        this.coordinatorLayout.setTag(null);
        // Each included binding is registered as contained so its changes come back through
        // onFieldChange.
        setContainedBinding(this.layoutBanner);
        setContainedBinding(this.layoutHeader);
        setContainedBinding(this.layoutMallProduct);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // Sets the whole-layout bit and schedules the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        if (PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,14664,new Class[0], Void.TYPE).isSupported){return;}
        synchronized(this) {
                // Plain assignment discards any child bits; 0x8 is flag 3, the whole-layout bit.
                mDirtyFlags = 0x8L;
        }
        // Each child is invalidated as well, so one call refreshes all three included layouts.
        layoutHeader.invalidateAll();
        layoutBanner.invalidateAll();
        layoutMallProduct.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,14665,new Class[0], boolean.class);
        if (result.isSupported){return (Boolean) result.result;}
        synchronized(this) {
            // This binding's own bits are checked first, then the children in the order header,
            // banner, product; the first pending one ends the search.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (layoutHeader.hasPendingBindings()) {
            return true;
        }
        if (layoutBanner.hasPendingBindings()) {
            return true;
        }
        if (layoutMallProduct.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any variable id is accepted, nothing is stored, and the result is always true.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        if (PatchProxy.proxy(new Object[]{lifecycleOwner},this,changeQuickRedirect,false,14666,new Class[]{LifecycleOwner.class}, Void.TYPE).isSupported){return;}
        // Each included binding receives the owner explicitly in addition to this binding.
        super.setLifecycleOwner(lifecycleOwner);
        layoutHeader.setLifecycleOwner(lifecycleOwner);
        layoutBanner.setLifecycleOwner(lifecycleOwner);
        layoutMallProduct.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(localFieldId),object,new Integer(fieldId)},this,changeQuickRedirect,false,14667,new Class[]{Integer.TYPE,Object.class,Integer.TYPE}, Boolean.TYPE);
        if (result.isSupported){return (Boolean) result.result;}
        // Field ids 0, 1 and 2 map to header, banner and product; any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeLayoutHeader((com.netease.gl.compfeed.cbg.databinding.LayoutMallHeaderBinding) object, fieldId);
            case 1 :
                return onChangeLayoutBanner((com.netease.gl.compfeed.cbg.databinding.LayoutMallBannerBinding) object, fieldId);
            case 2 :
                return onChangeLayoutMallProduct((com.netease.gl.compfeed.cbg.databinding.LayoutMallProductBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLayoutHeader(com.netease.gl.compfeed.cbg.databinding.LayoutMallHeaderBinding LayoutHeader, int fieldId) {
        // A whole-binding change from the header sets bit 0x1, so flags of 0x8 become 0x9.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLayoutBanner(com.netease.gl.compfeed.cbg.databinding.LayoutMallBannerBinding LayoutBanner, int fieldId) {
        // The banner uses bit 0x2, so if both header and banner report starting from 0, flags
        // become 0x3.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLayoutMallProduct(com.netease.gl.compfeed.cbg.databinding.LayoutMallProductBinding LayoutMallProduct, int fieldId) {
        // The product uses bit 0x4; any other field id returns false and leaves the flags
        // unchanged.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        if (PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,14668,new Class[0], Void.TYPE).isSupported){return;}
        synchronized(this) {
            // Flags are cleared under the lock before the children run, so a change reported
            // during execution sets a new bit rather than being wiped.
            mDirtyFlags = 0;
        }
        // Children execute in a fixed order: header, banner, product.
        executeBindingsOn(layoutHeader);
        executeBindingsOn(layoutBanner);
        executeBindingsOn(layoutMallProduct);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): layoutHeader
        flag 1 (0x2L): layoutBanner
        flag 2 (0x4L): layoutMallProduct
        flag 3 (0x8L): null
    flag mapping end*/
}
