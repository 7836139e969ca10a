/*
 * Concrete binding for item_game_best_complete_record that locates the layout's views and tracks
 * whether a rebind is pending. The static sViewsWithIds table gives each view id a slot.
 * mapBindings fills a six-slot array from the root, and the private constructor hands slots 1 to 5
 * to the parent in the parent's parameter order, while slot 0 stays here as the root LinearLayout.
 * A single dirty-flag word carries the pending state: invalidateAll sets it, hasPendingBindings
 * reads it and executeBindings clears it, each under the instance lock.
 */
package com.netease.gl.compfeed.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.widget.pk.StrokeTextView;

public class ItemGameBestCompleteRecordBindingImpl extends ItemGameBestCompleteRecordBinding {
	public static ChangeQuickRedirect changeQuickRedirect;
	/**
	 * Nonzero means a rebind is pending; -1 marks everything dirty until invalidateAll sets it to
	 * 1.
	 */
	private long mDirtyFlags = -1L;

	@Nullable
	private static final ViewDataBinding.IncludedLayouts sIncludes = null;

	@Nullable
	private static final SparseIntArray sViewsWithIds = new SparseIntArray();

	static {
		// These slot numbers decide the array indexes read in the private constructor; for
		// example, tv_pass_ratio goes to slot 5, and bindings[5] becomes tvPassRatio.
		sViewsWithIds.put(R.id.tv_title_best_record, 1);
		sViewsWithIds.put(R.id.tv_pass_record, 2);
		sViewsWithIds.put(R.id.iv_recorder, 3);
		sViewsWithIds.put(R.id.tv_recorder, 4);
		sViewsWithIds.put(R.id.tv_pass_ratio, 5);
	}

	@NonNull
	private final LinearLayout mboundView0;

	public ItemGameBestCompleteRecordBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		// Six slots: the root at 0 plus the five views that have ids.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
	}

	private ItemGameBestCompleteRecordBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, 0, (ImageView) bindings[3], (TextView) bindings[5], (TextView) bindings[2], (TextView) bindings[4], (StrokeTextView) bindings[1]);
		this.mDirtyFlags = -1L;
		this.mboundView0 = (LinearLayout) bindings[0];
		this.mboundView0.setTag(null);
		// Attaches this binding to the root view.
		setRootTag(root);
		// Sets the flag and schedules a first rebind pass.
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30092, new Class[0], Void.TYPE);
		if (proxyResult.isSupported) {
			return;
		}
		synchronized (this) {
			mDirtyFlags = 1;
		}
		requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			if (mDirtyFlags != 0) {
				return true;
			} else {
				return false;
			}
		}
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object variable) {
		boolean variableSet = true;
		// Accepts any id and value, stores nothing and reports true.
		return variableSet;
	}

	@Override
	public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}

	@Override
	public void executeBindings() {
		synchronized (this) {
			// Only clears the flag; no view is written, so hasPendingBindings reports false
			// afterwards.
			mDirtyFlags = 0;
		}
	}
}
