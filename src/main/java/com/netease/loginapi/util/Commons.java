/*
 * Static helpers for validating and converting strings, testing arrays, collections and maps for
 * emptiness, parsing query strings, URL-encoding, and building code-to-message tables. Bad input
 * mostly yields a default, false, null or an empty value; errorMessageMap is the exception and
 * throws on malformed items. notEmpty and notNull are the shared checks that containEmpty,
 * classInstanceOf, findURLQueryParam and parseURLQueryParam build on.
 */
package com.netease.loginapi.util;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;

import com.netease.loginapi.expose.MethodReserved;

import java.net.URLEncoder;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

public class Commons implements MethodReserved {

	/**
	 * 校验邮箱
	 *
	 * @param email
	 * @return
	 */
	public static boolean verifyEmail(String email) {
		return email == null ? false : Pattern.compile(
				"([0-9a-zA-Z_])+(\\.[0-9a-zA-Z_]+)*@([0-9a-zA-Z])+(\\.[a-zA-Z0-9]+)+").matcher(email).matches();
	}

	/**
	 * 将不可见的特殊字符去掉，并返回
	 *
	 * @param str
	 * @return 去特殊字符后的字符串
	 */
	public static String delHiddenStr(String str) {
		// Because \s already covers tab, CR and LF, every whitespace character is stripped, e.g. "
		// a\tb\n" becomes "ab".
		Pattern p = Pattern.compile("\\s*|\t|\r|\n");
		Matcher m = p.matcher(str);
		return m.replaceAll("");
	}

	/**
	 * 将字符串转换为其它类型，如果字符串为空则返回默认值
	 *
	 * @param str 目标字符串
	 * @param def 默认值
	 *
	 * @return
	 */
	public static boolean asBool(String str, boolean def) {
		// Only "true" or "false" in any case are recognised; "TRUE" gives true, while null, empty
		// or "yes" give def.
		try {
			if (!TextUtils.isEmpty(str)) {
				if ("true".equalsIgnoreCase(str)) {
					return true;
				} else if ("false".equalsIgnoreCase(str)) {
					return false;
				}
			}
		} catch (Exception ex) {
			return def;
		}
		return def;
	}

	public static double asDouble(String str, double def) {
		try {
			// Null, blank or unparsable text makes valueOf throw, and the catch returns def.
			return Double.valueOf(str);
		} catch (Exception ex) {
			return def;
		}
	}

	public static float asFloat(String str, float def) {
		try {
			return Float.valueOf(str);
		} catch (Exception ex) {
			return def;
		}
	}

	public static int asInt(String str, int def) {
		try {
			// Out-of-range text such as "3000000000" also throws, so it yields def.
			return Integer.valueOf(str);
		} catch (Exception ex) {
			return def;
		}
	}

	public static long asLong(String str, long def) {
		try {
			return Long.valueOf(str);
		} catch (Exception ex) {
			return def;
		}
	}

	/**
	 * 判断 Class 与 基类的关系是否为继承关系
	 *
	 * @param clazz
	 * @param superClazz
	 * @return
	 */
	public static boolean classInstanceOf(Class<?> clazz, Class<?> superClazz) {
		// Also true when both are the same class or when clazz implements the interface
		// superClazz; false if either is null.
		return notNull(clazz, superClazz) ? superClazz
				.isAssignableFrom(clazz) : false;
	}

	/**
	 * 判断对象数组中是否有空对象
	 *
	 * NOTE: 只会对String 以及 Null 作出判断.
	 *
	 * @param tokens
	 *            判空对象
	 *
	 * @return 是否存在空对象
	 */
	public static boolean containEmpty(Object... tokens) {
		// Only null and empty Strings count as empty; an empty collection passed in does not.
		return !notEmpty(tokens);
	}

	/**
	 * 找出指定 key 在 url 中参数值
	 *
	 * @param url
	 * @param key
	 * @return
	 */
	public static String findURLQueryParam(String url, String key) {
		// Returns null when url or key is null or empty, and also when the key is absent from the
		// parsed map.
		return !notEmpty(url, key) ? null : parseURLQueryParam(url).get(key);
	}

	/**
	 * int数值是否在指定的数值数组中
	 *
	 * @param src
	 * @param target
	 * @return
	 */
	public static boolean inArray(int src, int[] target) {
		boolean contain = false;
		if (target != null) {
			for (int value : target) {
				if (src == value) {
					contain = true;
					break;
				}
			}
		}
		return contain;
	}

	/**
	 * 目标对象是否在数组中
	 *
	 * @param src
	 * @param target
	 * @return
	 */
	public static <T> boolean inArray(T src, T[] target) {
		boolean contain = false;
		if (target != null && src != null) {
			for (T elem : target) {
				if (src.equals(elem)) {
					contain = true;
					break;
				}
			}
		}
		return contain;
	}

	/**
	 * 目标元素 src 在数组中的位置，如果不在数组中则返回 -1
	 *
	 * @param target
	 * @param src
	 * @return
	 */
	public static <T> int indexInArray(T[] target, T src) {
		// Neither target nor src may be null because the loop dereferences both, though an empty
		// target returns -1 without touching src.
		int index = 0;
		for (T elem : target) {
			if (src.equals(elem)) {
				return index;
			}
			index++;
		}
		return -1;
	}

	/**
	 * 检查集合是否为空
	 *
	 * @param collection
	 * @return
	 */
	public static boolean isCollectionEmpty(Collection collection) {
		return collection == null || collection.size() == 0;
	}

	/**
	 * 检查 Map 是否为空
	 *
	 * @param map
	 * @return
	 */
	public static boolean isMapEmpty(Map map) {
		return map == null || map.size() == 0;
	}

	/**
	 * 获取json的数据
	 *
	 * @param json
	 *            原始json
	 * @param key
	 *            需要获取的数据key
	 *
	 * @return 对应key的数值
	 */
	public static Object jsonValue(JSONObject json, String key) {
		Object value = "";
		try {
			// JSONObject.get throws when the key is missing, and a null json throws too; either
			// way the "" default is returned.
			value = json.get(key);
		} catch (Exception e) {
		}
		return value;
	}

	/**
	 * 有一个为空则返回false
	 *
	 * 所谓为空就是指null或者String 为 empty
	 *
	 * @param objs
	 * @return
	 */
	public static boolean notEmpty(Object... objs) {
		for (Object obj : objs) {
			if (obj == null) {
				return false;
			}
			if (obj instanceof String && TextUtils.isEmpty((String) obj)) {
				return false;
			}
		}
		return true;
	}

	/**
	 * 判断是否存在空对象
	 *
	 * @param objs
	 *
	 * @return 如果都不是空对象，则返回true; 反之，则为false
	 */
	public static boolean notNull(Object... objs) {
		for (Object object : objs) {
			if (object == null) {
				return false;
			}
		}

		return true;
	}

	/**
	 * 对url中的参数进行解析
	 *
	 * @param url
	 *
	 * @return
	 */
	public static Map<String, String> parseURLQueryParam(String url) {
		Map<String, String> params = null;
		if (!notEmpty(url)) {
			params = new HashMap<String, String>();
		} else {
			// The whole string is split, so it should hold only the query part: "a=1&b&c=x=y"
			// gives {a=1, b=""}, and c is skipped for having three tokens. Values are not
			// URL-decoded, and a repeated key keeps its last value.
			String[] kvs = url.split("&");
			params = new HashMap<String, String>(kvs.length);
			String val;
			for (String kv : kvs) {
				String[] token = kv.split("=");
				if (token.length == 2) {
					val = token[1];
				} else if (token.length == 1) {
					// split drops trailing empty strings, so both "b" and "b=" end up here with an
					// empty value.
					val = "";
				} else continue;
				params.put(token[0], val);
			}
		}
		return params;
	}

	/**
	 * 安全的URL编码
	 *
	 * @param url
	 *
	 * @return 如果编码错误，则返回空字符串
	 */
	public static String safeURLEncode(String url) {
		String encode = "";
		try {
			// Null input returns null, and an encoding failure leaves "". Form encoding turns a
			// space into "+".
			encode = url == null ? null : URLEncoder.encode(url, "UTF-8");
		} catch (Exception e) {
		}
		return encode;
	}

	@SuppressWarnings("unchecked")
	public static SparseArray<String> errorMessageMap(Context context, int... resIds) {
		// Items look like "1001-Wrong password", giving key 1001 and value "Wrong password". Codes
		// are trimmed but messages are not, and a later duplicate code overwrites an earlier one.
		SparseArray<String> map = new SparseArray<String>();
		if(resIds != null) {
			for (int resId : resIds) {
				String[] messages = context.getResources().getStringArray(resId);
				if (messages != null) {
					for (String msg : messages) {
						// A message containing its own "-" splits into more than two parts and
						// throws below, as does an item with no "-".
						String[] parts = msg.split("-");
						if (parts.length == 2) {
							int code;
							try {
								code = Integer.valueOf(parts[0].trim());
							} catch (Exception e) {
								throw new NumberFormatException("Can not convert code " + parts[0] + " into integer");
							}
							map.put(code, parts[1]);
						} else {
							throw new RuntimeException("The format of error code&message array's item must be {code}-{message}");
						}
					}
				}
			}
		}
		return map;
	}

	/**
	 * 字符串不为空，如果为空，则返回空字符串""
	 *
	 * @param src
	 * @return
	 */
	public static String stringNotNull(String src) {
		return src == null ? "" : src;
	}

	/**
	 * 验证手机号是否符合密码中心登录限制条件(非空控制)
	 *
	 * @param mobileNumber	手机号
	 * @return
	 */
	public static boolean vertifyMobileNumber (String mobileNumber) {
		if (TextUtils.isEmpty(mobileNumber)) {
			return false;
		}
		return true;
	}

}
