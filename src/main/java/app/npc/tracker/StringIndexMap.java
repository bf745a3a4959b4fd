/*
 * Builds a string-to-int map whose entries the constructor fills from two static tables made at
 * class load. intTable supplies both the slot indices and the stored values. stringTable supplies
 * the keys, each produced by one of three decoders: a repeating-key XOR over Base64 text, a cipher
 * keyed by the full digest of a passphrase, or DES keyed by the first eight digest bytes. Every
 * instance puts the same 31 pairs, so keys that decode equal, or null keys from failed decryption,
 * leave fewer entries.
 */
package app.npc.tracker;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

class StringIndexMap extends HashMap<String, Integer> {
	/**
	 * Keys for the constructor, indexed by intTable values and filled once at class load.
	 */
	private static String[] stringTable;
	private static int[] intTable;

	// Key is the digest of the passphrase, used whole
	private static String decryptWithHashKey(String str, String pass) {
		try {
			// The digest is used in full as the key, so its length must be one the chosen cipher
			// accepts.
			MessageDigest md = MessageDigest.getInstance("");
			SecretKeySpec secretKeySpec = new SecretKeySpec(md.digest(pass.getBytes(StandardCharsets.UTF_8)), "");
			Cipher cipher = Cipher.getInstance("");
			// intTable[3] is 2, the value of Cipher.DECRYPT_MODE, so the Base64-decoded input is
			// decrypted.
			cipher.init(intTable[3], secretKeySpec);
			return new String(cipher.doFinal(Base64.getDecoder().decode(str.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		} catch (Exception e) {
			// A failure is printed and turned into null, which becomes a null key in the map
			// rather than stopping class loading.
			e.printStackTrace();
			return null;
		}
	}

	static {
		// intTable must be built first, because initStringTable takes its array size and every
		// slot index from it.
		StringIndexMap.initIntTable();
		StringIndexMap.initStringTable();
	}

	private static void initIntTable() {
		intTable = new int[48];
		StringIndexMap.intTable[0] = 0;
		// Integer.MAX_VALUE; slot 6 holds one less.
		StringIndexMap.intTable[1] = 2_147_483_647;
		// String lengths give 1, 2 and 3 for slots 2, 3 and 4.
		StringIndexMap.intTable[2] = " ".length();
		StringIndexMap.intTable[3] = "  ".length();
		intTable[4] = "   ".length();
		intTable[5] = 4;
		intTable[6] = 2_147_483_646;
		intTable[7] = 5;
		intTable[8] = 6;
		intTable[9] = 7;
		intTable[10] = 8;
		intTable[11] = 1_750;
		intTable[12] = 9;
		intTable[13] = 17_500;
		intTable[14] = 10;
		intTable[15] = 118_000;
		intTable[16] = 11;
		intTable[17] = 99_000;
		intTable[18] = 12;
		intTable[19] = 75_000;
		intTable[20] = 13;
		intTable[21] = 9_999_999;
		intTable[22] = 14;
		intTable[23] = 9_999_998;
		intTable[24] = 15;
		intTable[25] = 9_999_997;
		intTable[26] = 16;
		intTable[27] = 9_999_996;
		intTable[28] = 17;
		intTable[29] = 100_000;
		intTable[30] = 18;
		intTable[31] = 19;
		intTable[32] = 20;
		intTable[33] = 21;
		intTable[34] = 22;
		intTable[35] = 23;
		intTable[36] = 24;
		intTable[37] = 130_000;
		intTable[38] = 25;
		intTable[39] = 26;
		intTable[40] = 27;
		intTable[41] = 117_000;
		intTable[42] = 28;
		intTable[43] = 29;
		intTable[44] = 85_000;
		intTable[45] = 30;
		intTable[46] = 20_000;
		intTable[47] = 31;
	}

	private static boolean isLessThan(int i, int len) {
		return i < len;
	}

	private static void initStringTable() {
		// intTable[47] is 31, and the indices used below are 0 through 30, each filled once.
		stringTable = new String[intTable[47]];
		StringIndexMap.stringTable[intTable[0]] = StringIndexMap.decodeXor("", "");
		stringTable[intTable[2]] = StringIndexMap.decodeXor("", "");
		stringTable[intTable[3]] = StringIndexMap.decryptWithHashKey("", "");
		stringTable[intTable[4]] = StringIndexMap.decryptDes("", "");
		stringTable[intTable[5]] = StringIndexMap.decryptWithHashKey("", "");
		stringTable[intTable[7]] = StringIndexMap.decryptWithHashKey("", "");
		stringTable[intTable[8]] = StringIndexMap.decryptDes("", "");
		stringTable[intTable[9]] = StringIndexMap.decryptWithHashKey("", "");
		stringTable[intTable[10]] = StringIndexMap.decryptDes("", "");
		stringTable[intTable[12]] = StringIndexMap.decodeXor("", "");
		stringTable[intTable[14]] = StringIndexMap.decryptDes("", "");
		stringTable[intTable[16]] = StringIndexMap.decryptWithHashKey("", "");
		stringTable[intTable[18]] = StringIndexMap.decryptWithHashKey("", "");
		stringTable[intTable[20]] = StringIndexMap.decodeXor("", "");
		stringTable[intTable[22]] = StringIndexMap.decryptWithHashKey("", "");
		stringTable[intTable[24]] = StringIndexMap.decryptWithHashKey("", "");
		stringTable[intTable[26]] = StringIndexMap.decryptWithHashKey("", "");
		stringTable[intTable[28]] = StringIndexMap.decryptWithHashKey("", "");
		stringTable[intTable[30]] = StringIndexMap.decryptWithHashKey("", "");
		stringTable[intTable[31]] = StringIndexMap.decodeXor("", "");
		stringTable[intTable[32]] = StringIndexMap.decryptDes("", "");
		stringTable[intTable[33]] = StringIndexMap.decryptWithHashKey("", "");
		stringTable[intTable[34]] = StringIndexMap.decodeXor("", "");
		stringTable[intTable[35]] = StringIndexMap.decryptDes("", "");
		stringTable[intTable[36]] = StringIndexMap.decryptWithHashKey("", "");
		stringTable[intTable[38]] = StringIndexMap.decryptDes("", "");
		stringTable[intTable[39]] = StringIndexMap.decryptWithHashKey("", "");
		stringTable[intTable[40]] = StringIndexMap.decryptDes("", "");
		stringTable[intTable[42]] = StringIndexMap.decodeXor("", "");
		stringTable[intTable[43]] = StringIndexMap.decodeXor("", "");
		stringTable[intTable[45]] = StringIndexMap.decodeXor("", "");
	}

	private static String decryptDes(String str, String pass) {
		try {
			MessageDigest md = MessageDigest.getInstance("");
			byte[] digestOfPass = md.digest(pass.getBytes(StandardCharsets.UTF_8));
			// Copies the first intTable[10] digest bytes, which is 8, as the key; copyOf would pad
			// with zeros if the digest were shorter.
			byte[] tempkeyBytes = Arrays.copyOf(digestOfPass, intTable[10]);
			SecretKeySpec secretKeySpec = new SecretKeySpec(tempkeyBytes, "DES");
			Cipher cipher = Cipher.getInstance("DES");
			cipher.init(intTable[3], secretKeySpec);
			return new String(cipher.doFinal(Base64.getDecoder().decode(str.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	private static String decodeXor(String encoded, String key) {
		// The input is Base64-decoded and read as UTF-8 before the XOR, so the loop works on
		// chars, not bytes.
		encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
		StringBuilder builder = new StringBuilder();
		char[] keyChars = key.toCharArray();
		// Both counters start at intTable[0], which is 0; j indexes the key and i the text.
		int j = intTable[0];
		char[] chars = encoded.toCharArray();
		int n = chars.length;
		int i = intTable[0];
		while (StringIndexMap.isLessThan(i, n)) {
			char ch = chars[i];
			// Key chars repeat cyclically: with a three-char key, char 4 uses keyChars[1] since 4
			// % 3 is 1.
			builder.append((char) (ch ^ keyChars[j++ % keyChars.length]));
			i++;
		}
		return String.valueOf(builder);
	}

	/**
	 * Each key slot pairs with a value from intTable. Slots 0 to 3 get Integer.MAX_VALUE, 4 to 6
	 * get one less, slot 7 gets 1, and later slots get the listed thousands. Several values are
	 * shared, such as 100000 for slots 17 through 23 and 130000 for 24 through 26.
	 */
	StringIndexMap() {
		put(StringIndexMap.stringTable[intTable[0]], intTable[1]);
		put(StringIndexMap.stringTable[intTable[2]], intTable[1]);
		put(StringIndexMap.stringTable[intTable[3]], intTable[1]);
		put(StringIndexMap.stringTable[intTable[4]], intTable[1]);
		put(StringIndexMap.stringTable[intTable[5]], intTable[6]);
		put(StringIndexMap.stringTable[intTable[7]], intTable[6]);
		put(StringIndexMap.stringTable[intTable[8]], intTable[6]);
		put(StringIndexMap.stringTable[intTable[9]], intTable[2]);
		put(StringIndexMap.stringTable[intTable[10]], intTable[11]);
		put(StringIndexMap.stringTable[intTable[12]], intTable[13]);
		put(StringIndexMap.stringTable[intTable[14]], intTable[15]);
		put(StringIndexMap.stringTable[intTable[16]], intTable[17]);
		put(StringIndexMap.stringTable[intTable[18]], intTable[19]);
		put(StringIndexMap.stringTable[intTable[20]], intTable[21]);
		put(StringIndexMap.stringTable[intTable[22]], intTable[23]);
		put(StringIndexMap.stringTable[intTable[24]], intTable[25]);
		put(StringIndexMap.stringTable[intTable[26]], intTable[27]);
		put(StringIndexMap.stringTable[intTable[28]], intTable[29]);
		put(StringIndexMap.stringTable[intTable[30]], intTable[29]);
		put(StringIndexMap.stringTable[intTable[31]], intTable[29]);
		put(StringIndexMap.stringTable[intTable[32]], intTable[29]);
		put(StringIndexMap.stringTable[intTable[33]], intTable[29]);
		put(StringIndexMap.stringTable[intTable[34]], intTable[29]);
		put(StringIndexMap.stringTable[intTable[35]], intTable[29]);
		put(StringIndexMap.stringTable[intTable[36]], intTable[37]);
		put(StringIndexMap.stringTable[intTable[38]], intTable[37]);
		put(StringIndexMap.stringTable[intTable[39]], intTable[37]);
		put(StringIndexMap.stringTable[intTable[40]], intTable[41]);
		// Reuses intTable[17], so slots 11 and 28 both map to 99000.
		put(StringIndexMap.stringTable[intTable[42]], intTable[17]);
		put(StringIndexMap.stringTable[intTable[43]], intTable[44]);
		put(StringIndexMap.stringTable[intTable[45]], intTable[46]);
	}
}
