/*
 * Concrete binding for the question form layout: it looks up twelve views once, hands them to the
 * parent binding, and tracks a single dirty-flag word. Construction runs mapBindings with the id
 * table, passes the cast views up, tags the root and calls invalidateAll, which marks the binding
 * dirty and asks for a rebind. executeBindings later only clears the flag, because no variables or
 * observed fields exist to write.
 */
package com.netease.gl.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.R;

public class FragmentQuestionFormBindingImpl extends FragmentQuestionFormBinding {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Maps each view id to its slot in the bindings array. Slot 0 is kept for the root, so the
        // table fills slots 1 to 11 and the array size passed to mapBindings is 12.
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.radiogroup, 1);
        sViewsWithIds.put(R.id.rt_exception, 2);
        sViewsWithIds.put(R.id.rb_support, 3);
        sViewsWithIds.put(R.id.rb_other, 4);
        sViewsWithIds.put(R.id.rl_module_select, 5);
        sViewsWithIds.put(R.id.question_scene, 6);
        sViewsWithIds.put(R.id.et_question, 7);
        sViewsWithIds.put(R.id.tv_text_count, 8);
        sViewsWithIds.put(R.id.tv_upload_img, 9);
        sViewsWithIds.put(R.id.image_layout, 10);
        sViewsWithIds.put(R.id.et_phone, 11);
    }

    /**
     * Starts at -1 so every bit counts as dirty before the first invalidateAll; any nonzero value
     * means a rebind is pending.
     */
    private long mDirtyFlags = -1L;

    public FragmentQuestionFormBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private FragmentQuestionFormBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are cast in the order the parent constructor expects, not in slot order. For
        // example, et_phone was put at 11, so bindings[11] becomes the first EditText argument,
        // and bindings[0] is the root ScrollView. The 0 is the count of observed local fields.
        super(bindingComponent, root, 0, (EditText) bindings[11]
                , (EditText) bindings[7]
                , (TableLayout) bindings[10]
                , (TextView) bindings[6]
                , (RadioGroup) bindings[1]
                , (RadioButton) bindings[4]
                , (RadioButton) bindings[3]
                , (RelativeLayout) bindings[5]
                , (RadioButton) bindings[2]
                , (ScrollView) bindings[0]
                , (TextView) bindings[8]
                , (TextView) bindings[9]
        );
        // Clears the root's plain tag, then setRootTag records this binding on the root view.
        this.scrollView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // When a Robust patch reports the call as supported, the local flag reset and rebind
        // request are skipped.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 72536, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
