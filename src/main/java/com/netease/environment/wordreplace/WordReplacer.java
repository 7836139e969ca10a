/*
 * Masks regions of a text that match loaded regex patterns and returns a result describing the
 * replaced text. The code-point counts of content and formatContent must be equal, because matches
 * are found in formatContent but the replacement is applied to content, position by position. Each
 * pattern runs against formatContent and marks matched chars in a shared mask. A second pass then
 * walks both strings in step, collapsing each run of marked code points into one replacement
 * string. Thread interrupts are checked between steps and turn into a time-out result, and
 * matchInfoData records which pattern was running.
 */
package com.netease.environment.wordreplace;

import android.content.Context;

import com.netease.environment.EnvManager;
import com.netease.environment.regex.ByteEncoder;
import com.netease.environment.regex.ResultFactory;
import com.netease.environment.regex.LogUtil2;
import com.netease.environment.regex.Utf8Validator;
import com.netease.environment.matchinfo.MatchInfoData;
import com.netease.environment.matchinfo.PatternLoader;
import com.netease.environment.asset.Pattern2;
import com.netease.environment.asset.PatternMatcher;
import com.netease.environment.config.SdkSettings;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class WordReplacer {
    private static final String TAG = "OIIO0OO";

    /**
     * Returns code 206 with the replaced text and the ids of matching patterns when anything
     * changed, 200 "pass" when nothing did, 100 on interrupt, and an exception result tagged R_5
     * on any failure; content and formatContent must be non-null.
     */
    public static String replaceWords(Context context, String content, String formatContent, MatchInfoData matchInfoData) {
        // Only the length check uses the sanitized text; the replacement works on the original content
        String checkedContent = content;
        if (SdkSettings.isUnEnabled()) {
            checkedContent = Utf8Validator.sanitize(content);
        }
        // Counts code points rather than chars, so a surrogate pair counts once; for example "a😀"
        // is two code points but three chars.
        int validCount = Character.codePointCount(checkedContent, 0, checkedContent.length());
        int validCount2 = Character.codePointCount(formatContent, 0, formatContent.length());
        // The position-by-position walk below needs both strings to have the same number of code
        // points, so a mismatch returns 206 with the bare replacement string and an empty word
        // list.
        if (validCount != validCount2) {
            LogUtil2.d(TAG, "source length:" + validCount + " format length:" + validCount2);
            return ResultFactory.create(206, SdkSettings.getRstrValue(), new ArrayList(), "R_1");
        }
        try {
            LogUtil2.d(TAG, "replace words fast mode");
            if (matchInfoData != null) {
                matchInfoData.setTimeoutRid("-1");
                matchInfoData.setLibType("replace");
            }
            // Thread.interrupted clears the flag as it reads it, so each interrupt is seen by one
            // check only, and that check returns a 100 "time out" result.
            if (Thread.interrupted()) {
                return ResultFactory.create(100, "time out", "-1", "R_6");
            }
            Map<String, Pattern2> patterns = PatternLoader.loadPatterns(context);
            // Marks every char of formatContent that is covered by a match
            boolean[] mask = new boolean[formatContent.length()];
            List<String> filterWords = new ArrayList<>();
            // Stays -1 unless some pattern reports a negative status; if several do, the last
            // one's id is kept, and it is only copied into matchInfoData when no replacement was
            // made.
            int pcre2ErrorCode = -1;
            String pcre2ErrorId = "";
            for (Map.Entry<String, Pattern2> item : patterns.entrySet()) {
                try {
                    String id = "";
                    try {
                        long startReplaceWordsFast = System.currentTimeMillis();
                        id = item.getKey();
                        if (matchInfoData != null) {
                            matchInfoData.setTimeoutRid(id);
                        }
                        Pattern2 pc = item.getValue();
                        boolean isFind = false;
                        if (SdkSettings.isReportEnabled()) {
                            List<PatternMatcher> patternMacters = pc.matchers(formatContent);
                            boolean isMatch = false;
                            // Only the first matcher's status decides the outcome: above zero is a
                            // match, below zero is an error, and zero is neither, so such a
                            // pattern is neither recorded nor marked.
                            if (patternMacters != null && !patternMacters.isEmpty() && patternMacters.get(0).getStatus() > 0) {
                                isMatch = true;
                            }
                            if (patternMacters != null && !patternMacters.isEmpty() && patternMacters.get(0).getStatus() < 0) {
                                PatternMatcher pm3 = patternMacters.get(0);
                                int pcre2Error = pm3.getStatus();
                                LogUtil2.e(TAG, "ReplaceWords PCRE2_ERROR_MATCH_ERROR v:" + EnvManager.getRegularVersion() + " k:" + id + " e:" + pcre2Error + " c:" + ByteEncoder.encode(formatContent.getBytes()));
                                com.netease.environment.config.ReplaceReport.report("replace", "R_7", formatContent, id, pcre2Error);
                                pcre2ErrorCode = 504;
                                pcre2ErrorId = id;
                            }
                            if (isMatch) {
                                for (PatternMatcher pm : patternMacters) {
                                    int start = pm.start();
                                    int end = pm.end();
                                    String group = pm.group();
                                    LogUtil2.d(TAG, "pcre the regex " + id + " matches " + group + " at " + start + " to " + end);
                                    // Only non-empty spans that lie inside formatContent are
                                    // marked; the pattern id is still recorded for other spans,
                                    // since isFind does not depend on this check.
                                    if (0 <= start && start < end && formatContent.length() >= end) {
                                        for (int i = start; i < end; i++) {
                                            mask[i] = true;
                                        }
                                    }
                                    if (Thread.interrupted()) {
                                        return ResultFactory.create(100, "time out", "-1", "R_2");
                                    }
                                }
                            }
                            isFind = isMatch;
                        } else {
                            PatternMatcher m = pc.matcher(formatContent);
                            // The other branch scans matches one at a time with find; any single
                            // find marks the pattern as found.
                            while (m.find()) {
                                int start = m.start();
                                int end = m.end();
                                String group = m.group();
                                LogUtil2.d(TAG, "jdk the regex " + id + " matches " + group + " at " + start + " to " + end);
                                if (0 <= start && start < end && formatContent.length() >= end) {
                                    for (int i = start; i < end; i++) {
                                        mask[i] = true;
                                    }
                                }
                                if (Thread.interrupted()) {
                                    return ResultFactory.create(100, "time out", "-1", "R_2");
                                }
                                isFind = true;
                            }
                        }
                        if (isFind) {
                            filterWords.add(id);
                        }
                        if (Thread.interrupted()) {
                            return ResultFactory.create(100, "time out", "-1", "R_2");
                        }
                        long endReplaceWordsFast = System.currentTimeMillis();
                        long cost = endReplaceWordsFast - startReplaceWordsFast;
                        // A slow pattern, taking more than 200 ms, is logged and reported with
                        // code 104, but matching continues.
                        if (cost > 200) {
                            LogUtil2.e(TAG, "ReplaceWordsFast cost : " + cost + "ms, regularVersion: " + EnvManager.getRegularVersion() + " ID: " + id + " content: " + ByteEncoder.encode(formatContent.getBytes()));
                            com.netease.environment.config.ReplaceReport.report("replace", "R_8", formatContent, id, 104, cost);
                        }
                    } catch (Throwable t) {
                        LogUtil2.e(TAG, "exception when run in replace words, pattern key: " + id + " content: " + formatContent + " and exception:" + t);
                        // Errors are wrapped in RuntimeException so the catch below handles every
                        // failure; one failing pattern aborts the whole call with R_5.
                        throw t instanceof Exception ? (Exception) t : new RuntimeException(t);
                    }
                } catch (Exception e) {
                    com.netease.environment.config.ReplaceReport.report(e, "fast");
                    LogUtil2.e(TAG, "exception when run in replace words fast mode\uff0cexception:" + e.toString());
                    return ResultFactory.create(e, "R_5");
                }
            }
            try {
                StringBuilder sb = new StringBuilder();
                // Indexed by code point, unlike mask, which is indexed by char position in
                // formatContent.
                boolean[] isNeedReplaceAt = new boolean[validCount2];
                char[] chars = content.toCharArray();
                int i = 0;
                int j = 0;
                int index = 0;
                boolean preIsFilter = false;
                // Walks both strings code point by code point; consecutive matched code points collapse into one replacement
                while (index < validCount2) {
                    // i steps through formatContent and j through content, each by its own
                    // charCount, so the two stay aligned per code point even where the same code
                    // point has different char widths in the two strings; mask is read only at the
                    // first char of each code point.
                    int thisCodePoint = Character.codePointAt(formatContent, i);
                    int charCount = Character.charCount(thisCodePoint);
                    if (mask[i] && thisCodePoint == Character.codePointAt(formatContent, i)) {
                        isNeedReplaceAt[index] = true;
                    }
                    i += charCount;
                    int count = Character.charCount(Character.codePointAt(content, j));
                    // Only the first code point of a marked run emits the replacement; for
                    // example, with X and Y marked, "abXYc" becomes "ab" + R + "c", where R is the
                    // replacement string.
                    if (isNeedReplaceAt[index]) {
                        if (!preIsFilter) {
                            sb.append(SdkSettings.getRstrValue());
                        }
                    } else {
                        // Unmarked code points are copied from the original content, so unmatched
                        // text keeps its original form even where formatContent differs.
                        sb.append(Arrays.copyOfRange(chars, j, j + count));
                    }
                    j += count;
                    preIsFilter = isNeedReplaceAt[index];
                    index++;
                }
                String result = sb.toString();
                // The result is compared with content, so matches that leave the text unchanged
                // still produce "pass".
                if (!content.equals(result)) {
                    return ResultFactory.create(206, result, filterWords, "R_3");
                }
                // A match error is passed to the caller through matchInfoData only on the "pass"
                // path.
                if (pcre2ErrorCode > 0) {
                    if (matchInfoData != null) {
                        matchInfoData.setPcre2ErrorCode(504);
                        matchInfoData.setTimeoutRid(pcre2ErrorId);
                    }
                }
                return ResultFactory.create(200, "pass", "-1", "R_4");
            } catch (Exception e) {
                com.netease.environment.config.ReplaceReport.report(e, "fast");
                LogUtil2.e(TAG, "exception when run in replace words fast mode\uff0cexception:" + e.toString());
                return ResultFactory.create(e, "R_5");
            }
        } catch (Exception e) {
            // Catches failures outside the per-pattern loop, such as from loadPatterns, and
            // reports them the same way as the inner handlers.
            com.netease.environment.config.ReplaceReport.report(e, "fast");
            LogUtil2.e(TAG, "exception when run in replace words fast mode\uff0cexception:" + e.toString());
            return ResultFactory.create(e, "R_5");
        }
    }
}
