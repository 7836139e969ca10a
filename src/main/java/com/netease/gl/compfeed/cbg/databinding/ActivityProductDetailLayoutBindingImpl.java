/*
 * Builds the concrete binding for the product detail layout. A static table gives each view that
 * has an id a slot; mapBindings fills a 21-slot array from the inflated tree, and the constructor
 * casts each slot to the field type the parent declares. There are no bound variables or observed
 * fields, so binding state is just the dirty flag: invalidateAll sets it and schedules a rebind,
 * hasPendingBindings reports it, and executeBindings clears it without touching any view. The
 * methods read and write the flag only inside synchronized(this).
 */
package com.netease.gl.compfeed.cbg.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.cbg.R;

public class ActivityProductDetailLayoutBindingImpl extends ActivityProductDetailLayoutBinding {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Null, so mapBindings has no included layouts to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Maps view ids to slots 1 to 20; slot 0 is reserved for the root view, which is why
        // mapBindings is asked for 21 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.share_view, 1);
        sViewsWithIds.put(R.id.detail_views, 2);
        sViewsWithIds.put(R.id.detail_container, 3);
        sViewsWithIds.put(R.id.media_view, 4);
        sViewsWithIds.put(R.id.info_view, 5);
        sViewsWithIds.put(R.id.comment_view, 6);
        sViewsWithIds.put(R.id.evaluation_view, 7);
        sViewsWithIds.put(R.id.owner_view, 8);
        sViewsWithIds.put(R.id.detail_info_view, 9);
        sViewsWithIds.put(R.id.detail_attar_view, 10);
        sViewsWithIds.put(R.id.buy_view, 11);
        sViewsWithIds.put(R.id.status_view, 12);
        sViewsWithIds.put(R.id.white_title_layout, 13);
        sViewsWithIds.put(R.id.white_back, 14);
        sViewsWithIds.put(R.id.tab_layout, 15);
        sViewsWithIds.put(R.id.tran_title_layout, 16);
        sViewsWithIds.put(R.id.tran_back, 17);
        sViewsWithIds.put(R.id.tran_share, 18);
        sViewsWithIds.put(R.id.comment_entrance, 19);
        sViewsWithIds.put(R.id.load_result, 20);
    }
    // views
    @NonNull
    private final RelativeLayout rootLayout;

    public ActivityProductDetailLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the tree under root and stores each view whose id is in sViewsWithIds
        // at its slot. The count 21 must stay above the highest slot, 20.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private ActivityProductDetailLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match its slot in sViewsWithIds: buyView reads slot 11 (buy_view) and
        // whiteTitleLayout reads slot 13 (white_title_layout). Swapping slots 17 and 18 would
        // still compile but exchange tranBack and tranShare.
        super(bindingComponent, root, 0
            , (com.netease.gl.compfeed.mall.ui.view.ProductBuyView) bindings[11]
            , (android.view.View) bindings[19]
            , (com.netease.gl.compfeed.mall.ui.view.ProductCommentView) bindings[6]
            , (com.netease.gl.compfeed.mall.ui.view.ProductDetailAttarView) bindings[10]
            , (android.widget.LinearLayout) bindings[3]
            , (com.netease.gl.compfeed.mall.ui.view.ProductDetailInfoView) bindings[9]
            , (com.netease.gl.compfeed.mall.ui.view.ProductComponentContainer) bindings[2]
            , (com.netease.gl.compfeed.mall.ui.view.ProductEvaluationView) bindings[7]
            , (com.netease.gl.compfeed.mall.ui.view.ProductInfoView) bindings[5]
            , (com.netease.gl.glbase.ui.widget.load.ListItemLoadWidget) bindings[20]
            , (com.netease.gl.compfeed.mall.ui.view.ProductMediaView) bindings[4]
            , (com.netease.gl.compfeed.mall.ui.view.ProductOwnerView) bindings[8]
            , (com.netease.gl.compfeed.mall.ui.view.ProductShareView) bindings[1]
            , (com.netease.gl.glbase.ui.widget.StatusBarView) bindings[12]
            , (com.netease.gl.glbase.ui.widget.CustomTabLayout) bindings[15]
            , (android.view.View) bindings[17]
            , (android.view.View) bindings[18]
            , (android.widget.RelativeLayout) bindings[16]
            , (android.view.View) bindings[14]
            , (android.widget.RelativeLayout) bindings[13]
        );
        // Slot 0 is the root RelativeLayout; it is held privately because the parent class has no
        // field for it.
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // Clears the root layout's own tag; setRootTag then attaches this binding to root.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Runs after the field initializer has set mDirtyFlags to -1, replacing it with 1, so a
        // first binding pass is scheduled as soon as the binding exists.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // When PatchProxy reports support, the method returns before the flag is set, so no rebind
        // is requested.
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 14628, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        synchronized(this) {
                // 0x1L is the only flag bit in use, since there are no variables to mark
                // separately.
                mDirtyFlags = 0x1L;
        }
        // Runs after the lock is released; by then the flag is already set, so hasPendingBindings
        // reports true before the rebind runs.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until the first executeBindings, because the initial -1 and
            // the 1 from invalidateAll are both non-zero.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Returns true for any variableId without storing the value, since this layout
            // declares no variables.
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count passed to the parent is 0, so there is never an observed field
        // whose change needs reporting.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Only clears the flag; there are no bound expressions, so no view is written.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = -1L;

}
