/*
 * Fragment base that implements the MVP view by forwarding each UI request to its host
 * BaseActivity. onAttach stores the host when it is a BaseActivity, and onCreate then asks that
 * activity's component for a fragment-scoped injector. Every forwarding method goes through the
 * stored Optional, so calls made before any BaseActivity attached do nothing.
 */
package app.mvp;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.alvania.koleston.custom_views.CustomToolbar;
import com.alvania.koleston.ui.base.BaseActivity;

import app.injection.FragmentInjector;

import modules.FragmentActivityScope;

import com.annimon.stream.Optional;

import java.util.List;

public abstract class MvpFragment extends Fragment implements MvpView {
    /**
     * Set only in onAttach and never cleared, so the last BaseActivity seen is kept.
     */
    private Optional<BaseActivity> activityRef = Optional.empty();
    /**
     * Replaced with a new injector each time onCreate runs with a stored activity.
     */
    private Optional<FragmentInjector> componentHolder = Optional.empty();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Relies on onAttach running before onCreate in the fragment lifecycle; with no
        // BaseActivity host, the injector is never built.
        this.activityRef.ifPresent((activity) -> {
            bindComponent(activity);
        });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Other Context types are ignored, so forwarding stays a no-op unless an earlier attach
        // stored an activity.
        if (context instanceof BaseActivity) {
            this.activityRef = Optional.of((BaseActivity) context);
        }
    }

    private void bindComponent(BaseActivity activity) {
        // Builds the injector from the activity's component, scoped by wrapping this fragment in
        // FragmentActivityScope.
        this.componentHolder = Optional.of(activity.getActivityComponent().createFragmentInjector(new FragmentActivityScope(this)));
    }

    /**
     * Each static helper makes one call on the given activity; the lambdas below pass the stored
     * activity to them.
     */
    private static void showItemsOn(List<String> ops, int pos, BaseActivity baseActivity){
        baseActivity.showItems(ops,pos);
    }

    private static void applyToolbarConfig(CustomToolbar.ToolbarStyle config,BaseActivity activity){
        activity.setToolbarConfig(config);
    }

    private static void applyOptionOne(boolean shouldShow,BaseActivity activity){
        activity.setOptionOne(shouldShow);
    }

    private static void applyActivityTitle(String title,BaseActivity activity){
        activity.setActivityTitle(title);
    }

    private static void applyActivityTitleRes(int resId,BaseActivity activity){
        activity.setActivityTitleRes(resId);
    }

    private static void applyOptionTwo(boolean shouldShow,BaseActivity activity){
        activity.setOptionTwo(shouldShow);
    }

    private static void showErrorOnActivity(String msg,BaseActivity baseActivity){
        baseActivity.showErrorMessage(msg);
    }

    private static void showErrorResOnActivity(int resId,BaseActivity baseActivity){
        baseActivity.showErrorResource(resId);
    }

    @Override
    public void showErrorResource(int messageResId) {
      // The resource id is passed through unchanged; nothing is resolved here.
      this.activityRef.ifPresent((activity) ->{
          showErrorResOnActivity(messageResId,activity);
      });
    }

    @Override
    public void showProgress() {
        this.activityRef.ifPresent((activity) -> {
            activity.showProgress();
        });
    }

    @Override
    public void onDestroy() {
        // Does nothing beyond super; subclasses such as PresenterFragment detach their presenter
        // here.
        super.onDestroy();
    }

    @Override
    public void close() {
        // Asks the host activity to close; with no stored activity, the request is dropped.
        this.activityRef.ifPresent((activity) -> {
            activity.close();
        });
    }

    public Optional<BaseActivity> getActivityRef() {
        // Returns the current Optional; a later onAttach replaces the field, not this object.
        return this.activityRef;
    }

    /**
     * Empty until onCreate runs with an activity already stored.
     */
    public Optional<FragmentInjector> getComponentHolder() {
        return this.componentHolder;
    }

    @Override
    public void showItems(List<String> items, int pos) {
        this.activityRef.ifPresent((activity ) ->{
            // Items and position are forwarded as given; pos is not bounds-checked here.
            showItemsOn(items,pos,activity);
        } );
    }

    /**
     * Public but not part of MvpView, so only callers holding an MvpFragment can trigger a
     * refresh.
     */
    public void refreshActivity() {
        this.activityRef.ifPresent((activity) -> {
            activity.refresh();
        });
    }

    @Override
    public void hideProgress() {
        this.activityRef.ifPresent((activity) -> {
            activity.hideProgress();
        });
    }

    /**
     * The toolbar, title and option setters below follow the same pattern and are also outside
     * MvpView.
     */
    public void setToolbarConfig(CustomToolbar.ToolbarStyle toolbarConfig) {
        this.activityRef.ifPresent((activity) -> {
            applyToolbarConfig(toolbarConfig,activity);
        });
    }

    @Override
    public void showErrorMessage(String errorMessage) {
        this.activityRef.ifPresent((activity) -> {
            showErrorOnActivity(errorMessage,activity);
        });
    }

    public void setOptionOne(boolean isVisible) {
        this.activityRef.ifPresent((activity) -> {
            applyOptionOne(isVisible,activity);
        });
    }

    public void setActivityTitle(String title) {
        this.activityRef.ifPresent((activity) -> {
            applyActivityTitle(title,activity);
        });
    }

    public void setActivityTitleRes(int titleResId) {
        this.activityRef.ifPresent((activity) -> {
            applyActivityTitleRes(titleResId,activity);
        });
    }

    public void setOptionTwo(boolean isVisible) {
        this.activityRef.ifPresent((activity) -> {
            applyOptionTwo(isVisible,activity);
        });
    }

    @Override
    public void attachContext(Context context) {
        // Hands the given context to the activity, not to this fragment.
        this.activityRef.ifPresent((activity) -> {
            activity.attachContext(context);
        });
    }

    @Override
    public void hideKeyboard() {
        // Keyboard hiding is delegated entirely to the host activity.
        this.activityRef.ifPresent((activity) ->{
            activity.hideKeyboard();
        } );
    }

}
