package com.netease.gl.coreim.chat.common.interfaces.filter;

/**
 * 长连接数据的过滤器：返回 true 时这条数据被滤掉
 */
public interface IFilter {

    boolean filter(Object data);
}
