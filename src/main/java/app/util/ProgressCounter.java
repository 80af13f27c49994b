/*
 * Counts finished steps against a fixed total and reports whole percent, for example 1 of 3 gives
 * 33.
 */
package app.util;

public class ProgressCounter {
	private int count = 0;
	private int total;

	public ProgressCounter(int total) {
		this.total = total;
	}

	public int getPercent() {
		return count * 100 / total;
	}

	public void increment() {
		count++;
	}
}
