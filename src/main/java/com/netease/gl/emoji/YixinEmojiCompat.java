/*
 * Installs EmojiCompat globally from a caller-supplied config, after forcing replace-all on that
 * config.
 */
package com.netease.gl.emoji;

import android.content.Context;

import androidx.emoji2.text.EmojiCompat;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class YixinEmojiCompat {
	public static ChangeQuickRedirect changeQuickRedirect;

	public static void init(Context context, EmojiCompat.Config config) {
		if (PatchProxy.proxy(new Object[]{context, config}, null, changeQuickRedirect, true, 72879,
				new Class[]{Context.class, EmojiCompat.Config.class}, void.class).isSupported) {
			return;
		}
		// Makes EmojiCompat draw every emoji it supports with its own glyphs, not only those the
		// system font cannot show.
		config.setReplaceAll(true);
		EmojiCompat.init(config);
	}
}
