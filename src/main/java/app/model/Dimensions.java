/*
 * Immutable pair of width and height. Equality and hashing use both values, and toString prints
 * them as width x height, for example "640x480".
 */
package app.model;

public final class Dimensions {

	private int width;
	private int height;

	@Override
	public boolean equals(Object o) {
		if (o instanceof Dimensions) {
			Dimensions d = (Dimensions) o;
			return width == d.width && height == d.height;
		}
		return false;
	}

	public int getHeight() {
		return height;
	}

	public int getWidth() {
		return width;
	}

	@Override
	public int hashCode() {
		// Weights width by a constant and adds height, so equal dimensions always hash alike.
		return 32713 * width + height;
	}

	@Override
	public String toString() {
		return width + "x" + height;
	}
}
