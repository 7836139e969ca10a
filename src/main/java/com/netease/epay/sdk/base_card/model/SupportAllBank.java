package com.netease.epay.sdk.base_card.model;

/**
 * A bank of the full add-card list, with the index letter it is grouped under ("#" for the
 * recommended group).
 */
public class SupportAllBank extends SupportAddBank {
    public String index;
}
