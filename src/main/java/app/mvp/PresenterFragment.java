package app.mvp;

/**
 * Detaches after super.K1(), so the presenter stops addressing this fragment.
 */
public abstract class PresenterFragment extends MvpFragment implements HasPresenter {
    @Override
    public void K1() {
        super.K1();
        this.getPresenter().detachView();
    }
}
