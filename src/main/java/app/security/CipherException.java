package app.security;

/** A value that could not be encrypted or decrypted. */
public class CipherException extends Exception {
    public CipherException(String message, Throwable cause) {
        super(message, cause);
    }
}
