/*
 * Wraps an AddVerticalComicProto response and pulls out its failure text. getFailMessage returns
 * the result's message only when a result exists, reports not-success and carries a non-empty
 * message. In every other case it returns an empty string, including a null proto or an exception
 * thrown while reading it. The setter can swap the proto, and each call reads whichever one is
 * current.
 */
package com.netease.gl.compfeed.feed.post;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.servicefeed.feed.proto.AddVerticalComicProto;

public class AddVerticalComicFailMessageGetter {
	
	public static ChangeQuickRedirect changeQuickRedirect;
	private AddVerticalComicProto addVerticalComicProto;
	
	public AddVerticalComicFailMessageGetter(AddVerticalComicProto  addVerticalComicProto) {
		this.addVerticalComicProto = addVerticalComicProto;
	}
	
	public AddVerticalComicProto getAddVerticalComicProto() {
		return addVerticalComicProto;
	}
	
	public void setAddVerticalComicProto(AddVerticalComicProto addVerticalComicProto) {
		this.addVerticalComicProto = addVerticalComicProto;
	}
	
	/**
	 * 失败时返回result中的message，否则返回空串
	 */
	public String getFailMessage() {
		// When a Robust patch redirect supports this method, its result is returned and the body
		// below is skipped.
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this,changeQuickRedirect,false,51619,new Class[0],String.class);
		if( proxyResult.isSupported )
		{
			return (String) proxyResult.result;
		}else {
		    String messageReturn = "";
		    try {
		    	// A missing proto is treated like a success, giving an empty string.
		    	if( addVerticalComicProto == null ){
		    		return  messageReturn;
				}
		    	//显式的报错提示在result中
				if( addVerticalComicProto.getResult() != null && !addVerticalComicProto.getResult().isSuccess() &&  !TextUtils.isEmpty(addVerticalComicProto.getResult().getMessage()) ) {
					messageReturn =  addVerticalComicProto.getResult().getMessage();
				}
				
			} catch ( Exception e) {
				// Any exception from the proto accessors is printed and turns into the empty
				// string, so the normal path never throws to the caller.
				e.printStackTrace();
				messageReturn = "";
			} 
			return  messageReturn;
	    }
	}

}
