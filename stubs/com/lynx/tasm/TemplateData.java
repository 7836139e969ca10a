/*
 * Stand-in for the Lynx renderer's template data (com.lynx.tasm.TemplateData); the renderer is not part of
 * this build, so the data is only kept.
 */
package com.lynx.tasm;

import java.util.HashMap;
import java.util.Map;

public class TemplateData {
    private final Map<String, Object> values = new HashMap<>();

    public static TemplateData empty() {
        return new TemplateData();
    }

    public Map<String, Object> toMap() {
        return values;
    }
}
