package rx.plugins;

import java.util.Objects;
import java.util.concurrent.Callable;

import io.reactivex.Scheduler;

import io.reactivex.exceptions.Exceptions;

import io.reactivex.functions.Function;

public final class SchedulerPlugins {

    private static volatile Function<Callable<Scheduler>, Scheduler> schedulerInitHandler;

    private static volatile Function<Scheduler, Scheduler> schedulerHandler;

    /**
     * Calls the associated hook function.
     * @param <T> the hook's input value type
     * @param <R> the hook's output value type
     * @param f the hook function
     * @param value the value passed to the hook
     * @return the value returned by the hook
     */
    static <T, R> R applyHandler(Function<T, R> f, T value) {
        // Any throwable from the hook, checked or not, goes through Exceptions.propagate and is
        // thrown, so callers need no throws clause.
        try {
            return f.apply(value);
        } catch (Throwable ex) {
            throw Exceptions.propagate(ex);
        }
    }

    /**
     * Calls the associated hook function with the given callable.
     * @param f the hook function
     * @param callable the callable passed to the hook
     * @return the Scheduler returned by the hook, never null
     */
    static Scheduler applyInitHandler(Function<Callable<Scheduler>, Scheduler> f, Callable<Scheduler> callable) {
        Scheduler scheduler = applyHandler(f, callable);
        // A hook that returns null fails here with this message, not later at first use.
        return Objects.requireNonNull(scheduler, "Scheduler Callable returned null");
    }

    /**
     * Calls the given Callable to obtain a Scheduler.
     * @param callable the callable to call for a Scheduler
     * @return the scheduler to use, never null
     */
    static Scheduler callScheduler(Callable<Scheduler> callable) {
        try {
            Scheduler scheduler = callable.call();

            // A null result becomes a NullPointerException, which the catch below sends through
            // propagate like any other throwable.
            if (scheduler == null) {
                throw new NullPointerException("Scheduler Callable returned null");
            }

            return scheduler;
        } catch (Throwable ex) {
            throw Exceptions.propagate(ex);
        }
    }

    /**
     * Calls the callable returning a default Scheduler and allows
     * interception by the plugin.
     * @param callable the callable to call
     * @return the default Scheduler
     */
    public static Scheduler initScheduler(Callable<Scheduler> callable) {
        Objects.requireNonNull(callable, "scheduler == null");
        // The volatile hook is read once into a local, so a concurrent reset cannot slip in
        // between the null check and the call.
        Function<Callable<Scheduler>, Scheduler> initHandler = schedulerInitHandler;
        // With no init hook the callable is invoked directly; otherwise the hook receives it and
        // decides whether to call it.
        if (initHandler == null) {
            return callScheduler(callable);
        }
        return applyInitHandler(initHandler, callable);
    }

    /**
     * Allows intercepting the provided Scheduler.
     * @param defaultScheduler the default Scheduler
     * @return the Scheduler to actually use
     */
    public static Scheduler onScheduler(Scheduler defaultScheduler) {
        Objects.requireNonNull(defaultScheduler, "scheduler == null");
        Function<Scheduler, Scheduler> onSchedulerHandler = schedulerHandler;
        // With no hook the default is returned unchanged. Unlike the init path, a null returned by
        // this hook is not rejected.
        if (onSchedulerHandler == null) {
            return defaultScheduler;
        }
        return applyHandler(onSchedulerHandler, defaultScheduler);
    }

}
