package app.mvp;

/**
 * Detaches after super.onDestroy(), so the presenter stops addressing this fragment.
 */
public abstract class PresenterFragment extends MvpFragment implements HasPresenter {
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.getPresenter().detachView();
    }
}
