/*
 * Stand-in for the lock-pattern library's InvalidEncrypterException (group.pals.android.lib.ui.lockpattern):
 * the pattern encrypter class the settings name can't be made.
 */
package group.pals.android.lib.ui.lockpattern.util;

public class InvalidEncrypterException extends RuntimeException {
    public InvalidEncrypterException() {
        super("invalid pattern encrypter");
    }
}
