/*
 * Holds the full Result<String> type for Gson serialization of a bridge reply, along with a
 * reference to the enclosing listener object that created it.
 */
package com.netease.gl.core.web;

import com.google.gson.reflect.TypeToken;
import com.netease.gl.serviceh5.jssdk.bean.Result;

public class WebHandlerRegisterHelper$18$2$1 extends TypeToken<Result<String>> {
	final WebHandlerRegisterHelper$18$2 this$2;

	 WebHandlerRegisterHelper$18$2$1(WebHandlerRegisterHelper$18$2 web_handler_register_helper$18$2) {
		super();
		this$2 = web_handler_register_helper$18$2;
	}
}
