package app.rx.operators;

import static org.junit.Assert.assertTrue;

import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;
import java.io.IOException;
import java.util.concurrent.TimeUnit;
import ma.l_2;
import ma.m_2;
import org.junit.Test;

public class SingleOperatorsTest {

  private final l_2 single = new l_2(Schedulers.single());
  private final l_2 computation = new l_2(Schedulers.computation());

  @Test
  public void valueIsMadeOnTheSubscribeSchedulerAndMappedOnTheObserveScheduler() {
    m_2<String> subscribedOn = new ObservableSubscribeOn<>(
        m_2.wrap(Single.fromCallable(() -> Thread.currentThread().getName())), single);
    m_2<String> mapped = new ObservableMap<String, String>(
        new ObservableObserveOn<>(subscribedOn, computation),
        name -> name + " then " + Thread.currentThread().getName());
    assertTrue(mapped.blockingGet().matches("RxSingleScheduler-\\d+ then RxComputationThreadPool-\\d+"));
  }

  @Test
  public void errorsReachTheObserver() {
    m_2<String> failed = m_2.wrap(Single.error(new IOException("down")));
    new ObservableSubscribeOn<>(new ObservableObserveOn<>(failed, computation), single)
        .test().awaitDone(5, TimeUnit.SECONDS).assertError(IOException.class);
    new ObservableMap<String, String>(m_2.wrap(Single.just("a")), s -> null)
        .test().assertError(NullPointerException.class);
  }
}
