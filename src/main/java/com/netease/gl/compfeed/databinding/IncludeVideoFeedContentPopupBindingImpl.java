/*
 * Fills the popup binding's view fields by looking up the layout's views through an id-to-slot
 * table and tracks whether a rebind is pending. The layout declares no variables, so invalidateAll
 * only sets the dirty flag and requests a rebind, and executeBindings only clears the flag again.
 */
package com.netease.gl.compfeed.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.emoji.widget.EmojiAppCompatTextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.service.base.widget.FollowBtnV2;
import com.netease.gl.service.base.widget.HeadImageView;

public class IncludeVideoFeedContentPopupBindingImpl extends IncludeVideoFeedContentPopupBinding {
    /**
     * Redirect handle checked by invalidateAll through PatchProxy.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array that mapBindings fills; slot 0 is taken by the
     * root.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Nonzero means a rebind is pending. It starts at -1 and is written only under this object's
     * lock.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final RelativeLayout mboundView0;
    static {
        sViewsWithIds.put(R.id.layout_root, 1);
        sViewsWithIds.put(R.id.layout_container, 2);
        sViewsWithIds.put(R.id.content_popup_head_icon, 3);
        sViewsWithIds.put(R.id.title_vip, 4);
        sViewsWithIds.put(R.id.tv_nick, 5);
        sViewsWithIds.put(R.id.follow_btn_2, 6);
        sViewsWithIds.put(R.id.scroll_view, 7);
        sViewsWithIds.put(R.id.tv_content, 8);
        sViewsWithIds.put(R.id.tv_close, 9);
    }

    public IncludeVideoFeedContentPopupBindingImpl(@Nullable DataBindingComponent bindingComponent,
                                                   @NonNull View root) {
        // Ten slots: the root at 0 and the nine ids from the table at 1 to 9.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));

    }

    private IncludeVideoFeedContentPopupBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts read the slots assigned in the static table: for example R.id.tv_nick maps to
        // 5, so bindings[5] becomes tvNick. Changing the table means changing these indices too.
        // The 0 passed here declares no observed fields, which matches onFieldChange always
        // returning false.
        super(bindingComponent, root, 0 ,
                (HeadImageView) bindings[3]
                ,(FollowBtnV2) bindings[6]
                ,(LinearLayout) bindings[2]
                ,(RelativeLayout) bindings[1]
                ,(ScrollView) bindings[7]
                ,(ImageView) bindings[4]
                ,(TextView) bindings[9]
                ,(EmojiAppCompatTextView) bindings[8]
                ,(EmojiAppCompatTextView) bindings[5]
        );
        this.mboundView0 = (RelativeLayout) bindings[0];
        // The root's tag is cleared before setRootTag stores this binding on the root view, so the
        // binding can later be found from that view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves the binding marked dirty with a rebind requested, so hasPendingBindings reports
        // true until executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        Class[] parameterTypes = new Class[0];
        PatchProxyResult result = PatchProxy.proxy(
                new Object[0]
                , this, changeQuickRedirect, false, 29756, parameterTypes, void.class);
        if (result.isSupported) {
            return;
        }
        // Shares the object lock with hasPendingBindings and executeBindings.
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout has no variables: any id is accepted and ignored, and true is returned.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Only clears the dirty flag, because there are no expressions to evaluate.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
