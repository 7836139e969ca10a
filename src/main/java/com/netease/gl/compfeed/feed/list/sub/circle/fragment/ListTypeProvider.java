package com.netease.gl.compfeed.feed.list.sub.circle.fragment;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * A feed list that answers which kind of list it shows, from the list type it was opened with.
 */
public interface ListTypeProvider {

    /** Marks a field that holds the list type. */
    @Retention(RetentionPolicy.SOURCE)
    @interface ListTypeAnnotation {
    }

    boolean isCommunityListType();

    boolean isSpecialListType();
}
