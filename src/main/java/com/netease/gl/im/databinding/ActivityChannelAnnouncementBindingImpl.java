/*
 * Concrete binding for the channel announcement layout. A static table assigns nineteen view ids
 * to array slots, and mapBindings fills a twenty-entry array from the inflated root. The private
 * constructor casts each entry and passes it to the superclass, whose fields then hold the views.
 * No variables or observed fields exist, so the only state is a dirty flag set by invalidateAll
 * and cleared by executeBindings.
 */
package com.netease.gl.im.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ActivityChannelAnnouncementBindingImpl extends ActivityChannelAnnouncementBinding {
    /**
     * Patch redirect used only by invalidateAll in this class; it is unrelated to the superclass
     * field of the same name.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    
    /**
     * Null because the layout includes no sub-layouts that need their own bindings.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot numbers run 1 to 19 without gaps. Slot 0 is reserved for the root, which is why the
        // array size below is 20.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.netease.gl.im.R.id.title, 1);
        sViewsWithIds.put(com.netease.gl.im.R.id.iv_back, 2);
        sViewsWithIds.put(com.netease.gl.im.R.id.tv_delete, 3);
        sViewsWithIds.put(com.netease.gl.im.R.id.layout_empty, 4);
        sViewsWithIds.put(com.netease.gl.im.R.id.iv_empty, 5);
        sViewsWithIds.put(com.netease.gl.im.R.id.empty_view, 6);
        sViewsWithIds.put(com.netease.gl.im.R.id.scroll_view, 7);
        sViewsWithIds.put(com.netease.gl.im.R.id.constraint_layout, 8);
        sViewsWithIds.put(com.netease.gl.im.R.id.iv_avatar, 9);
        sViewsWithIds.put(com.netease.gl.im.R.id.iv_avatar_privilege, 10);
        sViewsWithIds.put(com.netease.gl.im.R.id.iv_identity, 11);
        sViewsWithIds.put(com.netease.gl.im.R.id.iv_label, 12);
        sViewsWithIds.put(com.netease.gl.im.R.id.tv_name, 13);
        sViewsWithIds.put(com.netease.gl.im.R.id.tv_publish_time, 14);
        sViewsWithIds.put(com.netease.gl.im.R.id.divider, 15);
        sViewsWithIds.put(com.netease.gl.im.R.id.linear_layout, 16);
        sViewsWithIds.put(com.netease.gl.im.R.id.tv_content, 17);
        sViewsWithIds.put(com.netease.gl.im.R.id.tv_edit, 18);
        sViewsWithIds.put(com.netease.gl.im.R.id.tv_tips, 19);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    
    /**
     * The initial value -1 keeps the binding pending even if a patch skips invalidateAll's body.
     */
    private long mDirtyFlags = -1L;
    
    public ActivityChannelAnnouncementBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 20 must stay one above the highest slot in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private ActivityChannelAnnouncementBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts are ordered by the superclass's alphabetical parameters, not by slot. For example,
        // constraintLayout comes first but is slot 8, and title is slot 1 but comes thirteenth.
        // Each cast must match the view type in the layout.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (android.view.View) bindings[15]
            , (android.widget.TextView) bindings[6]
            , (com.netease.gl.service.base.widget.HeadImageView) bindings[9]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.ScrollView) bindings[7]
            , (android.widget.TextView) bindings[1]
            , (com.netease.gl.emoji.util.CallbackFixEmotionTextView) bindings[17]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[18]
            , (androidx.emoji.widget.EmojiAppCompatTextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[19]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's tag before setRootTag stores this binding on the same view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    
    @Override
    public void invalidateAll() {
        // When the redirect supports the call, the flag is not reset and no rebind is requested.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 77381, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        synchronized(this) {
                mDirtyFlags = 1L;
        }
        requestRebind();
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout has no variables to assign. The method returns true for any id and stores
        // nothing.
        boolean variableSet = true;
        return variableSet;
    }
    
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for every change, since no observable field is registered.
        return false;
    }
    
    @Override
    public void executeBindings() {
        // Runs on each rebind. Clearing the flag under the same lock as hasPendingBindings keeps
        // the two consistent across threads.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
