/*
 * A name-to-value map that fills itself in its constructor with ten entries, each keyed by a name
 * decoded at class load and valued from the index table. The static initializer runs initConstants
 * before initItemNames because the name array's size and slot indices come from constants, and
 * both finish before any constructor can read them. Values fall from 22 to 8: the first three
 * names get 22, the next five get 20, 18, 16, 14 and 11, and the last two get 8.
 */
package app.npc.tracker;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

class ItemValueTable extends HashMap<String, Integer>
{
    private final PriorityItemFinder source;
    // Index and value lookup table used by this class
    private static int[] constants;
    // Item names decoded once at class load
    private static String[] itemNames;
    static
    {
        initConstants();
        initItemNames();
    }
    /**
     * Entries go in by name index 0 to 9; if two decoded names were equal the later put would
     * replace the earlier value, and a decoder that returned null would add a null key, which
     * HashMap accepts.
     */
    ItemValueTable(PriorityItemFinder source)
    {
        super();
        this.source = source;
        put(itemNames[constants[0]], constants[1]);
        put(itemNames[constants[2]], constants[1]);
        put(itemNames[constants[3]], constants[1]);
        put(itemNames[constants[4]], constants[5]);
        put(itemNames[constants[6]], constants[7]);
        put(itemNames[constants[8]], constants[9]);
        put(itemNames[constants[10]], constants[11]);
        put(itemNames[constants[12]], constants[13]);
        put(itemNames[constants[14]], constants[14]);
        put(itemNames[constants[15]], constants[14]);
    }

    private static void initConstants() {
        // Seventeen slots that double as name indices (0 to 9) and values (22 down to 8); 8 also
        // sets the DES key length and 10 the name array size, and the string lengths give 1, 2 and
        // 3.
        constants = new int[17];
        constants[0] = 0;
        constants[1] = 22;
        constants[2] = " ".length();
        constants[3] = "  ".length();
        constants[4] = "   ".length();
        constants[5] = 20;
        constants[6] = 4;
        constants[7] = 18;
        constants[8] = 5;
        constants[9] = 16;
        constants[10] = 6;
        constants[11] = 14;
        constants[12] = 7;
        constants[13] = 11;
        constants[14] = 8;
        constants[15] = 9;
        constants[16] = 10;
    }

    /**
     * On any exception the stack trace is printed and the method falls through to return null,
     * which leaves that name slot null.
     */
    private static String decryptAes(String enc, String password) {
        try {
            SecretKeySpec secretKey = new SecretKeySpec(MessageDigest.getInstance("").digest(password.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(Cipher.DECRYPT_MODE, secretKey);
            return new String(cipher.doFinal(Base64.getDecoder().decode(enc.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private static boolean isLess(int n, int n2) {
        return n < n2;
    }

    private static String decryptDes(String enc, String password) {
        try {
            // Only the first 8 digest bytes (constants[14]) are kept, the key length DES requires.
            SecretKeySpec secretKey = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(password.getBytes(StandardCharsets.UTF_8)), constants[14]), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.DECRYPT_MODE, secretKey);
            return new String(cipher.doFinal(Base64.getDecoder().decode(enc.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private static void initItemNames() {
        // constants[16] is 10, one slot per map entry, and the slots are addressed through the
        // index table rather than directly.
        itemNames = new String[constants[16]];
        itemNames[constants[0]] = decodeXor("", "");
        itemNames[constants[2]] = decryptAes("", "");
        itemNames[constants[3]] = decryptAes("", "");
        itemNames[constants[4]] = decryptAes("", "");
        itemNames[constants[6]] = decodeXor("", "");
        itemNames[constants[8]] = decodeXor("", "");
        itemNames[constants[10]] = decryptDes("", "");
        itemNames[constants[12]] = decryptDes("", "");
        itemNames[constants[14]] = decryptDes("", "");
        itemNames[constants[15]] = decodeXor("", "");
    }

    /**
     * Character i of the decoded text is XORed with key character i modulo the key length, so a
     * key shorter than the text repeats from its start.
     */
    private static String decodeXor(String enc, String key) {
        String cipheredText = new String(Base64.getDecoder().decode(enc.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder uncipheredText = new StringBuilder();
        int j = constants[0];
        char[] keyArray = key.toCharArray();
        char[] cipheredTextArray = cipheredText.toCharArray();
        int length = cipheredTextArray.length;
        int i = constants[0];
        while (isLess(i, length)) {
            uncipheredText.append((char)(cipheredTextArray[i] ^ keyArray[j % keyArray.length]));
            ++j;
            ++i;
        }
        return String.valueOf(uncipheredText);
    }
}
