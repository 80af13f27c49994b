/*
 * Screen callbacks for the splash presenter: two status modes, a progress value and the two
 * screens it can hand over to.
 */
package screens;

import app.mvp.MvpView;

public interface SplashView extends MvpView {
    void navigateToMenu();

    void navigateToWelcome();

    /**
     * percentage runs from 0 to 100.
     */
    void updateProgress(int percentage);

    void showDownloading();

    void showDataProcessing();
}
