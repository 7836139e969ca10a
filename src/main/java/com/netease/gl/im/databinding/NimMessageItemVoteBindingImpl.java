/*
 * Supplies the concrete vote binding. One mapBindings pass fills a twelve-slot array, the parent
 * receives eleven views, and the root LinearLayout stays private. With no variables or observed
 * fields, the only work after construction is setting and clearing the dirty flags.
 */
package com.netease.gl.im.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.im.R;

public class NimMessageItemVoteBindingImpl extends NimMessageItemVoteBinding {
	public static ChangeQuickRedirect changeQuickRedirect;

	@Nullable
	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	@Nullable
	private static final SparseIntArray sViewsWithIds;

	static {
		// Slot numbers for the ids, starting at 1 because slot 0 holds the root. For example,
		// R.id.rl_top maps to 1, so bindings[1] becomes rlTop.
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.rl_top, 1);
		sViewsWithIds.put(R.id.tv_vote_title, 2);
		sViewsWithIds.put(R.id.tv_vote_type, 3);
		sViewsWithIds.put(R.id.rv_vote_options, 4);
		sViewsWithIds.put(R.id.tv_count, 5);
		sViewsWithIds.put(R.id.ll_action, 6);
		sViewsWithIds.put(R.id.tv_action_vote, 7);
		sViewsWithIds.put(R.id.v_divider1, 8);
		sViewsWithIds.put(R.id.tv_action_end, 9);
		sViewsWithIds.put(R.id.v_divider2, 10);
		sViewsWithIds.put(R.id.tv_action_resent, 11);
	}

	@NonNull
	private final android.widget.LinearLayout mboundView0;

	public NimMessageItemVoteBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		// 12 slots are the root plus the eleven ids above.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
	}

	private NimMessageItemVoteBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, 0
				, (android.widget.LinearLayout) bindings[6]
				, (android.widget.RelativeLayout) bindings[1]
				, (androidx.recyclerview.widget.RecyclerView) bindings[4]
				, (android.widget.TextView) bindings[9]
				, (android.widget.TextView) bindings[11]
				, (android.widget.TextView) bindings[7]
				, (android.widget.TextView) bindings[5]
				, (android.widget.TextView) bindings[2]
				, (android.widget.TextView) bindings[3]
				, (android.view.View) bindings[8]
				, (android.view.View) bindings[10]
		);
		// The root is cast separately from the parent's fields; clearing its tag and calling
		// setRootTag link this binding to root for later lookup.
		this.mboundView0 = (android.widget.LinearLayout) bindings[0];
		this.mboundView0.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 78634, new Class[0], Void.TYPE).isSupported) {
			return;
		}
		synchronized (this) {
			// After construction this leaves exactly one bit set, which hasPendingBindings reports
			// as true.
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
		// Nothing is bound to views, so this clears the pending state and nothing else.
		synchronized (this) {
			mDirtyFlags = 0;
		}
	}
	// dirty flag
	private long mDirtyFlags = 0xffffffffffffffffL;
}
