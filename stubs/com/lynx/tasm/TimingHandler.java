/*
 * Stand-in for the Lynx renderer's timing holder (com.lynx.tasm.TimingHandler): the timestamps a
 * host takes before a page loads (opened, container built ...), handed to LynxView.setExtraTiming.
 */
package com.lynx.tasm;

public class TimingHandler {
    public static class ExtraTimingInfo {
        /** Page open time. */
        public long a;
        /** Container init start. */
        public long b;
        /** Container init end. */
        public long c;
    }
}
