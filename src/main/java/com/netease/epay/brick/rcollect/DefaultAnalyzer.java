package com.netease.epay.brick.rcollect;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Cares about the lines of a report that name the SDK's own classes.
 */
public class DefaultAnalyzer implements IAnalyzer {
    private static final String CARE_PREFIX = "com.netease.epay";

    @Override
    public List<String> analyze(String content) {
        List<String> careList = new ArrayList<>();
        if (TextUtils.isEmpty(content)) {
            return careList;
        }
        for (String line : content.split("\n")) {
            if (line.contains(CARE_PREFIX)) {
                careList.add(line.trim());
            }
        }
        return careList;
    }
}
