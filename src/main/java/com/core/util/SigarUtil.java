/*
 * Derives a machine identifier from the first non-loopback network interface that reports a
 * hardware address, taking interfaces in enumeration order.
 */
package com.core.util;

import java.net.NetworkInterface;
import java.security.MessageDigest;
import java.util.Enumeration;

/** 机器标识 */
public class SigarUtil {

	/** 第一个有MAC地址的非回环网卡的MAC地址，MD5编码为十六进制 */
	public static String getEncodeMac() throws Exception {
		Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces();
		while (en.hasMoreElements()) {
			NetworkInterface ni = en.nextElement();
			byte[] mac = ni.getHardwareAddress();
			if (!ni.isLoopback() && mac != null && mac.length > 0) {
				StringBuilder sb = new StringBuilder();
				byte[] digest = MessageDigest.getInstance("MD5").digest(mac);
				for (int i = 0; i < digest.length; i++) {
					// Sixteen digest bytes give 32 uppercase hex characters, and a byte of -1
					// prints as FF.
					sb.append(String.format("%02X", digest[i]));
				}
				return sb.toString();
			}
		}
		throw new Exception("没有找到网卡地址！");
	}
}
