/*
 * Stand-in for the Lynx renderer's argument list (com.lynx.react.bridge.JavaOnlyArray): a plain list
 * of the values handed to a template with an event.
 */
package com.lynx.react.bridge;

import java.util.ArrayList;
import java.util.Arrays;

public class JavaOnlyArray extends ArrayList<Object> {
    public static JavaOnlyArray of(Object... values) {
        JavaOnlyArray array = new JavaOnlyArray();
        array.addAll(Arrays.asList(values));
        return array;
    }
}
