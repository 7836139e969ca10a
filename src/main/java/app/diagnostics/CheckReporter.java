/*
 * Contract between diagnostic checks, which add issues, and callers that drain warning text.
 */
package app.diagnostics;

public interface CheckReporter {

    String drainWarnings();

    void addIssue(CheckIssue warning);
}
