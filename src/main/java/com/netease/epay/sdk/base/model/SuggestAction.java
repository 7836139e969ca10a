package com.netease.epay.sdk.base.model;

/**
 * One of the ways on that a failed response suggests (its suggestActions); SuggestActionFragment
 * lists them.
 */
public class SuggestAction {
}
