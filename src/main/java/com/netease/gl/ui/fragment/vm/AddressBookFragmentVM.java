package com.netease.gl.ui.fragment.vm;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * The address book's follow list types, as FollowListFragmentVM.load reads them: 0 loads nothing,
 * 1 the users followed, 3 the users who follow each other.
 */
public final class AddressBookFragmentVM {

    @IntDef({0, 1, 3})
    @Retention(RetentionPolicy.SOURCE)
    public @interface FollowType {
    }

    private AddressBookFragmentVM() {
    }
}
