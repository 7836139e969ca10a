// Stand-in for DataReportManager of the React Native build the app was made with (a fork's addition that
// react-android on Maven Central lacks): holds the one reporter that views' event tracing goes to.
package com.facebook.react.bridge;

import android.view.View;

public final class DataReportManager {
    private static volatile RNReportInterface dataReport;

    private DataReportManager() {
    }

    public static void setDataReport(RNReportInterface report) {
        dataReport = report;
    }

    public static RNReportInterface getDataReport() {
        return dataReport;
    }

    public interface RNReportInterface {
        void eventTracingLog(View view, String adCode, ReadableMap properties, boolean f1, boolean f2);

        void setEventTracing(View view, ReadableMap map);

        WritableMap getEventTracingRefers(String key);
    }
}
