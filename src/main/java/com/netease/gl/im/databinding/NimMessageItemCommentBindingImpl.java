/*
 * Builds the concrete binding for nim_message_item_comment. mapBindings fills a fourteen-slot
 * array: slot 0 holds the root LinearLayout, which this class keeps in mboundView0, and slots 1 to
 * 13 hold the views that carry ids. The private constructor forwards those views to the superclass
 * in its parameter order, not in slot order, then tags the root and marks the binding dirty. The
 * layout binds no data, so one flag under the instance lock is all the state: invalidateAll sets
 * it, hasPendingBindings reads it and executeBindings clears it.
 */
package com.netease.gl.im.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.im.R;

public class NimMessageItemCommentBindingImpl extends NimMessageItemCommentBinding  {

    public static ChangeQuickRedirect changeQuickRedirect;
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_comment_count, 1);
        sViewsWithIds.put(R.id.iv_comment_count, 2);
        sViewsWithIds.put(R.id.tv_comment_count, 3);
        sViewsWithIds.put(R.id.v_divider_1, 4);
        sViewsWithIds.put(R.id.rl_comment_origin, 5);
        sViewsWithIds.put(R.id.tv_comment_origin, 6);
        sViewsWithIds.put(R.id.rl_image, 7);
        sViewsWithIds.put(R.id.iv_comment, 8);
        sViewsWithIds.put(R.id.iv_multi_pic, 9);
        sViewsWithIds.put(R.id.iv_comment_video_cover, 10);
        sViewsWithIds.put(R.id.ic_comment_video, 11);
        sViewsWithIds.put(R.id.v_divider_2, 12);
        sViewsWithIds.put(R.id.tv_text, 13);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public NimMessageItemCommentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 14 is the root plus thirteen mapped ids and must be greater than every slot number
        // in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private NimMessageItemCommentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the superclass parameter order, so the slots jump around; for
        // example, icCommentVideo comes first but is read from bindings[11], and ivComment from
        // bindings[8].
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[2]
            , (com.netease.gl.common.ui.imageview.MsgThumbImageView) bindings[10]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (com.netease.gl.emoji.util.CallbackFixEmotionTextView) bindings[13]
            , (android.view.View) bindings[4]
            , (android.view.View) bindings[12]
            );
        // The root is not one of the superclass fields, so it is kept here; its tag is cleared
        // before setRootTag ties root to this binding.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // This runs last so that the dirty flag is set only after every view field has been
        // assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // If a patch reports the call as handled, the flag is not set and no rebind is requested.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 78566, new Class[0], Void.TYPE).isSupported) {
            synchronized(this) {
                    // Only bit 0 is used because there are no variables that need their own bits.
                    mDirtyFlags = 0x1L;
            }
            requestRebind();
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // This is true after construction or any invalidateAll, until executeBindings runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout has no variables, but any id is still reported as set and nothing is stored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // With no expressions to apply, clearing the flag is the whole of the work and ends the
        // pending state.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
