package app.security;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encrypts the keys and values of the encrypted preferences with AES under a key derived from a
 * secret. The encryption is deterministic (the same text gives the same cipher text), so that an
 * encrypted key finds its entry again.
 */
public class PrefsCipher {
    private final SecretKeySpec key;
    private final IvParameterSpec iv;

    public PrefsCipher(String secret) {
        byte[] digest;
        try {
            digest = MessageDigest.getInstance("SHA-256").digest(secret.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        key = new SecretKeySpec(Arrays.copyOf(digest, 16), "AES");
        iv = new IvParameterSpec(Arrays.copyOfRange(digest, 16, 32));
    }

    /** The Base64 cipher text of value; null stays null. */
    public String encrypt(String value) {
        if (value == null) {
            return null;
        }
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, key, iv);
            return Base64.getEncoder().encodeToString(cipher.doFinal(value.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The text of a cipher text that encrypt made; CipherException for anything else. */
    public String decrypt(String value) throws CipherException {
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, key, iv);
            return new String(cipher.doFinal(Base64.getDecoder().decode(value)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new CipherException("cannot decrypt the value", e);
        }
    }
}
