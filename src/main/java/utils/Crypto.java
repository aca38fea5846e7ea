package utils;

import java.security.GeneralSecurityException;

/**
 * Decoder of the app's hidden config address. The address and its key are not part of this
 * project, so nothing is decoded: the splash screen catches the failure and falls back.
 */
public class Crypto {

    /**
     * Always throws, whatever the input, so every caller must handle GeneralSecurityException.
     */
    public static String decrypt(String data) throws GeneralSecurityException {
        throw new GeneralSecurityException("The config address is not decoded here");
    }
}
