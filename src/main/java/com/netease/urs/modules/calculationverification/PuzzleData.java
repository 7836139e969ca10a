/*
 * Payload the server returns for proof-of-work: the enable switch, puzzles, the APIs that need
 * verification, and a timeout. The sid of the payload is the sid of its first puzzle.
 * hasValidPuzzles prunes the list in place.
 */
package com.netease.urs.modules.calculationverification;

import android.text.TextUtils;

import com.netease.urs.JsonField;
import com.netease.urs.annotation.SDKExport;

import java.util.Iterator;
import java.util.List;

/**
 * 算力验证题目数据，包含题目、是否启用以及需要接入算力验证的接口列表
 */
@SDKExport
public class PuzzleData {
    /**
     * Filled from the JSON key "switch". The boxed type lets the value be null when the key is
     * missing.
     */
    @JsonField("switch")
    Boolean isOpened;
    /**
     * 题目列表
     */
    List<Puzzle> compQues;
    /**
     * 需要接入算力验证的接口
     */
    List<String> api;
    /**
     * 算力验证接口的超时阈值
     */
    Long timeout;

    /**
     * @return 题目 ID
     */
    public String getSid() {
        // Returns null when the list is null, empty, or starts with a null element.
        if (compQues == null || compQues.size() == 0) {
            return null;
        }
        Puzzle first = compQues.get(0);
        return first == null ? null : first.sid;
    }

    /**
     * Changes compQues by removing null puzzles, puzzles without a hashFunc and expired puzzles,
     * then reports whether any remain. Example: of three puzzles with one expired, two are left
     * and the method returns true.
     */
    public boolean hasValidPuzzles() {
        if (compQues == null) {
            return false;
        }
        if (compQues.size() == 0) {
            return false;
        }
        Iterator<Puzzle> iterator = compQues.iterator();
        while (iterator.hasNext()) {
            Puzzle puzzle = iterator.next();
            if (puzzle == null || TextUtils.isEmpty(puzzle.hashFunc) || !puzzle.withinValidityPeriod()) {
                iterator.remove();
            }
        }
        return compQues.size() > 0;
    }

    @Override
    public String toString() {
        // isOpened is not part of the output.
        return "PuzzleData{" +
                "compQues=" + compQues +
                ", api=" + api +
                ", timeout=" + timeout +
                '}';
    }
}
