/*
 * Concrete binding for holder_my_comment, whose ConstraintLayout root holds seven id'd views and
 * no layout variables. mapBindings fills eight slots, and the private constructor casts them and
 * passes them to the base in its parameter order. It then tags the root and calls invalidateAll to
 * set the single dirty bit and request a rebind. executeBindings has nothing to apply and only
 * clears that bit, so hasPendingBindings is true from construction until the first execution.
 */
package com.netease.gl.compfeed.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;
import com.netease.gl.glbase.ui.widget.supportEmojiTextView.LineSpaceExtraCompatEmojiTextView;
import com.netease.gl.glbase.ui.widget.supportEmojiTextView.LineSpaceExtraContainer;
import com.netease.gl.service.base.roundedimageview.RoundedImageView;
import com.netease.gl.service.base.widget.CircleImageView;

public class HolderMyCommentBindingImpl extends HolderMyCommentBinding {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    static {
        sIncludes = null;
        // Slots follow the ids from 1 to 7, leaving 0 for the root, and the 8 given to mapBindings
        // counts the root plus these seven.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.avatar, 1);
        sViewsWithIds.put(R.id.userNick, 2);
        sViewsWithIds.put(R.id.time, 3);
        sViewsWithIds.put(R.id.content_container, 4);
        sViewsWithIds.put(R.id.commentContent, 5);
        sViewsWithIds.put(R.id.commentImg, 6);
        sViewsWithIds.put(R.id.playIcon, 7);
    }

    public HolderMyCommentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private HolderMyCommentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the base parameter order, not slot order: avatar is slot 1, commentContent
        // is slot 5, and userNick, slot 2, comes last.
        super(bindingComponent, root, 0
            , (CircleImageView) bindings[1]
            , (LineSpaceExtraCompatEmojiTextView) bindings[5]
            , (RoundedImageView) bindings[6]
            , (LineSpaceExtraContainer) bindings[4]
            , (ImageView) bindings[7]
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            );
        // setTag(null) clears the tag data binding placed on the root, and setRootTag links the
        // root back to this binding.
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Returning early when a patch redirect handles the call leaves mDirtyFlags unchanged and
        // requests no rebind.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29567, new Class[0], Void.TYPE).isSupported) {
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
            // Any nonzero value counts as pending, including the initial all-ones.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any id without storing the value, since this layout declares no
        // variables.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
