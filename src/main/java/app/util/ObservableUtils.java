package app.util;

import io.reactivex.Observable;
import w1.d_2;

public class ObservableUtils {

	/**
	 * A present value becomes Source.just(value), and an absent one becomes Source.empty().
	 */
	public static <T> Observable<T> toSingleSubject(d_2<T> value) {
		return value.map(Observable::just)
				.orElse(Observable.empty());
	}
}
