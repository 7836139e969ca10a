package com.netease.epay.sdk.base_pay.model;


/**
 * A card the user is offered to pay with (first binding, stored quick pay, pay-later card).
 */
public class SpecificCardInfo extends BaseSplitInfo {

}
