/*
 * Joins the elements of an iterable into one string, with the delimiter placed between
 * neighbouring elements.
 */
package com.netease.gl.compfeed.exoplayer.verticalList;

import com.netease.xcrash.Util;

import java.util.Iterator;

public final class JoinUtil {

    public static String join(CharSequence delimiter, Iterable tokens) {
        if (delimiter == null) {
            throw new NullPointerException(Util.d(""));
        }
        StringBuilder sb = new StringBuilder();
        final Iterator it = tokens.iterator();
        if (it.hasNext()) {
            // The first token is appended without a delimiter, so an empty iterable yields "" and
            // each element must be a CharSequence.
            sb.append((CharSequence) it.next());
            while (it.hasNext()) {
                sb.append(delimiter);
                sb.append((CharSequence) it.next());
            }
        }
        return sb.toString();
    }

}
