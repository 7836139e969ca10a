/*
 * Turns a raw text resource of emojis, one per line, into ViewPager pages. setup reads the
 * resource into a flat list split into page-sized blocks, each ending in a delete token. It then
 * builds one page per block through the subclass's createPage, sets the indicator's page count,
 * and installs an adapter over the pages. All pages share the same list and differ only in their
 * index.
 */
package com.netease.gl.emoji;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.RawRes;
import androidx.viewpager.widget.ViewPager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.xcrash.Util;
import com.rd.PageIndicatorView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public abstract class EmojiSetup {
	public static ChangeQuickRedirect changeQuickRedirect;
	private ViewPager vp;
	private PageIndicatorView indicatorView;
	public EmojiSetup(ViewPager vp, PageIndicatorView indicatorView) {
		this.vp = vp;
		this.indicatorView = indicatorView;
	}
	
	private List<EmojiPage> createPages(List<String> emojiList,
			int column,
			int row) {
		PatchProxyResult result = PatchProxy.proxy(new Object[]{emojiList, column, row}, this, changeQuickRedirect,
				false, 72871, new Class[]{List.class, int.class, int.class}, List.class);
		if (result.isSupported) {
			return (List<EmojiPage>) result.result;
		}
		final int countInPage = column * row;
		// Ceiling division: 64 values at 32 per page give 63 / 32 + 1 = 2 pages and 65 give 3; the
		// list always ends in a token, so there is at least one page.
		final int countPageInTotal =
			(emojiList.size() - 1) 
			/ countInPage + 1;
		this.indicatorView.setCount(countPageInTotal);
		List<EmojiPage> pages = new ArrayList<EmojiPage>(countPageInTotal);
		
		for (int i = 0; i < countPageInTotal; i++) {
			EmojiPage page = this.createPage(i);
			// Every page also gets the total count, which getSize needs in order to recognise the
			// last page.
			page.setup(i, countPageInTotal, emojiList, column, row);
			pages.add(page);
		}
		return pages;
	}
	
	/**
	 * Here column means emojis per block, which setup passes as cells per page minus one, leaving
	 * one cell for the token.
	 */
	private static List<String> readEmojiList(
			Context context,
			@RawRes int rid,
			int column) {
		PatchProxyResult result = PatchProxy.proxy(new Object[]{context, rid, column}, null, changeQuickRedirect,
				true, 72870, new Class[]{Context.class, int.class, int.class}, List.class);
		if (result.isSupported) {
			return (List<String>) result.result;
		}
		final String TAG = EmojiSetup.class.getSimpleName();
		final String TOKEN = Util.decode("");
		InputStream is = context.getResources().openRawResource(rid);
		BufferedReader reader = new BufferedReader(
				new InputStreamReader(is));
		
		// After every full page of emojis a delete token is inserted
		List<String> list = new LinkedList<String>();
		String emoji;
		int count = 0;
		try {
			while((emoji = reader.readLine()) != null) {
				// Blank lines are skipped and do not count toward a block.
				if (!TextUtils.isEmpty(emoji)) {
					list.add(emoji);
					count++;
				}
				if (count == column) {
					list.add(TOKEN);
					count = 0;
				}
			}
		} catch (IOException e) {
			// On a read error, the lines read so far are kept and still padded below.
			Log.e(TAG, Util.decode(""), e);
		}
		
		// Pad the last page so that its delete token lands in the last cell
		int nl = list.size() % (column + 1);
		if (nl != 0) {
			for (int i = nl; i < column; i++) {
				list.add("");
			}
		}
		list.add(TOKEN);
		return list;
	}
	
	public abstract EmojiPage createPage(int pageIndex);
	public void setup(@RawRes int rid, int column, int row) {
		if (PatchProxy.proxy(new Object[]{rid, column, row}, this, changeQuickRedirect, false, 72869,
				new Class[]{int.class, int.class, int.class}, void.class).isSupported) {
			return;
		}
		// One cell per page is reserved for the delete token, so 8 by 4 pages hold 31 emojis each.
		List<String> emojiList = readEmojiList(this.vp.getContext(), rid, column * row - 1);
		EmojiPagerAdapter adapter = new EmojiPagerAdapter(createPages(emojiList, column, row));
		this.vp.setAdapter(adapter);
	}
}
