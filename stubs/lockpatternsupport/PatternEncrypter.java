/*
 * Stand-in for the lock-pattern library's pattern encrypter interface: turns a pattern into the
 * characters stored for it, and back.
 */
package lockpatternsupport;

import android.content.Context;

import group.pals.android.lib.ui.lockpattern.widget.LockPatternView;

import java.util.List;

public interface PatternEncrypter {
    char[] encrypt(Context context, List<LockPatternView.Cell> pattern);

    List<LockPatternView.Cell> decrypt(Context context, char[] encryptedPattern);
}
