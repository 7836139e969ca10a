package com.netease.urs;

import com.netease.urs.constants.SpKey;

import java.util.Map;

/**
 * One source of stored login data: it reads what it knows from data, or passes on with
 * chain.proceed(data).
 */
public interface ChainHandler {
    Map<SpKey, String> handle(HandlerChain chain, Map<String, String> data);
}
