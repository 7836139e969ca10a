/*
 * Carries a web page share request: a URL plus extra-info and canvas page XML strings. They are
 * written to and read from a Bundle under fixed keys after the superclass fields, and isLegal
 * requires a non-empty URL within the length limit.
 */
package com.netease.godlikeshare;

import android.os.Bundle;
import android.text.TextUtils;

public class GLWebpageMessage extends PostShareReqMessage {

	public static final String WEBPAGE_URL_FIELD = "_glmessage_post_webpage_url";
	public static final String EXT_INFO_FIELD = "_glmessage_post_ext_info";
	public static final String CANVAS_PAGE_FIELD = "_glmessage_post_canvas_page_xml";
	private static final int LENGTH_LIMIT = 10240;
	private static final String TAG = GLWebpageMessage.class.getSimpleName();
	public String canvasPageXml;
	public String extInfo;
	public String webpageUrl;

	@Override
	public void getDataFromBundle(Bundle bundle) {
		if (bundle != null) {
			try {
				super.getDataFromBundle(bundle);
				// Absent or null values come back as empty strings, not null.
				extInfo = bundle.getString(EXT_INFO_FIELD, "");
				canvasPageXml = bundle.getString(CANVAS_PAGE_FIELD, "");
				webpageUrl = bundle.getString(WEBPAGE_URL_FIELD, "");
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public int getType() {
		return 4;
	}

	/**
	 * 网页合法性校验
	 * 
	 * 
	 * webpageUrl，长度不能大于 10K，不能为空
	 */
	@Override
	public boolean isLegal() {
		boolean legal = false;
		try {
			legal = super.isLegal();
			if (legal) {
				// A URL of exactly 10240 characters passes; extInfo and canvasPageXml are not
				// checked.
				if (!TextUtils.isEmpty(webpageUrl) && webpageUrl.length() <= LENGTH_LIMIT) {
					legal = true;
				} else {
					legal = false;
					GLLogUtil.e(TAG, "webpageUrl is invalid");
				}
			}
		} catch (Exception e) {
		}
		return legal;
	}

	@Override
	public void setBundle(Bundle bundle) {
		try {
			super.setBundle(bundle);
			if (bundle != null) {
				// Replaces webpageUrl on this object with the handleUrlCodec result before
				// writing, so the caller sees the changed field afterward; the other two strings
				// are written as they are, null included.
				webpageUrl = SendRequestUtil.handleUrlCodec(webpageUrl);
				bundle.putString(WEBPAGE_URL_FIELD, webpageUrl);
				bundle.putString(EXT_INFO_FIELD, extInfo);
				bundle.putString(CANVAS_PAGE_FIELD, canvasPageXml);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
