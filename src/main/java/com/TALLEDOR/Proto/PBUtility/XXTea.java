/*
 * Encrypts and decrypts bytes with XXTEA over 32-bit little-endian words. Encryption packs the
 * plaintext into words, appends its byte length as one extra word and enciphers the array in
 * place. Decryption runs the rounds backwards and uses that trailing word to cut the output back
 * to size.
 */
package com.TALLEDOR.Proto.PBUtility;

/**
 * XXTEA 加解密 (小端序, 128位密钥). 加密时把明文长度放在最后一个字,
 * 解密时据此截回原长; 长度不符 (密钥错或数据坏) 返回 null. 空数据原样返回空.
 */
public class XXTea {

	private static final int DELTA = 0x9E3779B9;

	public static byte[] XXTeaEncrypt(byte[] data, int len, byte[] key) {
		if (data == null) {
			return null;
		}
		if (len == 0) {
			return new byte[0];
		}
		int[] v = toInts(data, len, true);
		encrypt(v, toInts(key, 16, false));
		return toBytes(v, v.length * 4);
	}

	public static byte[] XXTeaDecrypt(byte[] data, int len, byte[] key) {
		if (data == null) {
			return null;
		}
		if (len == 0) {
			return new byte[0];
		}
		// Ciphertext is always whole words and at least two of them (data plus length), so
		// anything else cannot come from XXTeaEncrypt.
		if (len < 8 || (len & 3) != 0) {
			return null;
		}
		int[] v = toInts(data, len, false);
		decrypt(v, toInts(key, 16, false));
		int n = v[v.length - 1];
		int max = (v.length - 1) * 4;
		// Example: 5 plaintext bytes become 2 data words plus a length word, 12 bytes in all; on
		// decrypt max is 8, so only a stored length of 5 to 8 passes.
		if (n < max - 3 || n > max) {
			return null;
		}
		return toBytes(v, n);
	}

	private static int mx(int sum, int y, int z, int p, int e, int[] k) {
		return ((z >>> 5 ^ y << 2) + (y >>> 3 ^ z << 4)) ^ ((sum ^ y) + (k[(p & 3) ^ e] ^ z));
	}

	private static void encrypt(int[] v, int[] k) {
		int n = v.length - 1;
		int z = v[n], y, sum = 0, e, p;
		// Rounds are 6 + 52/(n+1): a 3-word array (n=2) gets 6 + 17 = 23 rounds. Decrypt starts
		// sum at 23*DELTA and subtracts DELTA until it reaches zero.
		for (int q = 6 + 52 / (n + 1); q > 0; q--) {
			sum += DELTA;
			e = sum >>> 2 & 3;
			for (p = 0; p < n; p++) {
				y = v[p + 1];
				z = v[p] += mx(sum, y, z, p, e, k);
			}
			y = v[0];
			z = v[n] += mx(sum, y, z, p, e, k);
		}
	}

	private static void decrypt(int[] v, int[] k) {
		int n = v.length - 1;
		int z, y = v[0], e, p;
		int sum = (6 + 52 / (n + 1)) * DELTA;
		while (sum != 0) {
			e = sum >>> 2 & 3;
			for (p = n; p > 0; p--) {
				z = v[p - 1];
				y = v[p] -= mx(sum, y, z, p, e, k);
			}
			z = v[n];
			y = v[0] -= mx(sum, y, z, p, e, k);
			sum -= DELTA;
		}
	}

	// 字节转小端整型数组, withLength 时末尾追加原长度; 不足的字节按0补齐
	private static int[] toInts(byte[] b, int len, boolean withLength) {
		int n = (len + 3) >>> 2;
		int[] v = new int[withLength ? n + 1 : n];
		for (int i = 0; i < len && i < b.length; i++) {
			v[i >>> 2] |= (b[i] & 0xff) << ((i & 3) << 3);
		}
		if (withLength) {
			v[n] = len;
		}
		return v;
	}

	private static byte[] toBytes(int[] v, int len) {
		byte[] b = new byte[len];
		for (int i = 0; i < len; i++) {
			b[i] = (byte) (v[i >>> 2] >>> ((i & 3) << 3));
		}
		return b;
	}
}
