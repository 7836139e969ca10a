package com.netease.gl.compfeed.log.interfaces;

/** A feed card that is also logged once it has been shown for more than eight seconds. */
public interface CardLogCommonFeed extends CardLogFeed {

    /** Whether this card's type is left out of the eight-second log. */
    boolean isFilterType();

    void exposureMoreThan8s();
}
