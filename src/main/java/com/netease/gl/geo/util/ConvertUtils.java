/*
 * Converts objects or strings to int, long, float or double without throwing: null input, blank
 * text and unparsable values all yield the caller's default. Values are parsed from their toString
 * form. The int and long conversions fall back to parsing a double and truncating it toward zero,
 * so they accept fractional and exponent text. When the last parse attempt fails, its stack trace
 * is printed before the default is returned.
 */
package com.netease.gl.geo.util;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class ConvertUtils {
    /**
     * Passed to PatchProxy.proxy by every method; a supported result short-circuits the
     * conversion.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public static final int convertToInt(Object value, int defaultValue) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{value, Integer.valueOf(defaultValue)}, null, ConvertUtils.changeQuickRedirect, true, 73012, new Class[]{Object.class, Integer.TYPE}, Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        } else if (value == null) {
            return defaultValue;
        } else {
            // The blank test trims the text, but the parse below does not. " 12" therefore fails
            // Integer.parseInt and is then read by Double.valueOf, which ignores surrounding
            // whitespace, giving 12.
            if ("".equals(value.toString().trim())) {
                return defaultValue;
            }
            try {
                return Integer.parseInt(value.toString());
            }catch (Exception e){
                try {
                    // Example: "3.9" fails parseInt, parses here as 3.9 and truncates to 3, and
                    // "-3.9" gives -3. Out-of-range values saturate, so "1e10" becomes
                    // Integer.MAX_VALUE.
                    return (int) Double.valueOf(value.toString()).doubleValue();

                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }

            return defaultValue;
        }
    }

    public static final long convertToLong(Object value, long defaultValue) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{value, Long.valueOf(defaultValue)}, null, ConvertUtils.changeQuickRedirect, true, 73013, new Class[]{Object.class, Long.TYPE}, Long.TYPE);
        if (result.isSupported) {
            return ((Long) result.result).longValue();
        } else if (value == null) {
            return defaultValue;
        } else {
            if("".equals(value.toString().trim()))
            {
                return defaultValue;
            }
            try {
                // Long.valueOf accepts only whole-number text, so "12.7" reaches the fallback
                // below.
                return Long.valueOf(value.toString()).longValue();
            } catch (Exception ex) {
                try {
                    // Same truncation as the int case: "12.7" becomes 12, and "9.3e18" clamps to
                    // Long.MAX_VALUE.
                    return (long)Double.valueOf(value.toString()).doubleValue();
                }catch (Exception ex1){
                    ex1.printStackTrace();
                }
            }
            return defaultValue;
        }
    }

    public static final float convertToFloat(Object value, float defaultValue) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{value, new Float(defaultValue)}, null, ConvertUtils.changeQuickRedirect, true, 73014, new Class[]{Object.class, Float.TYPE}, Float.TYPE);
        if (result.isSupported) {
            return ((Float) result.result).floatValue();
        } else if (value == null) {
            return defaultValue;
        } else {
            if("".equals(value.toString().trim()))
            {
                return defaultValue;
            }
            try {
                // Float.valueOf accepts decimal and exponent forms, so "1.5e2" gives 150.0. Text
                // it rejects ends at the default below.
                return Float.valueOf(value.toString()).floatValue();
            } catch (Exception ex) {
                try {
                    return Float.valueOf(value.toString()).floatValue();
                }catch (Exception ex1){
                    ex1.printStackTrace();
                }
            }
            return defaultValue;

        }
    }

    /**
     * The default arrives as a float and is widened to double on every return path, so 2.5f comes
     * back as 2.5.
     */
    public static final double convertToDouble(Object value, float defaultValue) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{value, new Float(defaultValue)}, null, ConvertUtils.changeQuickRedirect, true, 73015, new Class[]{Object.class, Float.TYPE}, Double.TYPE);
        if (result.isSupported) {
            return ((Double) result.result).doubleValue();
        } else if (value == null) {
            return (double) defaultValue;
        } else {
            if("".equals(value.toString().trim()))
            {
                return defaultValue;
            }
            try {
                // Double.valueOf trims whitespace and accepts exponent text, so " 1e3 " gives
                // 1000.0.
                return Double.valueOf(value.toString()).doubleValue();
            } catch (Exception ex) {
                try {
                    return Double.valueOf(value.toString()).doubleValue();
                }catch (Exception ex1){
                    ex1.printStackTrace();
                }
            }
            return (double) defaultValue;
        }
    }

    /**
     * Unlike convertToInt, this trims before parsing and has no decimal fallback. " 42 " gives 42,
     * while "4.2" prints a stack trace and returns defValue. Null or blank text returns defValue
     * without a trace.
     */
    public static int parseInt(String str, int defValue) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{str, Integer.valueOf(defValue)}, null, ConvertUtils.changeQuickRedirect, true, 73016, new Class[]{String.class, Integer.TYPE}, Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        } if(str!=null&&!"".equals(str.trim())) {

            try {
                return Integer.parseInt(str.trim());
            }catch (Exception ex){
                ex.printStackTrace();
            }

        }
        return defValue;
    }
}
