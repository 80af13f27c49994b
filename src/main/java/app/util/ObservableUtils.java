/*
 * Converts an Optional into an Observable that emits its value once, or only completes when empty.
 */
package app.util;

import com.annimon.stream.Optional;
import io.reactivex.Observable;

public class ObservableUtils {

	public static <T> Observable<T> toSingleSubject(Optional<T> value) {
		return value.map(Observable::just)
				.orElse(Observable.empty());
	}
}
