/*
 * Holds one page of a paged emoji grid. setup records the page index, the total page count, a flat
 * list of cell values shared by all pages, and the grid size. The accessors map this page's local
 * cell positions into that list. ensureView builds the page view once through the two abstract
 * hooks and caches it. Each method that calls PatchProxy first lets an installed redirect supply
 * the result, and skips its own body when one does.
 */
package com.netease.gl.emoji;

import android.view.View;
import android.view.ViewGroup;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;

public abstract class EmojiPage {
	public static ChangeQuickRedirect changeQuickRedirect;
	private int index;
	private int pageCount;
	private List<String> core;
	private int column;

	private int row;
	private View view;
	
	/**
	 * Gives the offset of this page's first cell in the shared list; with 8 columns and 4 rows,
	 * page 2 starts at 2 * 32 = 64.
	 */
	private int getStart() {
		return this.row * this.column * this.index;
	}
	
	public final View ensureView(ViewGroup parent, int pageIndex) {
		PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, pageIndex}, this, changeQuickRedirect, false,
				72864, new Class[]{ViewGroup.class, int.class}, View.class);
		if (result.isSupported) {
			return (View) result.result;
		}
		// Both hooks run only on the first call, because later calls return the cached view, so
		// onViewCreated fills each page exactly once.
		if (this.view == null) {
			this.view = onCreateView(parent, pageIndex);
			onViewCreated(view, pageIndex);
		}
		return this.view;
	}
	
	
	public int getColumn() {
		return column;
	}
	public int getRow() {
		return row;
	}
	
	public int getSize() {
		PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 72862,
				new Class[0], int.class);
		if (result.isSupported) {
			return (Integer) result.result;
		}
		// Only the last page can be partial: with 70 values, 32 cells per page and 3 pages, it
		// holds 70 - 64 = 6 cells.
		if (this.index == this.pageCount - 1) {
			return this.core.size() - this.column * this.row * (this.pageCount - 1);
		}
		
		return this.row * this.column;
	}
	
	public String getValueAt(int index) {
		PatchProxyResult result = PatchProxy.proxy(new Object[]{index}, this, changeQuickRedirect, false, 72863,
				new Class[]{int.class}, String.class);
		if (result.isSupported) {
			return (String) result.result;
		}
		return this.core.get(getStart() + index);
	}
	
	
	public View getView() {
		return this.view;
	}
	public abstract View onCreateView(ViewGroup parent, int pageIndex);
	public abstract void onViewCreated(View view, int pageIndex);
	public final void setup(int index,
			int countPageInTotal,
			List<String> emojiList,
			int column,
			int row) {
		this.index = index;
		this.pageCount = countPageInTotal;
		this.core = emojiList;
		this.column = column;
		this.row = row;
	}

}
