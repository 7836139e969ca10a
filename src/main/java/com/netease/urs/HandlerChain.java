/*
 * Walks a list of handlers: proceed passes the data to the handler at index together with a new
 * chain for the next index, and returns null once the index runs past the end.
 */
package com.netease.urs;

import com.netease.urs.constants.SpKey;

import java.util.List;
import java.util.Map;

public class HandlerChain {

	private final List<ChainHandler> handlers;
	private final int index;

	public HandlerChain(final List<ChainHandler> handlers, final int index) {
		this.handlers = handlers;
		this.index = index;
	}

	public Map<SpKey, String> proceed(final Map<String, String> data) {
		if (index >= handlers.size()) {
			return null;
		}
		return handlers.get(index).handle(new HandlerChain(handlers, index + 1), data);
	}

}
