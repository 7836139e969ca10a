package com.netease.android.extension.downgrade;

public interface OnDowngradeFailListener<T> {

    void onDowngradeFail(T stopFrom);
}
