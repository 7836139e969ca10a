/*
 * Concrete binding for the vote-posting layout. It assigns ten view ids to fixed slots, gathers
 * the views in one pass over the root with mapBindings, and forwards them to the parent
 * constructor. The layout binds no variables and observes no fields, so a single dirty flag is the
 * only state: invalidateAll sets it, executeBindings clears it, and hasPendingBindings reports
 * whether it is nonzero.
 */
package com.netease.gl.compfeed.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.widget.GLNoDragDropEmojiEditorText;

public class FragmentPostVoteBindingImpl extends FragmentPostVoteBinding {

    public static ChangeQuickRedirect changeQuickRedirect;// robust change

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Each number is an index into the array that mapBindings returns. Slot 0 belongs to the
        // root, so the ids fill 1 to 10 and the array size passed below is 11.
        sViewsWithIds.put(R.id.content_layout, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.iv_close, 3);
        sViewsWithIds.put(R.id.vote_content_edit_text, 4);
        sViewsWithIds.put(R.id.tv_text_count, 5);
        sViewsWithIds.put(R.id.rv_option, 6);
        sViewsWithIds.put(R.id.tv_add_option, 7);
        sViewsWithIds.put(R.id.ll_time, 8);
        sViewsWithIds.put(R.id.tv_time, 9);
        sViewsWithIds.put(R.id.tv_confirm, 10);
    }
    // views
    @NonNull
    private final RelativeLayout mboundView0;

    public FragmentPostVoteBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentPostVoteBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are handed over in parameter order, not slot order. For example, tv_confirm was
        // put at 10, so bindings[10] becomes tvConfirm, while iv_close at 3 becomes ivClose. Zero
        // local fields are declared because nothing is observed.
        super(bindingComponent, root, 0
            , (RelativeLayout) bindings[1]
            , (ImageView) bindings[3]
            , (LinearLayout) bindings[8]
            , (RecyclerView) bindings[6]
            , (TextView) bindings[7]
            , (TextView) bindings[10]
            , (TextView) bindings[5]
            , (TextView) bindings[9]
            , (TextView) bindings[2]
            , (GLNoDragDropEmojiEditorText) bindings[4]
            );
        // Slot 0 is the layout's root element.
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules its first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // If a patch takes this call, the whole body is skipped: the flag keeps its value and no
        // rebind is requested.
        if (!PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 28953, new Class[]{}, void.class).isSupported) {
            synchronized(this) {
                // Written under the same lock that hasPendingBindings and executeBindings use.
                mDirtyFlags = 1L;
            }
            requestRebind();
        }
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
        // This layout declares no variables. Both arguments are ignored and true is returned for
        // any input.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    public void executeBindings() {
        synchronized(this) {
            // Nothing is bound, so executing only resets the flag. hasPendingBindings then stays
            // false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
