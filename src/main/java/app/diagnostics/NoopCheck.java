/*
 * A DiagnosticCheck whose runCheck adds no issue to the reporter.
 */
package app.diagnostics;

public class NoopCheck implements DiagnosticCheck {
	@Override
	public void runCheck(CheckReporter listener) {

	}
}
