package app.util;

import reactive.Source;
import w1.d_2;

public class ObservableUtils {

	/**
	 * A present value becomes Source.just(value), and an absent one becomes Source.empty().
	 */
	public static <T> Source<T> toSingleSubject(d_2<T> value) {
		return value.map(Source::just)
				.orElse(Source.empty());
	}
}
