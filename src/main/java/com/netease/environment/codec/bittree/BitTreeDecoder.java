/*
 * Decodes numBits-wide symbols from a RangeDecoder by walking a binary tree of adaptive
 * probabilities, either high bit first or low bit first; init resets the probability table.
 */
package com.netease.environment.codec.bittree;

import java.io.IOException;

public class BitTreeDecoder {
    short[] probs;
    int numBits;

    public BitTreeDecoder(int numBits) {
        this.numBits = numBits;
        probs = new short[1 << numBits];
    }

    public static int decodeReverseAt(short[] probs, int offset, RangeDecoder rc, int len) throws IOException {
        int i, m = 1, symbol = 0;
        for (i = 0; i < len; i++) {
            int bit = rc.decodeBit(probs, offset + m);
            symbol |= bit << i;
            m = (m << 1) + bit;
        }
        return symbol;
    }

    public int decode(RangeDecoder rc) throws IOException {
        int m = 1;
        for (int i = numBits; i != 0; i--)
            m = (m << 1) + rc.decodeBit(probs, m);
        // m ends with a leading 1 above the symbol bits, so subtracting it leaves the symbol; e.g.
        // numBits 3, bits 1,0,1 give m 13, result 5.
        return m - (1 << numBits);
    }

    public void init() {
        RangeDecoder.initProbs(probs);
    }

    public int decodeReverse(RangeDecoder rc) throws IOException {
        int m = 1, symbol = 0;

        for (int i = 0; i < numBits; i++) {
            int bit = rc.decodeBit(probs, m);
            // The first decoded bit lands at position 0, so the symbol is read low bit first.
            symbol |= bit << i;
            m = (m << 1) + bit;
        }
        return symbol;
    }
}
