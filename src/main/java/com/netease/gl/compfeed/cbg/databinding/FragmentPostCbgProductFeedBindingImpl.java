/*
 * Inflated-layout binding for the product post form: mapBindings fills a 13-slot array from the
 * static id and include tables, and the constructor casts each slot into the typed fields of the
 * superclass. The included title layout sits in slot 1 and is the only observed field. Its
 * whole-object changes set dirty bit 0, and invalidateAll sets bit 1. executeBindings clears the
 * flags and runs the title binding's pending work. Most overridden methods first pass the call to
 * PatchProxy.proxy and return its result when it reports the call as supported.
 */
package com.netease.gl.compfeed.cbg.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.cbg.BR;
import com.netease.gl.compfeed.cbg.R;
import com.netease.xcrash.StringDecrept;

public class FragmentPostCbgProductFeedBindingImpl extends FragmentPostCbgProductFeedBinding {
    /**
     * Redirect handed to PatchProxy.proxy in each guarded method; when the proxy reports the call
     * as supported, the method returns the proxy's result instead of running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Size 13 matches the slot count given to mapBindings: slot 0 is the root, slot 1 the
        // included title layout, and slots 2 to 12 come from sViewsWithIds. The include is
        // registered on slot 0 because the root is its parent.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(13);
        sIncludes.setIncludes(0, new String[]{StringDecrept.de("")}, new int[]{1}, new int[]{R.layout.include_cbg_post_title});
        // Each id must map to the slot the private constructor casts to the matching view type;
        // otherwise the cast throws ClassCastException when the binding is built.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title_bar_divider, 2);
        sViewsWithIds.put(R.id.widget_layout_reply, 3);
        sViewsWithIds.put(R.id.reply_divider, 4);
        sViewsWithIds.put(R.id.post_cbg_input_price_view, 5);
        sViewsWithIds.put(R.id.sv_post_body, 6);
        sViewsWithIds.put(R.id.et_reason, 7);
        sViewsWithIds.put(R.id.reason_divider, 8);
        sViewsWithIds.put(R.id.feed_content_edit_text, 9);
        sViewsWithIds.put(R.id.post_cbg_favorites, 10);
        sViewsWithIds.put(R.id.post_cbg_tag_select_view, 11);
        sViewsWithIds.put(R.id.post_product, 12);
    }

    @NonNull
    private final RelativeLayout mboundView0;

    public FragmentPostCbgProductFeedBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private FragmentPostCbgProductFeedBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count, so only one observed field exists: the title binding,
        // which is local field id 0 in onFieldChange.
        super(bindingComponent, root, 1
                , (com.netease.gl.compfeed.widget.GLNoDragDropEmojiEditorText) bindings[7]
                , (com.netease.gl.compfeed.widget.GLNoDragDropEmojiEditorText) bindings[9]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
                , (com.netease.gl.compfeed.feed.post.view.PostCbgProductInputPriceView) bindings[5]
                , (com.netease.gl.compfeed.feed.post.view.PostCbgTagSelectView) bindings[11]
                , (com.netease.gl.compfeed.feed.post.view.PostCbgProductSelectView) bindings[12]
                , (android.view.View) bindings[8]
                , (android.view.View) bindings[4]
                , (android.widget.ScrollView) bindings[6]
                , (android.view.View) bindings[2]
                , (com.netease.gl.compfeed.cbg.databinding.IncludeCbgPostTitleBinding) bindings[1]
                , (com.netease.gl.service.base.keyboard.widget.YXReplyPanelLayout) bindings[3]
        );
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Clears the tag that mapBindings read on the root container, so a leftover layout tag
        // stays off the view once mapping is done.
        this.mboundView0.setTag(null);
        // Registers the title binding as a child of this binding, so its rebinds are driven
        // through this one.
        setContainedBinding(this.titleLayout);
        setRootTag(root);
        // Marks the binding dirty so the first rebind runs after construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 14680, new Class[]{}, void.class).isSupported){
            return;
        }
        synchronized (this) {
            // The assignment replaces any earlier bits; for example, a pending 0x1 from a title
            // change becomes 0x2. This is harmless because the title binding is invalidated on the
            // next line as well.
            mDirtyFlags = 0x2L;
        }
        titleLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 14681, new Class[]{}, boolean.class);
        if (result.isSupported){
            return (Boolean) result.result;
        }
        synchronized (this) {
            // Flags are read under the same lock that onChangeTitleLayout and executeBindings use.
            // A clean parent still reports pending work when the included title binding has any.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (titleLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        if (PatchProxy.proxy(new Object[]{lifecycleOwner}, this, changeQuickRedirect, false, 14682, new Class[]{androidx.lifecycle.LifecycleOwner.class}, Void.TYPE).isSupported){
            return;
        }
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner so the included title layout observes the same lifecycle as this
        // binding.
        titleLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{localFieldId, object, fieldId}, this, changeQuickRedirect, false, 14683, new Class[]{int.class, Object.class, int.class}, boolean.class);
        if (result.isSupported){
            return (Boolean) result.result;
        }
        // Only local field 0, the title binding, is observed; any other id returns false, so no
        // rebind is requested.
        switch (localFieldId) {
            case 0:
                return onChangeTitleLayout((com.netease.gl.compfeed.cbg.databinding.IncludeCbgPostTitleBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeTitleLayout(com.netease.gl.compfeed.cbg.databinding.IncludeCbgPostTitleBinding TitleLayout, int fieldId) {
        // Only a whole-object change (BR._all) sets bit 0 and asks for a rebind; a change to a
        // single property of the title binding returns false.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout declares no variables, so every id is reported as accepted and nothing is
        // stored.
        return true;
    }

    @Override
    public void executeBindings() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 14684, new Class[]{}, void.class).isSupported){
            return;
        }
        synchronized (this) {
            // Flags are cleared before the child runs, so a change that arrives during execution
            // sets fresh bits and schedules another pass.
            mDirtyFlags = 0;
        }
        executeBindingsOn(titleLayout);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): titleLayout
        flag 1 (0x2L): null
    flag mapping end*/
}
