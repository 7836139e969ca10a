/*
 * Solves a hash puzzle by chaining: each round hashes the puzzle string with the previous round's
 * hash appended, and the smallest hash seen so far is kept. The loop stops once maxTime is passed,
 * or once minTime is passed and the best hash is below the target. The outcome is written into a
 * PuzzleResult that is attached to the Puzzle before the search starts.
 */
package com.netease.urs.modules.calculationverification;

import androidx.annotation.NonNull;

import com.netease.urs.CommonUtils2;
import com.netease.urs.HashUtils;
import com.netease.urs.HexUtils;

import java.math.BigInteger;
import java.util.Map;

/**
 * 链式hash求解器
 */
public class ChainHashSolver {

    ChainHashSolver() {
    }

    public void solve(@NonNull Puzzle item) {
        Map<String, String> target = item.args;
        if (target == null) {
            return;
        }
        String puzzle = target.get("puzzle");
        String targetPow = target.get("target");
        if (CommonUtils2.hasAnyEmpty(targetPow, puzzle)) {
            return;
        }

        // The target is read as base 16, so a non-hex value throws NumberFormatException out of
        // solve before any result is attached.
        BigInteger targetBI = new BigInteger(targetPow, 16);
        PuzzleResult result = new PuzzleResult(item.sid, puzzle);
        // The early returns above leave item.result as it was, so a result exists only when both
        // puzzle and target were present.
        item.result = result;

        long minTime = item.minTime;
        long maxTime = item.maxTime;
        long nNumber = 1;
        final long startTime = System.currentTimeMillis();
        long spendTime;
        String n1 = "";
        String n2 = "";
        String prev = "";
        String current = "";
        String pow = null;
        do {
            // 每一轮以上一轮的hash值作为后缀
            String value = puzzle + current;
            String currentPow = HashUtils.hash(value);
            // A new hash replaces the best one when the stored pow compares as 1 against it. On a
            // replacement, n1 records the suffix that produced the hash and n2 records the suffix
            // used in the round before it.
            if (pow == null || HexUtils.compareHexStrings(pow, currentPow) == 1) {
                // 更小
                n1 = current;
                n2 = prev;
                pow = currentPow;
            }
            spendTime = (System.currentTimeMillis() - startTime);

            // maxTime is checked first and is a hard cap. While spendTime is at or below minTime,
            // the loop keeps hashing even if the target is already met.
            if (spendTime > maxTime) {
                break;
            } else if (spendTime > minTime && HexUtils.compareBigIntegerToHex(targetBI, pow) == 1) {
                break;
            }

            // Round 1 hashes puzzle+"". Round 2 hashes puzzle+h1 with prev "", round 3 hashes
            // puzzle+h2 with prev h1, and so on. nNumber therefore counts the rounds actually
            // hashed.
            nNumber += 1;
            prev = current;
            current = currentPow;
        } while (true);

        result.putArg("n1", n1);
        result.putArg("n2", n2);
        result.putArg("pow", pow);
        result.putArg("runTimes", nNumber);
        result.putArg("spendTime", spendTime);
    }
}
