// Stand-in for Tencent Shadow (the plug-in framework the app hosts its plug-ins with), which no registry serves.
// Holds the host's logger factory; the framework's classes ask it for their loggers.
package com.tencent.shadow.core.common;

public final class LoggerFactory {
    private static volatile ILoggerFactory sFactory;

    private LoggerFactory() {
    }

    public static void setILoggerFactory(ILoggerFactory factory) {
        sFactory = factory;
    }

    public static ILoggerFactory getILoggerFactory() {
        ILoggerFactory factory = sFactory;
        if (factory == null) {
            throw new IllegalStateException("setILoggerFactory has not been called");
        }
        return factory;
    }

    public static Logger getLogger(Class<?> clazz) {
        return getILoggerFactory().getLogger(clazz.getName());
    }
}
