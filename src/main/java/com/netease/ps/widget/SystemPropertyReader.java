/*
 * Looks up a key in /system/build.prop, reading the whole file once under a class lock and caching
 * its text in a static field. Each lookup compiles a multiline regex for the key, and isMIUIv5
 * combines two lookups.
 */
package com.netease.ps.widget;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SystemPropertyReader {
    /**
     * Stays null until a read succeeds, so after a failed read later calls try again.
     */
    private static String sSysPropContent;

    public static final String getProp(String prop) {
        String value = null;

        synchronized (SystemPropertyReader.class) {
            if (sSysPropContent == null) {
                byte[] buffer = new byte[32767];
                File f = new File("/system/build.prop");

                if (!f.exists() || !f.canRead()) {
                    return null;
                }

                FileInputStream fis = null;

                try {
                    fis = new FileInputStream(f);
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    int n;
                    while ((n = fis.read(buffer)) != -1) {
                        out.write(buffer, 0, n);
                    }
                    sSysPropContent = out.toString();
                    fis.close();
                } catch (FileNotFoundException e) {
                    Logging.logStackTrace(e);
                } catch (IOException e) {
                    Logging.logStackTrace(e);
                    if (fis != null) {
                        try {
                            fis.close();
                        } catch (IOException e1) {
                            Logging.logStackTrace(e1);
                        }
                    }
                }

                if (sSysPropContent == null) {
                    return null;
                }
            }
        }

        // Escapes dots so they match literally; no other regex characters in the key are escaped.
        prop = prop.replaceAll("\\.", "\\\\.");
        // For the line "a.b = x  # note", group 1 is "x": the lazy capture stops before trailing
        // spaces and any # comment, and find returns the first matching line.
        String expr = "^\\s*" + prop + "\\s*=\\s*([^#\n]*?)\\s*(#[^\n]*)?$";
        Pattern p = Pattern.compile(expr, Pattern.UNIX_LINES + Pattern.MULTILINE);
        Matcher m = p.matcher(sSysPropContent);

        if (m.find()) {
            value = m.group(1);
        }

        return value;
    }

    public static final boolean isMIUIv5() {
        String versionCode = getProp("ro.miui.ui.version.code");
        String versionName = getProp("ro.miui.ui.version.name");

        // True only when both properties exist and the name is exactly "V5".
        return versionCode != null && versionName != null && versionName.equals("V5");
    }
}
