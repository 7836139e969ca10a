/*
 * Stand-in for the lock-pattern library's pattern helpers (group.pals.android.lib.ui.lockpattern):
 * a random pattern of a given number of dots, and a pattern's SHA-1 digest (hex of the dots'
 * indices), the form the app stores and compares unencrypted patterns in.
 */
package group.pals.android.lib.ui.lockpattern.widget;

import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;

public class a_2 {
    private a_2() {
    }

    /** A random pattern of size distinct dots (at most the 9 the grid has). */
    public static ArrayList<LockPatternView.Cell> a(int size) {
        int n = Math.max(1, Math.min(size, LockPatternView.MATRIX_WIDTH * LockPatternView.MATRIX_WIDTH));
        List<Integer> ids = new ArrayList<>();
        for (int i = 0; i < LockPatternView.MATRIX_WIDTH * LockPatternView.MATRIX_WIDTH; i++) {
            ids.add(i);
        }
        SecureRandom random = new SecureRandom();
        ArrayList<LockPatternView.Cell> result = new ArrayList<>();
        for (int i = 0; i < n; i++) {
            result.add(LockPatternView.Cell.of(ids.remove(random.nextInt(ids.size()))));
        }
        return result;
    }

    /** The SHA-1 digest, in lower-case hex, of the pattern's dot indices as bytes. */
    public static String b(List<LockPatternView.Cell> pattern) {
        if (pattern == null) {
            return "";
        }
        byte[] bytes = new byte[pattern.size()];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) pattern.get(i).getId();
        }
        try {
            byte[] digest = MessageDigest.getInstance("SHA-1").digest(bytes);
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
