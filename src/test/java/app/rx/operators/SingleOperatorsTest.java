/*
 * Checks the Single operators SingleSubscribeOn, SingleObserveOn and SingleMap, composed by hand.
 * Thread names show which scheduler runs each step. Errors from the source, and from a mapper that
 * returns null, must reach the observer.
 */
package app.rx.operators;

import static org.junit.Assert.assertTrue;

import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;
import java.io.IOException;
import java.util.concurrent.TimeUnit;
import org.junit.Test;

public class SingleOperatorsTest {

  private final Scheduler single = Schedulers.single();
  private final Scheduler computation = Schedulers.computation();

  @Test
  public void valueIsMadeOnTheSubscribeSchedulerAndMappedOnTheObserveScheduler() {
    Single<String> subscribedOn = new SingleSubscribeOn<>(
        Single.fromCallable(() -> Thread.currentThread().getName()), single);
    Single<String> mapped = new SingleMap<String, String>(
        new SingleObserveOn<>(subscribedOn, computation),
        name -> name + " then " + Thread.currentThread().getName());
    // RxJava's single and computation schedulers name their threads with these prefixes. The value
    // must therefore be made on the single scheduler and mapped on a computation thread.
    assertTrue(mapped.blockingGet().matches("RxSingleScheduler-\\d+ then RxComputationThreadPool-\\d+"));
  }

  @Test
  public void errorsReachTheObserver() {
    Single<String> failed = Single.error(new IOException("down"));
    new SingleSubscribeOn<>(new SingleObserveOn<>(failed, computation), single)
        .test().awaitDone(5, TimeUnit.SECONDS).assertError(IOException.class);
    new SingleMap<String, String>(Single.just("a"), s -> null)
        .test().assertError(NullPointerException.class);
  }
}
