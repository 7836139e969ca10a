/*
 * A no-op disposer base whose only effect is to keep the latest care list passed in, for
 * subclasses.
 */
package com.netease.epay.brick.rcollect;

import java.util.List;

public class DefaultDisposer implements IDisposer {
    protected List<String> foundCareList;

    @Override
    public void dispose(String content, Object extraInfo) {

    }

    @Override
    public void foundCareList(List<String> list) {
        this.foundCareList = list;
    }
}
