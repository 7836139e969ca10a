/*
 * Builds a BlockStackTraceInfo from a thread stack: the text of its leading frames, plus an MD5 of
 * the first frame that starts with the package prefix in the code. It also measures device state.
 * Memory use is the used share of the process heap limit. CPU use comes from reading the first
 * line of /proc/stat twice, 360 ms apart, and comparing busy time with total time across the two
 * reads.
 */
package com.netease.epay.brick.monitor;

import com.netease.epay.sdk.base.util.DigestUtil;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 *  1.获取有用的栈信息，并以首个com.netease.epay.sdk开头的栈行的md5作为标识
 *  2.获取设备性能状态数据，Memory和Cpu
 */
public class BlockStackHelper {

    private static final int LINE_COUNT_MAX = 20;

    /**
     * i runs from 0 to length − filterLineCount − 1, and the loop breaks after appending when i >
     * 20, so at most 22 frames are kept. Example: 50 frames with filter 7 stop at i = 21, after 22
     * lines. With length ≤ filterLineCount the loop never runs, and the result is an empty text
     * with a null key, not null.
     */
    public static BlockStackTraceInfo getBlockStackTraceInfo(int filterLineCount, StackTraceElement[] stackTrace) {

        if (stackTrace == null || stackTrace.length == 0) {
            return null;
        }
        String toMd5 = null;
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < stackTrace.length - filterLineCount; i++) {
            StackTraceElement stackTraceElement = stackTrace[i];
            // Null elements are skipped but still advance i, so they count toward the 22-frame
            // limit.
            if (stackTraceElement != null) {
                String className = stackTraceElement.toString();
                // 用来监测是否包含了包名com.netease.epay.sdk
                // toMd5是首个匹配的栈行的md5
                if (toMd5 == null && className.startsWith("com.netease.epay.sdk")) {
                    toMd5 = DigestUtil.getMD5(className);
                }
                stringBuilder.append(className);
                stringBuilder.append("\n");
                //每个卡顿只记录前面的栈行
                if (i > LINE_COUNT_MAX) {
                    break;
                }
            }
        }
        return new BlockStackTraceInfo(stringBuilder.toString(), toMd5);
    }



    /**
     * /proc/stat 中的CPU时间数据
     */

    public static class Status {
        /**
         * Cumulative jiffy counters from the aggregate cpu line; each field stays 0 when reading
         * or parsing fails.
         */
        public long usertime;
        public long nicetime;
        public long systemtime;
        public long idletime;
        public long iowaittime;
        public long irqtime;
        public long softirqtime;

        Status() {

        }

        /**
         * Sums only the seven parsed counters, which getUsedCpuRate treats as the whole of CPU
         * time.
         */
        public long getTotalTime() {
            return (this.usertime + this.nicetime + this.systemtime + this.idletime + this.iowaittime
                    + this.irqtime + this.softirqtime);
        }

    }

    public static Status getTotalCpuTime() {
        String[] cpuInfos = new String[0];
        BufferedReader bufferedReader = null;
        Status status = new Status();

        try {
            bufferedReader = new BufferedReader(new InputStreamReader(new FileInputStream(
                    "/proc/stat")), 1000);

            String load = bufferedReader.readLine();
            // The aggregate line starts with "cpu" and two spaces, so splitting on one space
            // leaves an empty token at index 1, and user time sits at index 2.
            cpuInfos = load.split(" ");
        } catch (IOException ex) {

        } finally {

            try {
                // If opening the file failed, bufferedReader is null; the resulting exception is
                // caught here and printed.
                bufferedReader.close();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        // Fewer than nine tokens leaves all counters at 0. A parse failure keeps the fields set
        // before it and leaves the rest at 0.
        if (cpuInfos.length >= 9) {
            try {
                status.usertime = Long.parseLong(cpuInfos[2]);
                status.nicetime = Long.parseLong(cpuInfos[3]);
                status.systemtime = Long.parseLong(cpuInfos[4]);
                status.idletime = Long.parseLong(cpuInfos[5]);
                status.iowaittime = Long.parseLong(cpuInfos[6]);
                status.irqtime = Long.parseLong(cpuInfos[7]);
                status.softirqtime = Long.parseLong(cpuInfos[8]);
            } catch (NumberFormatException numberFormatexception) {

            }
        }
        return status;
    }

    public static float getUsedCpuRate() {
        Status first, last;
        float total, used;

        first = getTotalCpuTime();

        try {
            // Blocks the calling thread for 360 ms to get a measurable interval between the two
            // reads.
            Thread.sleep(360L);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        last = getTotalCpuTime();
        total = last.getTotalTime();
        used = last.idletime;

        // A zero total from either read means /proc/stat could not be used, and 0 is returned.
        if (total != 0 && first.getTotalTime() != 0) {

            // The result is busy growth divided by total growth, where busy is total minus idle
            // (iowait counts as busy). Example: first read total 1000, idle 800; last read total
            // 1100, idle 860. The rate is (240 − 200) / 100 = 0.4.
            return (total - used - (first.getTotalTime() - first.idletime))
                    / (total - first.getTotalTime());
        } else {
            return 0;
        }
    }

    public static float getUsedMemoryRate() {
        Runtime runtime = Runtime.getRuntime();
        // Heap in use over the heap limit, as a fraction. Example: total 64 MB, free 16 MB, max
        // 256 MB gives 48 / 256 = 0.1875.
        return (float) (runtime.totalMemory() - runtime.freeMemory()) / runtime.maxMemory();
    }
}
