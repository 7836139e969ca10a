package app.diagnostics;

/**
 * One issue a check found: its category, code, message and a tip on what to change.
 */
public class CheckIssue {

    public String category;
    public String code;
    public String message;
    public String tip;

    @Override
    public String toString() {
        return "[" + category + "] " + code + " " + message + ": " + tip;
    }
}
