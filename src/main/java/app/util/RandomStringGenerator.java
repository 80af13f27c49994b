/*
 * Produces random strings of a fixed length drawn from a given set of characters. By default it
 * makes 21-character alphanumeric strings from SecureRandom.
 */
package app.util;

import java.security.SecureRandom;
import java.util.Locale;
import java.util.Random;

import java.util.Objects;

public class RandomStringGenerator {
	/**
	 * Locale.ROOT keeps the lowercase letters independent of the device locale, for example in
	 * Turkish.
	 */
	public static final String LOWERCASE_ALPHABET = "ABCDEFGHIJKLMNOPQRSTUVWXYZ".toLowerCase(Locale.ROOT);
	public static final String ALPHANUMERIC = "ABCDEFGHIJKLMNOPQRSTUVWXYZ" + LOWERCASE_ALPHABET + "0123456789";

	private final Random random;
	private final char[] symbols;
	private final char[] buffer;

	/**
	 * Requires a length of at least 1, at least two symbols and a non-null Random, otherwise it
	 * throws.
	 */
	public RandomStringGenerator(int length, Random random, String symbols) {
		if (length < 1) throw new IllegalArgumentException();
		if (symbols.length() < 2) throw new IllegalArgumentException();
		this.random = Objects.requireNonNull(random);
		this.symbols = symbols.toCharArray();
		this.buffer = new char[length];
	}

	public RandomStringGenerator(int length, Random random) {
		this(length, random, ALPHANUMERIC);
	}

	public RandomStringGenerator(int length) {
		this(length, new SecureRandom());
	}

	public RandomStringGenerator() {
		this(21);
	}

	/**
	 * Each character is picked uniformly from symbols with nextInt. The buffer is reused on every
	 * call, so overlapping calls on one instance from several threads can mix their output.
	 */
	public String generate() {
		String rv;
		for(int idx = 0; idx < buffer.length; ++idx)
			buffer[idx] = symbols[random.nextInt(symbols.length)];
		rv = new String(buffer);
		return rv;
	}
}
