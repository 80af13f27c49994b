/*
 * Base presenter that holds at most one view, collects Rx subscriptions and turns errors into view
 * feedback. attachView and detachView bracket the view's life, and detaching also disposes every
 * added subscription. The default error handler looks the view up when an error arrives, logs it,
 * hides progress, and shows either the ApiException message or a generic string resource.
 */
package app.mvp;

import com.alvania.koleston.R;

import app.exception.ApiException;

import logging.AppLog;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import io.reactivex.functions.Consumer;

import com.annimon.stream.Optional;

import suppliers.ViewSupplier;

public class MvpPresenter<T extends MvpView> {

    private T view;
    private Consumer<Throwable> errorHandler;
    private CompositeDisposable subscriptions;

    public MvpPresenter() {
       // The supplier reads the field at error time, so errors after detachView find a null view
       // and are only logged.
       errorHandler = createErrorHandler(() -> getViewOrNull());
       subscriptions = new CompositeDisposable();
    }

    private static void handleErrorWithCallback(ViewSupplier<? extends MvpView> viewSupplier, Runnable callback, Throwable error) throws Exception {
        handleError(viewSupplier,error);
        // The callback runs after the view is updated, even when no view is attached.
        callback.run();
    }

    private static void handleError(ViewSupplier<? extends MvpView> viewSupplier, Throwable error) {
        MvpView mvpView = viewSupplier.get();
        AppLog.logError(error);
        // Progress is hidden before either kind of message is shown.
        if (mvpView != null) {
            mvpView.hideProgress();
            if (error instanceof ApiException) {
                mvpView.showErrorMessage(error.getMessage());
            } else {
                mvpView.showErrorResource(R.string.err_something_going_wrong);
            }
        }

    }


    /**
     * Throws when no view is set, whereas getViewOrThrow only prints the exception.
     */
    public void checkViewAttached() {
        if (!this.isViewAttached()) {
            throw new MvpViewNotAttachedException();
        }
    }

    public void detachView() {
        this.view = null;
        // clear disposes the added subscriptions but keeps the container usable for the next
        // attach cycle.
        subscriptions.clear();
    }

    public Optional<T> getViewOrThrow() {
        // A missing view is only reported, the result is then empty
        if (this.view == null) {
            (new MvpViewNotAttachedException()).printStackTrace();
        }

        return Optional.ofNullable(this.view);
    }

    /**
     * Static so any view supplier can get a handler; the lambda just forwards to handleError.
     */
    public static Consumer<Throwable> createErrorHandler(final ViewSupplier<? extends MvpView> viewSupplier) {
        return (throwable) ->{
            forwardError(viewSupplier,throwable);
        };

     }

    public static Consumer<Throwable> createErrorHandlerWithCallback(final ViewSupplier<? extends MvpView> viewSupplier, Runnable callback) {
       return (throwable) -> {
           handleErrorWithCallback(viewSupplier,callback,throwable);
       };
    }

    private boolean isViewAttached() {
        return this.view != null;
    }

    private static void forwardError(ViewSupplier<? extends MvpView> viewSupplier, Throwable error) throws Exception {
        handleError(viewSupplier,error);
    }
    private MvpView getViewOrNull() {
        return this.view;
    }

    protected void addSubscription(Disposable s) {
        // Tracked until the next detachView disposes it.
        this.subscriptions.add(s);
    }

    public static class MvpViewNotAttachedException extends RuntimeException {
        public MvpViewNotAttachedException() {
            super("Please call Presenter.attachView(MvpView) before requesting data to the Presenter");
        }
    }

    public void attachView(T view) {
        this.view = view;
    }

    protected Consumer<Throwable> getErrorHandler() {
        return this.errorHandler;
    }
}
