/*
 * Repeatedly squares x modulo mod, doing at least t squarings and running for at least minTime,
 * but stopping at maxTime. It reports the final x in hex together with the number of squarings
 * actually performed.
 */
package com.netease.urs.modules.calculationverification;

import androidx.annotation.NonNull;

import com.netease.urs.CommonUtils2;

import java.math.BigInteger;
import java.util.Map;

/**
 * 模平方算法求解器
 */
public class ModularSquareSolver {

    ModularSquareSolver() {
    }

    public void solve(@NonNull Puzzle puzzle) {
        Map<String, String> params = puzzle.args;
        if (params == null) {
            return;
        }
        String puzzleId = params.get("puzzle");
        String mod = params.get("mod");
        String t = params.get("t");
        String x = params.get("x");
        if (CommonUtils2.hasAnyEmpty(puzzleId, mod, t, x)) {
            return;
        }

        PuzzleResult result = new PuzzleResult(puzzle.sid, puzzleId);
        puzzle.result = result;

        long minTime = puzzle.minTime;
        long maxTime = puzzle.maxTime;

        // t is decimal while x and mod are hex; a malformed value throws NumberFormatException
        // after item.result has already been set.
        long tLong = Long.parseLong(t);
        BigInteger xBig = new BigInteger(x, 16);
        BigInteger modBig = new BigInteger(mod, 16);

        long runTimes = 0L;
        final long startTime = System.currentTimeMillis();
        long spendTime = 0L;
        // The loop runs while either condition holds. For example, with t=3 and minTime=5, if
        // three squarings take 1 ms the loop keeps squaring until 5 ms have passed. The reported t
        // is then runTimes, not the requested 3.
        for (long i = 0; i < tLong || spendTime < minTime; i++) {
            // A mod of zero makes BigInteger.mod throw ArithmeticException.
            xBig = xBig.multiply(xBig).mod(modBig);
            runTimes++;

            spendTime = (System.currentTimeMillis() - startTime);
            if (spendTime > maxTime) {
                break;
            }
        }

        result.putArg("runTimes", runTimes);
        result.putArg("x", xBig.toString(16));
        result.putArg("t", runTimes);
        result.putArg("spendTime", spendTime);
    }
}
