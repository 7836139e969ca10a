/*
 * Captures the generic type Result<String> for Gson so a bridge reply keeps its type parameter,
 * and keeps a reference to the handler that created it.
 */
package com.netease.gl.core.web;

import com.google.gson.reflect.TypeToken;
import com.netease.gl.serviceh5.jssdk.bean.Result;

public class WebHandlerRegisterHelper$18$1 extends TypeToken<Result<String>> {
	final WebHandlerRegisterHelper$18 this$1;

	 WebHandlerRegisterHelper$18$1(WebHandlerRegisterHelper$18 web_handler_register_helper$18) {
		super();
		this$1 = web_handler_register_helper$18;
	}
}
