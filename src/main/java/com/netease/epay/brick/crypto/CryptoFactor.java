package com.netease.epay.brick.crypto;

/**
 * What the SDK's password and data encryption is keyed by: the session id the server handed
 * out, and the positions (word, m and n ranges) at which the key is cut from it.
 */
public class CryptoFactor {
    public String sessionId;
    public int wordStart;
    public int wordEnd;
    public int mStart;
    public int mEnd;
    public int nStart;
    public int nEnd;
}
