package info.ishared.erjijzs.util;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * The encoding of the content database's text fields: AES (ECB, PKCS5 padding) with the app's
 * key, as Base64. It is deterministic, so an encrypted value can be compared in SQL. decrypt
 * throws on a value that was not encrypted this way.
 */
public class CryptoUtility {

    private static final SecretKeySpec KEY = new SecretKeySpec(
            "info.ishared.erj".getBytes(StandardCharsets.UTF_8), "AES");

    public static String encrypt(String value) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, KEY);
        return Base64.getEncoder().encodeToString(cipher.doFinal(value.getBytes(StandardCharsets.UTF_8)));
    }

    public static String decrypt(String value) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, KEY);
        return new String(cipher.doFinal(Base64.getDecoder().decode(value)), StandardCharsets.UTF_8);
    }
}
