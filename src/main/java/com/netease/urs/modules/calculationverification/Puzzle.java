package com.netease.urs.modules.calculationverification;

import java.util.Map;

/**
 * One puzzle from the server: its id, kind and arguments, how long solving may take, until when
 * it may be answered, and its result once solved.
 */
public class Puzzle {
    String sid;
    String hashFunc;
    Map<String, String> args;
    /** Solving runs at least this long, in milliseconds. */
    long minTime;
    /** Solving stops after this long, in milliseconds. */
    long maxTime;
    /** The time (epoch milliseconds) after which the answer is refused; 0 for none. */
    long expireTime;

    transient PuzzleResult result;

    public boolean withinValidityPeriod() {
        return expireTime <= 0 || System.currentTimeMillis() < expireTime;
    }

    @Override
    public String toString() {
        return "Puzzle{" +
                "sid='" + sid + '\'' +
                ", hashFunc='" + hashFunc + '\'' +
                ", args=" + args +
                ", minTime=" + minTime +
                ", maxTime=" + maxTime +
                ", expireTime=" + expireTime +
                '}';
    }
}
