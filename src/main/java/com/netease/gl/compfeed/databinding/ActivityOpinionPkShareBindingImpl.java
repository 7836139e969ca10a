/*
 * Supplies the concrete views for the opinion share layout and runs its rebind cycle. A static
 * table gives each view with an id a slot in a bindings array, and the public constructor lets
 * mapBindings fill that array from the inflated root. The private constructor then casts each slot
 * into the parent's fields. The layout has no variables or observed fields, so a rebind only
 * clears mDirtyFlags and executes the pending bindings of whichever stub has been inflated.
 * mDirtyFlags is read and written under synchronized(this).
 */
package com.netease.gl.compfeed.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;

public class ActivityOpinionPkShareBindingImpl extends ActivityOpinionPkShareBinding  {
    public static ChangeQuickRedirect changeQuickRedirect;


    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slot 0 belongs to the root, so numbering starts at 1; R.id.iv_close maps to 1 and is
        // read back as bindings[1] for ivClose.
        sViewsWithIds.put(R.id.iv_close, 1);
        sViewsWithIds.put(R.id.layout_share, 2);
        sViewsWithIds.put(R.id.iv_cover, 3);
        sViewsWithIds.put(R.id.stub_share_pk, 4);
        sViewsWithIds.put(R.id.stub_share_danmu, 5);
        sViewsWithIds.put(R.id.iv_qr_code, 6);
        sViewsWithIds.put(R.id.ll_share_icon_container, 7);
        sViewsWithIds.put(R.id.tv_share_ds_feed, 8);
        sViewsWithIds.put(R.id.tv_share_ds_friend, 9);
        sViewsWithIds.put(R.id.tv_share_qq, 10);
        sViewsWithIds.put(R.id.tv_share_wechat, 11);
        sViewsWithIds.put(R.id.tv_save, 12);
        sViewsWithIds.put(R.id.tv_more, 13);
    }
    // views
    @NonNull
    private final RelativeLayout rootView;

    public ActivityOpinionPkShareBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 slots: the root at index 0 plus the 13 ids registered in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ActivityOpinionPkShareBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The two stub slots, 5 for stubShareDanmu and 4 for stubSharePk, are wrapped in new
        // ViewStubProxy objects instead of being passed as raw ViewStubs.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (com.netease.gl.compfeed.widget.ShareOpinionImagview) bindings[3]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[7]
            , new ViewStubProxy((android.view.ViewStub) bindings[5])
            , new ViewStubProxy((android.view.ViewStub) bindings[4])
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            );
        this.rootView = (android.widget.RelativeLayout) bindings[0];
        // Clears any tag left on the root view; setRootTag below then records this binding on the
        // root so lookups by view find it.
        this.rootView.setTag(null);
        // Gives each stub this binding's component, so a layout inflated from the stub is bound
        // with it and becomes reachable through getBinding.
        this.stubShareDanmu.setContainingBinding(this);
        this.stubSharePk.setContainingBinding(this);
        setRootTag(root);
        // Construction ends with mDirtyFlags at 1 and a rebind requested, so executeBindings runs
        // once even though no variable is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28161, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads true from construction until executeBindings, since the field starts as all
            // ones and invalidateAll sets it to 1.
            return mDirtyFlags != 0;
        }
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28162, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        synchronized(this) {
            // Flags are cleared before the stubs are bound, so hasPendingBindings already reads
            // false while the stub bindings run.
            mDirtyFlags = 0x0L;
        }
        // Each stub is checked on its own because either may have been inflated while the other
        // has not.
        if (stubShareDanmu.getBinding() != null) {
            executeBindingsOn(stubShareDanmu.getBinding());
        }
        if (stubSharePk.getBinding() != null) {
            executeBindingsOn(stubSharePk.getBinding());
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
