/*
 * Checks and stores settings for random character sequences: a Random, the allowed symbols as a
 * char array, and a buffer of the given length. Lengths under one and alphabets under two
 * characters throw IllegalArgumentException.
 */
package app.stickers.ui;

import java.util.Locale;
import java.util.Random;

public class RandomIdGenerator {
    public final Random random;
    public final char[] symbols;
    public final char[] buffer;

    /**
     * Locale.ROOT keeps the lowercasing the same whatever the device locale.
     */
    public static final String LOWER_ALPHABET = "ABCDEFGHIJKLMNOPQRSTUVWXYZ".toLowerCase(Locale.ROOT);

    public RandomIdGenerator (int length, Random r, String symbolAlphabet) {
        if (length < 1) {
            throw new IllegalArgumentException();
        }

        if (symbolAlphabet.length() < 2) {
            throw new IllegalArgumentException();
        }

        random = r;
        symbols = symbolAlphabet.toCharArray();
        buffer = new char[length];

    }


}
