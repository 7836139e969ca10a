/*
 * Implementers supply the view to grey; the defaults allow caching, allow greying for every value,
 * and key each item by its class's canonical name.
 */
package com.netease.gl.glbase.grey;

import android.view.View;

public interface IGreyItem extends IGreyClazzItem {

    View getGreyView();

    @Override
    default Boolean canCache() {
        return Boolean.TRUE;
    }

    @Override
    default Boolean canGrey(String value) {
        return Boolean.TRUE;
    }

    @Override
    default String key() {
        return getClass().getCanonicalName();
    }
}
