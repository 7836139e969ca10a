// Stand-in for Tencent Shadow (the plug-in framework the app hosts its plug-ins with), which no registry serves.
// The framework's logger: one per name, each level switched on or off by the factory's logger.
package com.tencent.shadow.core.common;

public interface Logger {
    String getName();

    boolean isTraceEnabled();
    void trace(String msg);
    void trace(String msg, Throwable t);

    boolean isDebugEnabled();
    void debug(String msg);
    void debug(String msg, Throwable t);

    boolean isInfoEnabled();
    void info(String msg);
    void info(String msg, Throwable t);

    boolean isWarnEnabled();
    void warn(String msg);
    void warn(String msg, Throwable t);

    boolean isErrorEnabled();
    void error(String msg);
    void error(String msg, Throwable t);
}
