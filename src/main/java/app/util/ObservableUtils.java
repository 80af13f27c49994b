package app.util;

import io.reactivex.Observable;
import stream.Optional2;

public class ObservableUtils {

	/**
	 * A present value becomes Source.just(value), and an absent one becomes Source.empty().
	 */
	public static <T> Observable<T> toSingleSubject(Optional2<T> value) {
		return value.map(Observable::just)
				.orElse(Observable.empty());
	}
}
