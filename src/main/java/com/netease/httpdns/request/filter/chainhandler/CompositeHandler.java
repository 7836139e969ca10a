package com.netease.httpdns.request.filter.chainhandler;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs its handlers in the order they were added. The last handler's proceed returns the object it
 * was given.
 */
public class CompositeHandler<T, R> {

    private final List<IChainHandler<T, R>> chainHandlers = new ArrayList<>();

    public void addChainHandler(IChainHandler<T, R> handler) {
        if (handler != null) {
            chainHandlers.add(handler);
        }
    }

    public List<IChainHandler<T, R>> getChainHandlers() {
        return chainHandlers;
    }

    public R handler(T obj) throws Exception {
        return new RealChain(0, obj).proceed(obj);
    }

    private class RealChain implements IChainHandler.Chain<T, R> {
        private final int index;
        private final T obj;

        RealChain(int index, T obj) {
            this.index = index;
            this.obj = obj;
        }

        @Override
        public T handlerObj() {
            return obj;
        }

        @SuppressWarnings("unchecked")
        @Override
        public R proceed(T next) throws Exception {
            if (index >= chainHandlers.size()) {
                return (R) next;
            }
            return chainHandlers.get(index).handler(new RealChain(index + 1, next));
        }
    }
}
