package com.netease.android.extension.downgrade;

public interface OnDowngradeListener<T> {

    void onDowngrade(T downgradedFrom, T downgradedTo);
}
