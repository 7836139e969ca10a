/*
 * Plain mutable holder for a cached flag and integer counters, with no methods.
 */
package app.diagnostics;

public class ReportCounters {
    public boolean isCached;
    public int sampleCount;
    public int failCount;
    public int retryCount;
    public int successCount;
    public int timeoutCount;
    public int bytesCount;
}
