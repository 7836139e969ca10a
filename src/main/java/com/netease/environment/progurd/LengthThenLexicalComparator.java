/*
 * Orders strings by length first, then lexicographically; a null on either side compares as equal.
 */
package com.netease.environment.progurd;

import java.util.Comparator;

public class LengthThenLexicalComparator implements Comparator<String> {

    @Override
    public int compare(String a, String b) {
        if (null == a || null == b) {
            return 0;
        }
        int comp = Integer.valueOf(a.length()).compareTo(b.length());
        if (0 == comp) {
            comp = a.compareTo(b);
        }
        return comp;
    }
}
