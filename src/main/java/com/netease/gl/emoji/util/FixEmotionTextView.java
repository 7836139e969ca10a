/*
 * A text view on top of the emoji-compat text view that keeps GifImageSpan drawables animating and
 * trims text that runs past getMaxLines. setText forces an editable buffer, detaches drawable
 * callbacks from the old text's GIF spans, makes this view the callback for the new ones and
 * attaches a GifSpanChangeWatcher span. A frame from one of those drawables reaches
 * invalidateDrawable, which re-sets the owning span so the text redraws. Each method other than
 * the constructors first hands its call to PatchProxy with changeQuickRedirect and returns early
 * when the result reports supported.
 */
package com.netease.gl.emoji.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import androidx.emoji.widget.EmojiAppCompatTextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.emoji.view.GifImageSpan;
import com.netease.xcrash.Util;

public class FixEmotionTextView extends EmojiAppCompatTextView{

	public FixEmotionTextView(Context context) {
		super(context);
		initGifSpanChangeWatcher();
	}

	public FixEmotionTextView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initGifSpanChangeWatcher();
	}

	public FixEmotionTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initGifSpanChangeWatcher();
	}

	/**
	 * Marks each drawable invisible without restarting it, and skips null slots, which stand for
	 * sides with no compound drawable.
	 */
	private void hideCompoundDrawables(Drawable[] drawables) {
		PatchProxyResult result = PatchProxy.proxy(new Object[] { drawables }, this, changeQuickRedirect, false, 72899, new Class[] { Drawable[].class }, Void.TYPE);
		if(result.isSupported){
			return;
		}
		for (Drawable drawable : drawables) {
			if (drawable != null) {
				drawable.setVisible(false, false);
			}
		}
	}

	/**
	 * One watcher instance, registered as a text listener and also attached by setText as a span
	 * over the whole text.
	 */
	private GifSpanChangeWatcher mGifSpanChangeWatcher;

	private void initGifSpanChangeWatcher() {
		PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 72896, new Class[0], Void.TYPE);
		if(result.isSupported){
			return;
		}
		mGifSpanChangeWatcher = new GifSpanChangeWatcher(this);
		addTextChangedListener(mGifSpanChangeWatcher);
	}

	/**
	 * Compares by identity against every GifImageSpan in the current text; returns null when the
	 * text is empty, not Spanned, or holds no span using this drawable.
	 */
	private GifImageSpan getImageSpan(Drawable dr) {
		PatchProxyResult result = PatchProxy.proxy(new Object[] { dr }, this, changeQuickRedirect, false, 72903, new Class[] { Drawable.class }, GifImageSpan.class);
		if(result.isSupported){
			return (GifImageSpan) result.result;
		}
		GifImageSpan span = null;
		CharSequence text = getText();
		if (!TextUtils.isEmpty(text) && text instanceof Spanned) {
			Spanned editable = (Spanned) text;
			GifImageSpan[] imageSpans = editable.getSpans(0, text.length(),
					GifImageSpan.class);
			if (imageSpans != null && imageSpans.length > 0) {
				// the last span holding this drawable wins
				for (GifImageSpan gifImageSpan : imageSpans) {
					if (dr == gifImageSpan.getDrawable()) {
						span = gifImageSpan;
					}
				}
			}
		}
		return span;
	}

	@Override
	public void invalidateDrawable(Drawable dr) {
		PatchProxyResult result = PatchProxy.proxy(new Object[] { dr }, this, changeQuickRedirect, false, 72902, new Class[] { Drawable.class }, Void.TYPE);
		if(result.isSupported){
			return;
		}
		// Removing a span and setting it again at the same start, end and flags makes the editable
		// report a span change, so that range is laid out and drawn again. Drawables not owned by
		// a GIF span fall back to the default handling.
		GifImageSpan span = getImageSpan(dr);
		if (span != null) {
			CharSequence text = getText();
			if (!TextUtils.isEmpty(text) && text instanceof Editable) {
				Editable editable = (Editable) text;
				int start = editable.getSpanStart(span);
				int end = editable.getSpanEnd(span);
				int flg = editable.getSpanFlags(span);
				editable.removeSpan(span);
				editable.setSpan(span, start, end, flg);
			}
		} else {
			super.invalidateDrawable(dr);
		}
	}

	@Override
	public void onAttachedToWindow() {
		PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 72897, new Class[0], Void.TYPE);
		if(result.isSupported){
			return;
		}
		super.onAttachedToWindow();
		// Built once and kept across attach cycles, so the instance removed in
		// onDetachedFromWindow is the one that was added.
		if (mglobalLayoutListener == null) {
			mglobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
				@Override
				public void onGlobalLayout() {
					PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 72904, new Class[0], Void.TYPE);
					if(result.isSupported){
						return;
					}
					int linecount = getLineCount();
					int maxLines = getMaxLines();
					if (linecount > maxLines) {
						// The end offset of the last visible line: with maxLines 2 and the second
						// line ending at offset 40, the text is cut to 37 chars before the suffix
						// from Util.d is appended.
						int endshowIndex = getLayout().getLineEnd(getMaxLines() - 1);
						CharSequence showString = getText();
						try {
							// leave room for the appended suffix
							endshowIndex = endshowIndex - 3;
							endshowIndex = Math.min(endshowIndex, showString.length());
							SpannableStringBuilder builder = new SpannableStringBuilder(showString.subSequence(0, endshowIndex));
							showString = builder;
							builder.append(Util.d(""));
						} catch (Exception e) {
						}
						// If building the shorter text threw, showString still holds the full text
						// and that is set back. Setting text can trigger another layout, and this
						// check then runs again.
						setText(showString);
					}
				}
			};
		}
		getViewTreeObserver().addOnGlobalLayoutListener(mglobalLayoutListener);
	}

	@Override
	public void onDetachedFromWindow() {
		PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 72898, new Class[0], Void.TYPE);
		if(result.isSupported){
			return;
		}
		super.onDetachedFromWindow();
		// Both the absolute and the relative drawable sets are hidden.
		hideCompoundDrawables(getCompoundDrawables());
		hideCompoundDrawables(getCompoundDrawablesRelative());
		ViewTreeObserver obs = getViewTreeObserver();
		if (obs != null && mglobalLayoutListener != null) {
			// The field is left set, so a later attach adds the same listener again.
			obs.removeGlobalOnLayoutListener(mglobalLayoutListener);
		}
	}

	private ViewTreeObserver.OnGlobalLayoutListener mglobalLayoutListener;

	@Override
	public void onDraw(Canvas canvas) {
		PatchProxyResult result = PatchProxy.proxy(new Object[] { canvas }, this, changeQuickRedirect, false, 72900, new Class[] { Canvas.class },
				Void.TYPE);
		if (result.isSupported) {
			return;
		}
		int linecount = getLineCount();
		int maxLines = getMaxLines();
		if (linecount > maxLines) {
			// getLineEnd(maxLines) is the end of the line after the last visible one: with
			// maxLines 2 it is the end of the third line. The result is a plain String, so any
			// spans, GIF spans included, are dropped.
			int endIndex = getLayout().getLineEnd(maxLines);
			String appropriateText = getText().subSequence(0, endIndex - 3).toString() + Util.d("");
			setText(appropriateText);
		}
		super.onDraw(canvas);
	}

	@Override
	public void setText(CharSequence text, BufferType type) {
		PatchProxyResult result = PatchProxy.proxy(new Object[] { text, type }, this, changeQuickRedirect, false, 72901, new Class[] { CharSequence.class, BufferType.class }, Void.TYPE);
		if (result.isSupported) {
			return;
		}
		// An editable buffer is what lets invalidateDrawable's Editable check pass and re-set
		// spans.
		type = BufferType.EDITABLE;
		// 清除上一次的EmotionDrawable回调,避免内存泄漏
		CharSequence oldText = getText();
		if (!TextUtils.isEmpty(oldText) && oldText instanceof Spannable) {
			Spannable editable = (Spannable) oldText;
			GifImageSpan[] emotionSpans = editable.getSpans(0, editable.length(), GifImageSpan.class);
			for (GifImageSpan imageSpan : emotionSpans) {
				imageSpan.getDrawable().setCallback(null);
			}
			// Stripping the watcher spans keeps the old text from reporting changes to this view.
			GifSpanChangeWatcher[] watchers = editable.getSpans(0, editable.length(), GifSpanChangeWatcher.class);
			for (GifSpanChangeWatcher _w : watchers) {
				editable.removeSpan(_w);
			}
		}
		if (!TextUtils.isEmpty(text) && text instanceof Spannable) {
			Spannable editable = (Spannable) text;
			GifImageSpan[] imageSpans = editable.getSpans(0, editable.length(), GifImageSpan.class);
			for (GifImageSpan gifImageSpan : imageSpans) {
				// With this view as callback, a drawable's invalidateSelf arrives in
				// invalidateDrawable above.
				gifImageSpan.getDrawable().setCallback(this);
			}
			// Any watcher spans already present are removed first, so repeated calls do not stack
			// them.
			GifSpanChangeWatcher[] watchers = editable.getSpans(0, editable.length(), GifSpanChangeWatcher.class);
			for (GifSpanChangeWatcher _w : watchers) {
				editable.removeSpan(_w);
			}
			if (mGifSpanChangeWatcher == null) {
				mGifSpanChangeWatcher = new GifSpanChangeWatcher(this);
			}
			// Inclusive at both ends, so the span grows with text inserted at either edge.
			// Priority 100 places it ahead of lower-priority spans in getSpans order.
			editable.setSpan(mGifSpanChangeWatcher, 0, text.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE | (100 << Spanned.SPAN_PRIORITY_SHIFT));
		}
		super.setText(text, type);
	}

	public static ChangeQuickRedirect changeQuickRedirect;
}
