/*
 * Diagnostic check that keeps the Context passed to its constructor; its runCheck adds no issue.
 */
package app.diagnostics;

import android.content.Context;

public class ContextCheck implements DiagnosticCheck {

    private Context context;

    public ContextCheck(Context context) {
        this.context = context;
    }

    @Override
    public void runCheck(CheckReporter listener) {
    }
}
