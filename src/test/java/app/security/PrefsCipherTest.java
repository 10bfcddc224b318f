package app.security;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;

public class PrefsCipherTest {
    @Test
    public void encryptsTheSameTextAlikeAndDecryptsIt() throws CipherException {
        PrefsCipher cipher = new PrefsCipher("secret");
        String key = cipher.encrypt("token");
        assertNotEquals("token", key);
        assertEquals(key, cipher.encrypt("token"));
        assertEquals("token", cipher.decrypt(key));
    }

    @Test(expected = CipherException.class)
    public void valueOfAnotherSecretCannotBeDecrypted() throws CipherException {
        new PrefsCipher("secret").decrypt(new PrefsCipher("other").encrypt("token"));
    }
}
