/*
 * Carries a plain-text share request: setBundle writes the text after the superclass fields,
 * getDataFromBundle reads it back with an empty default, and isLegal adds a length check to the
 * superclass check.
 */
package com.netease.godlikeshare;

import android.os.Bundle;
import android.text.TextUtils;

public class GLTextMessage extends PostShareReqMessage {

	private static final int LENGTH_LIMIT = 1000;
	private static final String TAG = GLTextMessage.class.getSimpleName();
	public static final String TEXT_FIELD = "_glmessage_post_text";
	public String text;

	@Override
	public void getDataFromBundle(Bundle bundle) {
		if (bundle != null) {
			try {
				super.getDataFromBundle(bundle);
				text = bundle.getString(TEXT_FIELD, "");
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public int getType() {
		return 1;
	}

	/**
	 * 文字字段 text 合法性校验
	 * 
	 * text(1~1000)
	 */
	@Override
	public boolean isLegal() {
		boolean legal = false;
		try {
			legal = super.isLegal();
			if (legal) {
				// A 1000-character text passes and one of 1001 fails; isEmpty rejects null before
				// length is taken.
				if (!TextUtils.isEmpty(text) && text.length() <= LENGTH_LIMIT) {
					legal = true;
				} else {
					legal = false;
					GLLogUtil.e(TAG, "text is invalid");
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return legal;
	}

	@Override
	public void setBundle(Bundle bundle) {
		try {
			super.setBundle(bundle);
			if (bundle != null) {
				// The text is written even when null, unlike the picture message, which omits
				// empty text.
				bundle.putString(TEXT_FIELD, text);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
