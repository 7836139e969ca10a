/*
 * Static entry point for reporting events, exceptions, messages and transactions. init stores the
 * options, logger and tags in static fields and parses the DSN, and a non-null parsed DSN is the
 * only switch that turns reporting on. Each capture method checks that switch and then its own
 * argument, builds a SentryEvent where needed, and hands it to a SentryClient built from the
 * stored options. It returns that client's TransportResult or a negative error code. init must run
 * before any capture call, or every call reports that sentry is not enabled.
 */
package com.netease.epay.lib.sentry;

import java.io.ByteArrayOutputStream;
import java.io.PrintWriter;

public class EpaySentry {
    static final String TAG = "EpaySentry";
    /**
     * Set only by init and read by every send path.
     */
    static SentryOptions sOptions;
    static Dsn sDsn;
    /**
     * Created eagerly so init can merge caller tags into it; repeated init calls keep merging into
     * this same instance.
     */
    static SentryTags sTags = new SentryTags();
    static ILogger sLogger;

    public interface ILogger {
        void e(String tag, String msg);

        void w(String tag, String msg);

        void i(String tag, String msg);

        void d(String tag, String msg);
    }

    public interface ICurrentDateProvider {
        long getCurrentTimeMillis();
    }

    /**
     * Logger that discards every message; INSTANCE is one shared instance for callers that want no
     * output.
     */
    public static class NoLogger implements ILogger {
        public static final NoLogger INSTANCE = new NoLogger();

        @Override
        public void e(String tag, String msg) {

        }

        @Override
        public void w(String tag, String msg) {

        }

        @Override
        public void i(String tag, String msg) {

        }

        @Override
        public void d(String tag, String msg) {

        }
    }

    public static void init(SentryOptions options, ILogger logger, SentryTags tags) {
        sLogger = logger;
        sOptions = options;
        sTags.merge(tags);
        // If the DSN fails to parse, the exception is only logged and sDsn keeps its previous
        // value (null on the first init), so later captures return -4.
        try {
            sDsn = new Dsn(options.getDsn());
        } catch (Exception e) {
            Logger.e(TAG, "init error: " + e.getMessage());
        }
    }

    public static void quit() {

    }

    private static boolean isEnable() {
        return sDsn != null;
    }

    public static TransportResult captureEvent(SentryEvent event) {
        if (!isEnable()) {
            Logger.w(TAG, "captureEvent: sentry is not enable");
            // Codes used here: -4 when disabled and -5 for a null event; the other capture methods
            // use -6 for a null message and -7 for a null throwable.
            return TransportResult.error(-4);
        }
        if (event == null) {
            Logger.w(TAG, "captureEvent: event is null");
            return TransportResult.error(-5);
        }
        return SentryClient.from(sOptions).send(event);
    }

    public static TransportResult captureException(Exception throwable) {
        if (!isEnable()) {
            Logger.w(TAG, "captureEvent: sentry is not enable");
            return TransportResult.error(-4);
        }

        if (throwable == null) {
            Logger.w(TAG, "captureEvent: throwable is null");
            return TransportResult.error(-7);
        }

        final SentryEvent event = new SentryEvent();

        event.setException(throwable);
        // Every exception captured through this method is reported at WARNING level, whatever its
        // type.
        event.setLevel(SentryLevel.WARNING);
        return SentryClient.from(sOptions).send(event);
    }

    public static TransportResult captureMessage(String message, SentryLevel sentryLevel) {
        if (!isEnable()) {
            Logger.w(TAG, "captureEvent: sentry is not enable");
            return TransportResult.error(-4);
        }

        if (message == null) {
            Logger.w(TAG, "captureEvent: message is null");
            return TransportResult.error(-6);
        }

        final SentryEvent event = new SentryEvent();
        final SentryEvent.Message sentryMessage = new SentryEvent.Message();
        sentryMessage.setMessage(message);
        event.setMessage(sentryMessage);
        // sentryLevel is not checked here; only message has to be non-null.
        event.setLevel(sentryLevel);
        return SentryClient.from(sOptions).send(event);
    }

    public static SentryTransaction startTransaction(String name, String operation) {
        if (!isEnable()) {
            Logger.w(TAG, "startTransaction: sentry is not enable");
            // Returns null rather than a result code, so callers must null-check before using the
            // transaction; operation may be null and is passed through as given.
            return null;
        }
        if (name == null) {
            Logger.w(TAG, "captureEvent: name is null");
            return null;
        }

        return new SentryTransaction(name, operation);
    }

    public static void captureTransaction(final SentryTransaction transaction) {
        if (!isEnable()) {
            Logger.w(TAG, "captureEvent: sentry is not enable");
            return;
        }
        if (transaction == null) {
            Logger.w(TAG, "captureEvent: transaction is null");
            return;
        }
        // Unlike the capture methods, the send result is discarded, so the caller gets no report
        // of a failure.
        SentryClient.from(sOptions).send(transaction);
    }

    static ILogger getLogger() {
        return sLogger;
    }

    public static String getStackTrace(Throwable ex) {
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        // Autoflush is on, so the println calls inside printStackTrace push the text into os
        // before toString reads it; ex must be non-null because it is dereferenced directly.
        PrintWriter writer = new PrintWriter(os, true);
        ex.printStackTrace(writer);
        String stackTraceString = os.toString();
        try {
            writer.close();
            os.close();
        } catch (Exception e) {
            // DO nothing
        }
        return stackTraceString;
    }

}
