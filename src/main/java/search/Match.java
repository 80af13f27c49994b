/*
 * Immutable pair of offsets that TextMatcher builds for each occurrence; its length is end minus
 * start.
 */
package search;

/**
 * One occurrence of a pattern in a text: from start (inclusive) to end (exclusive).
 */
public final class Match {

	private final int start;
	private final int end;

	public Match(int start, int end) {
		this.start = start;
		this.end = end;
	}

	public int getStart() {
		return start;
	}

	public int getEnd() {
		return end;
	}
}
