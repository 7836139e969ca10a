package com.netease.httpdns.request.filter.chainhandler;

/**
 * One link of a handler chain: it reads the chain's object and either returns a result or passes
 * an object on with proceed.
 */
public interface IChainHandler<T, R> {

    R handler(Chain<T, R> chain) throws Exception;

    interface Chain<T, R> {
        T handlerObj();

        R proceed(T obj) throws Exception;
    }
}
