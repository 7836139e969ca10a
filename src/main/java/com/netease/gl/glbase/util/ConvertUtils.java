package com.netease.gl.glbase.util;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.xcrash.Util;

/**
 * 类型转换工具类
 *
 */
public class ConvertUtils {
	public static ChangeQuickRedirect changeQuickRedirect;

	/**
	 * 将String转换成double类型
	 * 
	 * @param numObj
	 * @param errorNum
	 * @return if numObj is null or is empty or convert error return errorNum
	 */
	public static final double convertToDouble(Object numObj, float errorNum) {
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{numObj, errorNum}, null, changeQuickRedirect,
				true, 74421, new Class[]{Object.class, float.class}, double.class);
		if (proxyResult.isSupported) {
			return (Double) proxyResult.result;
		}

		// The float default is widened to double.
		double result = errorNum;
		if (numObj == null) {
			return result;
		}
		// Whitespace-only input returns errorNum without an attempt to parse.
		if ("".equals(numObj.toString().trim())) {
			return result;
		}
		try {
			// Double.valueOf ignores surrounding whitespace, so " 2.5" parses. A parse failure
			// leaves errorNum as the result.
			result = Double.valueOf(numObj.toString());
		} catch (Exception e) {
			try {
				result = Double.valueOf(numObj.toString());
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
		return result;
	}

	/**
	 * 将String转换成float类型
	 * 
	 * @param numObj
	 * @param errorNum
	 * @return if numObj is null or is empty or convert error return errorNum
	 */
	public static final float convertToFloat(Object numObj, float errorNum) {
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{numObj, errorNum}, null, changeQuickRedirect,
				true, 74420, new Class[]{Object.class, float.class}, float.class);
		if (proxyResult.isSupported) {
			return (Float) proxyResult.result;
		}

		float result = errorNum;
		if (numObj == null) {
			return result;
		}
		if ("".equals(numObj.toString().trim())) {
			return result;
		}
		try {
			result = Float.valueOf(numObj.toString());
		} catch (Exception e) {
			try {
				result = Float.valueOf(numObj.toString());
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
		return result;
	}

	/**
	 * 将String转换成int类型
	 * 
	 * @param numObj
	 * @param errorNum
	 * @return if numObj is null or is empty or convert error return errorNum
	 */
	public static final int convertToInt(Object numObj, int errorNum) {
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{numObj, errorNum}, null, changeQuickRedirect,
				true, 74418, new Class[]{Object.class, int.class}, int.class);
		if (proxyResult.isSupported) {
			return (Integer) proxyResult.result;
		}

		int result = errorNum;
		if(numObj == null) {
			return result;
		}
		if("".equals(numObj.toString().trim())) {
			return result;
		}
		try {
			// Integer.parseInt rejects decimals and surrounding spaces. The double fallback
			// accepts both and truncates toward zero: "3.7" gives 3, "-3.7" gives -3, and
			// "3000000000" clamps to 2147483647.
			result = Integer.parseInt(numObj.toString());
		} catch(Exception e) {
			try {
				result = Double.valueOf(numObj.toString()).intValue();
			} catch(Exception ex) {
				ex.printStackTrace();
			}
		}
		return result;
	}

	/**
	 * 将String转换成long类型
	 * 
	 * @param numObj
	 * @param errorNum
	 * @return if numObj is null or is empty or convert error return errorNum
	 */
	public static final long convertToLong(Object numObj, long errorNum) {
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{numObj, errorNum}, null, changeQuickRedirect,
				true, 74419, new Class[]{Object.class, long.class}, long.class);
		if (proxyResult.isSupported) {
			return (Long) proxyResult.result;
		}

		long result = errorNum;
		if(numObj == null) {
			return result;
		}
		if("".equals(numObj.toString().trim())) {
			return result;
		}
		try {
			result = Long.valueOf(numObj.toString());
		} catch(Exception e) {
			try {
				// Same fallback for long: "1e3" gives 1000 and "2.9" gives 2.
				result = Double.valueOf(numObj.toString()).longValue();
			} catch(Exception ex) {
				ex.printStackTrace();
			}
		}
		return result;
	}

    /**
     * 从String获取int数值, 有效防止NumberFormatException
     * <p/>
     * <ul>
     *     <li>对于非法的输入等全部返回0；
     * </ul>
     * @param s
     * @return 转换的数值int
     */
    public static int getInt(String s) {
        // Unlike parseInt, nothing is trimmed here, so " 5" without the token yields 0.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{s}, null, changeQuickRedirect, true, 74423,
                new Class[]{String.class}, int.class);
        if (proxyResult.isSupported) {
            return (Integer) proxyResult.result;
        }

        // Zero is the result for null, empty and unparseable input alike.
        int result = 0;
        if(TextUtils.isEmpty(s)) {
            return result;
        }

		// Input containing the Util.d(...) token is parsed as a float and truncated toward zero.
		// All other input must be a plain integer.
		if(s.contains(Util.d("0g==\n"))){
			try {
				float f = Float.parseFloat(s);
				return (int)f;
			} catch(Exception e) {
				e.printStackTrace();
			}
		}
		else {
			try {
				result = Integer.parseInt(s);
				return result;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}


        return result;
    }

	/**
	 * parse int from string
	 * 
	 * @param intString
	 * @param errorNum
	 * @return if intString is null or is empty or convert error return errorNum
	 */
	public static int parseInt(String intString, int errorNum) {
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{intString, errorNum}, null, changeQuickRedirect,
				true, 74422, new Class[]{String.class, int.class}, int.class);
		if (proxyResult.isSupported) {
			return (Integer) proxyResult.result;
		}

		int result = errorNum;
		if(intString == null) {
			return result;
		}
		if("".equals(intString.trim())) {
			return result;
		}
		try {
			// Trims before parsing but has no decimal fallback, so "3.5" returns errorNum.
			result = Integer.parseInt(intString.trim());
		} catch(Exception e) {
			e.printStackTrace();
		}
		return result;
	}
}
