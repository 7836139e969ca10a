// Stand-in for Tencent Shadow (the plug-in framework the app hosts its plug-ins with), which no registry serves.
// Makes the framework's loggers; the host sets one through LoggerFactory.setILoggerFactory.
package com.tencent.shadow.core.common;

public interface ILoggerFactory {
    Logger getLogger(String name);
}
