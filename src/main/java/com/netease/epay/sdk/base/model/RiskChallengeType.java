package com.netease.epay.sdk.base.model;

/**
 * The challenge a risk response asks for: the face check it wants, and the cards (separated by
 * ';') that may verify it.
 */
public class RiskChallengeType {
    public String faceType;
    public String cardArray;
}
