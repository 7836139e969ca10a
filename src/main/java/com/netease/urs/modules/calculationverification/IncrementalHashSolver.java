/*
 * Searches for a small hash by appending an increasing counter (1, 2, 3…) to the puzzle string and
 * keeping the smallest hash seen. It stops once maxTime is passed, or once minTime is passed and
 * the best hash is below the target. The n it reports is the last counter tried, which is not
 * necessarily the one that produced pow.
 */
package com.netease.urs.modules.calculationverification;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.netease.urs.HashUtils;
import com.netease.urs.HexUtils;

import java.math.BigInteger;
import java.util.Map;

/**
 * 递增式hash算法求解器
 */
public class IncrementalHashSolver {

    IncrementalHashSolver() {
    }

    public void solve(@NonNull Puzzle item) {
        Map<String, String> target = item.args;
        if (target == null) {
            return;
        }
        String puzzle = target.get("puzzle");
        String targetPow = target.get("target");
        if (TextUtils.isEmpty(targetPow) || TextUtils.isEmpty(puzzle)) {
            return;
        }

        // The target is parsed as hex, so an invalid value throws before item.result is set.
        BigInteger targetBI = new BigInteger(targetPow, 16);
        PuzzleResult result = new PuzzleResult(item.sid, puzzle);
        item.result = result;

        long minTime = item.minTime;
        long maxTime = item.maxTime;
        long nNumber = 1;
        final long startTime = System.currentTimeMillis();
        long spendTime;
        String pow = null;
        // runTimes and nNumber both start at 1 and increase together, so the reported n and
        // runTimes are always equal.
        long runTimes = 1;
        do {
            // For example, the puzzle "ab" hashes "ab1", then "ab2", and so on.
            String value = puzzle + nNumber;
            String currentPow = HashUtils.hash(value);
            if (pow == null || HexUtils.compareHexStrings(pow, currentPow) == 1) {
                // 更小
                pow = currentPow;
            }
            spendTime = (System.currentTimeMillis() - startTime);

            // The maxTime cap is checked before the target test, and the target is only considered
            // once minTime has elapsed.
            if (spendTime > maxTime) {
                break;
            } else if (spendTime > minTime && HexUtils.compareBigIntegerToHex(targetBI, pow) == 1) {
                break;
            }

            runTimes += 1;
            nNumber++;
        } while (true);

        result.putArg("n", nNumber);
        result.putArg("pow", pow);
        result.putArg("runTimes", runTimes);
        result.putArg("spendTime", spendTime);
    }
}
