package com.netease.epay.sdk.base.model;

/**
 * One of the ways on that a failed response suggests (its suggestActions); SuggestActionFragment
 * lists them.
 */
public class SuggestAction {
    /** The text of the way on, shown as a link. */
    public String title;
    /** Where it leads: the page url. */
    public String content;
}
