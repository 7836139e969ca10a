/*
 * Implements the emoji keyboard widget. onCreateView inflates the keyboard layout, and
 * onViewCreated styles the page indicator, binds it to the ViewPager and fills the pager with 8 by
 * 4 emoji grids read from a raw resource. open stores the listener that cell clicks report to.
 * Each grid page is an inner EmojiPageImpl that inflates one cell per value, showing the emoji as
 * text or a delete item. Each cell is tagged with its value so the shared click handler can read
 * it back.
 */
package com.netease.gl.emoji;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.gridlayout.widget.GridLayout;
import androidx.viewpager.widget.ViewPager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.share.sticker.R;
import com.netease.xcrash.Util;
import com.rd.PageIndicatorView;

import tracking.ViewClickTracker;

/**
 * 表情面板
 *
 */
public class GLEmojiWidgetImpl extends YXAbsEmojiWidget {
	public static ChangeQuickRedirect changeQuickRedirect;
	/**
	 * Serves as the inflater source for every page view that EmojiPageImpl builds.
	 */
	private Context context;
	private EmojiSetup setup;
	/**
	 * Stays null until open is called, and clicks before that are dropped.
	 */
	private IEmojiListener listener;
	public GLEmojiWidgetImpl(Context context) {
		super();
		this.context = context;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container) {
		PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, container}, this, changeQuickRedirect, false,
				72872, new Class[]{LayoutInflater.class, ViewGroup.class}, View.class);
		if (result.isSupported) {
			return (View) result.result;
		}
		// The layout is inflated without being attached, so the caller of inflate decides where
		// the returned root goes.
		return inflater.inflate(R.layout.widget_emoji_keyboard,
				container, 
				false);
	}


	@Override
	public void onViewCreated(View view) {
		if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 72873,
				new Class[]{View.class}, void.class).isSupported) {
			return;
		}
		ViewPager vp = view.findViewById(R.id.widget_emoji_keyboard_content);
		PageIndicatorView indicatorView = view.findViewById(R.id.im_chat_page_indicator);
		indicatorView.setSelectedColor(ContextCompat.getColor(
				view.getContext(),
				R.color.emoji_indicator_selectedColor)); 
	
		indicatorView.setUnselectedColor(ContextCompat.getColor(
				view.getContext(),
				R.color.emoji_indicator_unselectedColor));
		// The indicator is bound to the pager before setup runs; setup then sets the indicator's
		// page count while it creates the pages.
		indicatorView.setViewPager(vp);
		this.setup = new EmojiSetup(vp, indicatorView) {
			public static ChangeQuickRedirect changeQuickRedirect;
			
			@Override
			public EmojiPage createPage(int pageIndex) {
				PatchProxyResult result = PatchProxy.proxy(new Object[]{pageIndex}, this, changeQuickRedirect, false,
						72874, new Class[]{int.class}, EmojiPage.class);
				if (result.isSupported) {
					return (EmojiPage) result.result;
				}
				return new EmojiPageImpl();
			}
		};
		// Uses 8 columns by 4 rows, giving 32 cells per page with the last cell holding the delete
		// token.
		this.setup.setup(R.raw.emoji, 8, 4);
	}

	@Override
	public void open(IEmojiListener listener) {
		this.listener = listener;
	}

	public class EmojiPageImpl extends EmojiPage implements View.OnClickListener {
		public static ChangeQuickRedirect changeQuickRedirect;

		/**
		 * The constructor is private, so pages come only from this widget, through the anonymous
		 * setup's createPage.
		 */
		private EmojiPageImpl() {}
		
		@Override
		public View onCreateView(ViewGroup parent, int pageIndex) {
			PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, pageIndex}, this, changeQuickRedirect,
					false, 72875, new Class[]{ViewGroup.class, int.class}, View.class);
			if (result.isSupported) {
				return (View) result.result;
			}
			LayoutInflater inflater = LayoutInflater.from(context);
			View pageView = inflater.inflate(R.layout.widget_emoji_3_keyboard, parent, false);
			
			
			GridLayout gridView = pageView.findViewById(R.id.grid_emoji);
			ViewGroup.LayoutParams lp = gridView.getLayoutParams();
			lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
			lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
			gridView.setLayoutParams(lp);
			// The counts come from setup, which each page receives before the adapter first asks
			// for its view.
			gridView.setColumnCount(this.getColumn());
			gridView.setRowCount(this.getRow());
			return pageView;
		}

		@Override
		public void onViewCreated(View view, int pageIndex) {
			if (PatchProxy.proxy(new Object[]{view, pageIndex}, this, changeQuickRedirect, false, 72876,
					new Class[]{View.class, int.class}, void.class).isSupported) {
				return;
			}
			GridLayout gridLayout = view.findViewById(R.id.grid_emoji);
			// Only the last page can have fewer values than cells.
			final int emojiCount = this.getSize();
			LayoutInflater inflater = LayoutInflater
					.from(view.getContext());
			
			for (int i = 0; i < emojiCount; i++) {
				String emoji = this.getValueAt(i);
				View child = null;
				// A value equal to the decoded delete token gets the delete layout, and any other
				// value is shown as text.
				if (!Util.decode("").equals(emoji)) {
					child = inflater.inflate(R.layout.widget_emoji_keyboard_item, gridLayout, false);
					((TextView)child).setText(emoji);
				} else {
					child = inflater.inflate(R.layout.widget_emoji_keyboard_item_del, gridLayout, false);
				}
				
				// The tag carries the value to onClick.
				child.setTag(emoji);
				child.setOnClickListener(this);
				
				GridLayout.LayoutParams chileLP = new GridLayout.LayoutParams();
				// Zero size with weight 1 in both specs gives every cell an equal share of the
				// grid.
				chileLP.width = 0;
				chileLP.height= 0;
				// Cell i goes to row i / columns and column i % columns; with 8 columns, i = 10
				// lands at row 1, column 2.
				chileLP.rowSpec = GridLayout.spec(i / this.getColumn(), 1f);
				chileLP.columnSpec = GridLayout.spec(i % this.getColumn(), 1f);
				gridLayout.addView(child, chileLP);
			}
		}

		@Override
		public void onClick(View v) {
			// Click tracking runs before the redirect check, so it still happens when a redirect
			// replaces the handler.
			ViewClickTracker.onViewClick(v);
			if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 72877,
					new Class[]{View.class}, void.class).isSupported) {
				return;
			}
			String value = (String) v.getTag();
			// Padding cells carry an empty tag and report nothing; any other non-empty value is
			// sent with message type 2.
			if (listener != null && !TextUtils.isEmpty(value)) {
				listener.onEmojiSelected(2, value);
			}
		}
		
	}
}
