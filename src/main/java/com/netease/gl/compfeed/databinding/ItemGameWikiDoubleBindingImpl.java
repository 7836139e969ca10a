/*
 * Concrete binding for the double layout. sViewsWithIds gives each of the ten id-carrying views a
 * slot from 1 to 10, and slot 0 holds the root LinearLayout. The constructor reads the views out
 * of that array and passes them to the parent class in its alphabetical parameter order. With no
 * variables, mDirtyFlags is the whole state: invalidateAll sets it to 1, executeBindings clears it
 * to 0, and hasPendingBindings checks it against 0.
 */
package com.netease.gl.compfeed.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;
import com.netease.gl.glbase.ui.widget.supportEmojiTextView.EllipsisTextView;
import com.netease.gl.service.base.ui.widget.customview.FixedRatioImageView;

public class ItemGameWikiDoubleBindingImpl extends ItemGameWikiDoubleBinding {

	public static ChangeQuickRedirect changeQuickRedirect;

	@Nullable
	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	@Nullable
	private static final SparseIntArray sViewsWithIds = new SparseIntArray();
	/**
	 * Starts at -1, so a new binding reports pending work even if the proxy handles the
	 * constructor's invalidateAll call.
	 */
	private long mDirtyFlags = -1;
	@NonNull
	private final LinearLayout mboundView0;

	static {
		// Slots 1 to 5 hold the first group and slots 6 to 10 the second, each group in the same
		// order: container, image, bottom text, top-right label, bottom-right label.
		sViewsWithIds.put(R.id.ll_first, 1);
		sViewsWithIds.put(R.id.iv_first, 2);
		sViewsWithIds.put(R.id.tv_bottom, 3);
		sViewsWithIds.put(R.id.first_top_right_tv, 4);
		sViewsWithIds.put(R.id.first_bottom_right_tv, 5);
		sViewsWithIds.put(R.id.ll_second, 6);
		sViewsWithIds.put(R.id.iv_second, 7);
		sViewsWithIds.put(R.id.tv_bottom_second, 8);
		sViewsWithIds.put(R.id.second_top_right_tv, 9);
		sViewsWithIds.put(R.id.second_bottom_right_tv, 10);
	}

	public ItemGameWikiDoubleBindingImpl(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
		// An array of 11 fits the root in slot 0 plus the ten mapped views; a newly registered id
		// would need both a new slot and a larger size.
		this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 11, sIncludes, sViewsWithIds));
	}

	private ItemGameWikiDoubleBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
		// Slots are chosen by field, not by position. For example, the first argument,
		// firstBottomRightTv, is read from slot 5, where first_bottom_right_tv was registered, and
		// tvBottom is read from slot 3. Changing the registration numbers means updating these
		// indexes too.
		super(dataBindingComponent, view, 0, (TextView) bindings[5], (TextView) bindings[4], (FixedRatioImageView) bindings[2], (FixedRatioImageView) bindings[7], (RelativeLayout) bindings[1], (RelativeLayout) bindings[6], (TextView) bindings[10], (TextView) bindings[9], (EllipsisTextView) bindings[3], (EllipsisTextView) bindings[8]);
		this.mboundView0 = (LinearLayout) bindings[0];
		// Clears the root's tag before setRootTag stores this binding on the view.
		this.mboundView0.setTag(null);
		setRootTag(view);
		invalidateAll();
	}

	@Override
	public void executeBindings() {
		synchronized (this) {
			// There are no expressions to evaluate, so this only marks the state clean.
			this.mDirtyFlags = 0;
		}
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			if (this.mDirtyFlags != 0) {
				return true;
			}
			return false;
		}
	}

	@Override
	public void invalidateAll() {
		// A supported proxy result skips both setting the flag and requesting a rebind.
		if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30136, new Class[0], Void.TYPE).isSupported) {
			synchronized (this) {
				this.mDirtyFlags = 1;
			}
			// The rebind is requested after the flag is set and the lock released, so the next
			// executeBindings sees dirty state.
			requestRebind();
		}
	}

	@Override
	public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// No fields are observed, so this never asks for a rebind.
		return false;
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object variable) {
		// Any variable id is accepted and ignored, since the layout declares no variables.
		return true;
	}
}
