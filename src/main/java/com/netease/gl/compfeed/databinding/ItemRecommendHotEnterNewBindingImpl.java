/*
 * Concrete binding for item_recommend_hot_enter_new. It looks up the title, more text and card
 * widget by id and uses the LinearLayout root directly as the superclass's rootView field. A
 * single dirty flag tracks pending rebinds. The layout declares no variables or observed fields,
 * so executeBindings only clears the flag. The constructor sets the flag through invalidateAll and
 * requests a rebind.
 */
package com.netease.gl.compfeed.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.widget.userrecommend.UserRecommendCardWidget;

public class ItemRecommendHotEnterNewBindingImpl extends ItemRecommendHotEnterNewBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static  {
        sIncludes = null;
        // Slot 0 is the root, so the three ids take slots 1 to 3.
        sViewsWithIds = new SparseIntArray();
        ItemRecommendHotEnterNewBindingImpl.sViewsWithIds.put(R.id.title, 1);
        ItemRecommendHotEnterNewBindingImpl.sViewsWithIds.put(R.id.tv_more, 2);
        ItemRecommendHotEnterNewBindingImpl.sViewsWithIds.put(R.id.recycler_view, 3);
    }
    /**
     * Starts at -1, so every bit reads as dirty until invalidateAll in the constructor sets it to
     * 1.
     */
    private long mDirtyFlags = -1L;
    public static ChangeQuickRedirect changeQuickRedirect;
    public ItemRecommendHotEnterNewBindingImpl(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root) {
        // Four slots are needed: the root plus three views mapped by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, ItemRecommendHotEnterNewBindingImpl.sIncludes, ItemRecommendHotEnterNewBindingImpl.sViewsWithIds));
    }
    private ItemRecommendHotEnterNewBindingImpl(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // Arguments follow the superclass order: widget from slot 3, root from slot 0, title from
        // slot 1 and the more text from slot 2.
        super(bindingComponent, root, 0, (UserRecommendCardWidget)bindings[3], (LinearLayout)bindings[0], (TextView)bindings[1], (TextView)bindings[2]);
        // No separate root field is kept, so the root's tag is cleared through rootView before
        // setRootTag links the root to this binding.
        this.rootView.setTag((Object)null);
        this.setRootTag(root);
        this.invalidateAll();
    }
    
    @Override
    public void invalidateAll() {
        // When the redirect handles this call, the flag stays as it was and no rebind is
        // requested.
        if (PatchProxy.proxy(new Object[0], this, ItemRecommendHotEnterNewBindingImpl.changeQuickRedirect, false, 30449, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        synchronized (this) {
            // Sets the only dirty bit. hasPendingBindings then reports true until executeBindings
            // clears the flag to 0.
            this.mDirtyFlags = 1L;
        }
        this.requestRebind();
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }
    
    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        return true;
    }
    
    @Override
    public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // No fields are observed (the local field count passed up is 0), so this always reports no
        // change.
        return false;
    }
    
    @Override
    public void executeBindings() {
        synchronized (this) {
            // With no expressions to evaluate, a rebind only marks the binding as clean.
            this.mDirtyFlags = 0L;
        }
    }
}
