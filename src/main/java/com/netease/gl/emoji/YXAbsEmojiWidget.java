/*
 * Base for emoji widgets. inflate is the fixed entry point: it creates the root view through
 * onCreateView and then passes it to onViewCreated, so subclasses can find and wire child views.
 * open hands the widget the listener for sticker and emoji selections.
 */
package com.netease.gl.emoji;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.share.sticker.model.StickerItem;

public abstract class YXAbsEmojiWidget {
	public static ChangeQuickRedirect changeQuickRedirect;
	
	/**
	 * Defines the callbacks for selections; onEmojiSelected receives a message type and the chosen
	 * value.
	 */
	public interface IEmojiListener {
		boolean onStickerSelected(StickerItem sticker);
		void onEmojiSelected(int msgType, String emoji);
	}
	
	public final View inflate(LayoutInflater inflater, ViewGroup container) {
		PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, container}, this, changeQuickRedirect, false,
				72878, new Class[]{LayoutInflater.class, ViewGroup.class}, View.class);
		if (result.isSupported) {
			return (View) result.result;
		}
		final View rootView = this.onCreateView(inflater, container);
		// This runs before the root is returned, so the caller gets a view that is already wired.
		this.onViewCreated(rootView);
		return rootView;
	}
	/**
	 * 返回rootView
	 */
	public abstract View onCreateView(LayoutInflater inflater, ViewGroup container);
	public abstract void onViewCreated(View rootView);
	
	/**
	 * The implementation in this package only stores the listener, so it may be set before or
	 * after inflate.
	 */
	public abstract void open(IEmojiListener listener);

}
