package com.netease.urs.modules.calculationverification;

import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The answer to one puzzle: the puzzle's id, the puzzle, and the values the solver found, sent
 * with the request as JSON.
 */
public class PuzzleResult {
    private final String sid;
    private final String puzzle;
    private final Map<String, Object> args = new LinkedHashMap<>();

    public PuzzleResult(String sid, String puzzle) {
        this.sid = sid;
        this.puzzle = puzzle;
    }

    public void putArg(String key, Object value) {
        args.put(key, value);
    }

    public String getSid() {
        return sid;
    }

    public String getPuzzle() {
        return puzzle;
    }

    public String getAnsJsonStr() {
        return new JSONObject(args).toString();
    }
}
