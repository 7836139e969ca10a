/*
 * Concrete binding for fragment_group_announcement_edit that resolves its views once, when
 * constructed, and has no variables or observed fields. mapBindings fills a 16-slot array using
 * sViewsWithIds, with slot 0 holding the root LinearLayout. The private constructor casts slots 1
 * to 15 into the parent's fields. The dirty flag, read and written under synchronized(this), is
 * set by invalidateAll, cleared by executeBindings and reported by hasPendingBindings.
 */
package com.netease.gl.im.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.im.R;

public class FragmentGroupAnnouncementEditBindingImpl extends FragmentGroupAnnouncementEditBinding {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id's value is its slot in the bindings array. For example, R.id.publish maps to 2,
        // so bindings[2] is cast to TextView and passed as publish. A new view needs an entry
        // here, a matching cast and a larger size in mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.publish, 2);
        sViewsWithIds.put(R.id.layout_property_can_edit, 3);
        sViewsWithIds.put(R.id.et_announcement, 4);
        sViewsWithIds.put(R.id.tv_count, 5);
        sViewsWithIds.put(R.id.tv_max_count, 6);
        sViewsWithIds.put(R.id.iv_wipe, 7);
        sViewsWithIds.put(R.id.tv_add_pic, 8);
        sViewsWithIds.put(R.id.riv_pic, 9);
        sViewsWithIds.put(R.id.iv_delete, 10);
        sViewsWithIds.put(R.id.rl_members_confirm_receive, 11);
        sViewsWithIds.put(R.id.cb_members_confirm_receive, 12);
        sViewsWithIds.put(R.id.rl_need_dialog, 13);
        sViewsWithIds.put(R.id.cb_need_dialog, 14);
        sViewsWithIds.put(R.id.rl_more_setting, 15);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentGroupAnnouncementEditBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 slots cover the root at 0 plus the 15 ids above; no included layouts, so sIncludes is
        // null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private FragmentGroupAnnouncementEditBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields are tracked, which matches onFieldChange always returning false.
        super(bindingComponent, root, 0
            , (android.widget.CheckBox) bindings[12]
            , (android.widget.CheckBox) bindings[14]
            , (androidx.emoji.widget.EmojiAppCompatEditText) bindings[4]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (com.netease.gl.service.base.roundedimageview.RoundedImageView) bindings[9]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.RelativeLayout) bindings[15]
            , (android.widget.RelativeLayout) bindings[13]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Removes the root layout's tag before setRootTag stores this binding on the root view for
        // later lookup.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves the binding dirty with a rebind requested as soon as construction ends.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // A supported proxy result skips both setting the flag and requesting the rebind.
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 77838, new Class[]{}, Void.TYPE).isSupported) {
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
            // Returns true for every id and stores nothing, as no variables exist for this layout.
            return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flag is all that happens, since there are no bound expressions to apply
            // to the views.
            mDirtyFlags = 0;
        }
    }
    /**
     * Every bit set at first, so hasPendingBindings reports true until executeBindings first runs.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
