package app.diagnostics;

/**
 * One check of the host app's environment; it reports what it finds through the reporter.
 */
public interface DiagnosticCheck {

    void runCheck(CheckReporter listener);
}
