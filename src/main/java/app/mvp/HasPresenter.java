/*
 * Exposes a component's presenter; PresenterActivity uses it to detach the view on destroy.
 */
package app.mvp;

public interface HasPresenter {
 MvpPresenter getPresenter();
}
