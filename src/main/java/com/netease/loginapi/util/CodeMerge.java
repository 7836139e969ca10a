package com.netease.loginapi.util;

import com.netease.loginapi.expose.MethodReserved;

public class CodeMerge implements MethodReserved {
	/**
	 * 获取整型数据中保留的高16bit数值
	 *
	 * @param code
	 * @return
	 */
	public static int getHighCode(int code) {
		// The arithmetic shift keeps the sign, so a code with bit 31 set gives a negative high
		// value, e.g. 0x80000000 gives -32768.
		return (code & 0xffff0000) >> 16;
	}

	/**
	 * 获取整形数据中保留低16bit数值
	 *
	 * @param code
	 * @return
	 */
	public static int getLowCode(int code) {
		return code & 0x0000ffff;
	}

	/**
	 * 整型合并，将hight和low的值分别放到整数的高16bit和低16bit中
	 *
	 * @param high
	 * @param low
	 * @return
	 */
	public static int merge(int high, int low) {
		// low must lie in 0..65535, because any higher bits of low are ORed over the high part.
		return high << 16 | low;
	}

	/**
	 * 输出CodeMerge的描述
	 *
	 * @param code
	 * @return
	 */
	public static String toString(int code) {
		return Integer.toBinaryString(code) + "\n High:" + getHighCode(code)
				+ "\n Low:" + getLowCode(code);
	}
}
