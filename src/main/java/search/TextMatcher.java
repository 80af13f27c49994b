/*
 * Holds one text and scans it with String.indexOf for each pattern it is given, returning a new
 * list on every call.
 */
package search;

import java.util.ArrayList;
import java.util.List;

/**
 * Finds the occurrences of a pattern in one text.
 */
public final class TextMatcher {

	private final String text;

	public TextMatcher(String text) {
		this.text = text;
	}

	/**
	 * Every occurrence, left to right and not overlapping.
	 */
	public Iterable<Match> findAll(String pattern) {
		List<Match> matches = new ArrayList<>();
		// Each search resumes at the end of the last match, which keeps matches apart. For
		// example, "aa" in "aaaa" gives starts 0 and 2, not 1.
		for (int start = text.indexOf(pattern); start >= 0;
				start = text.indexOf(pattern, start + Math.max(1, pattern.length()))) {
			matches.add(new Match(start, start + pattern.length()));
		}
		return matches;
	}
}
