/*
 * Full-screen, non-cancellable dialog that walks the user through an in-app update. onCreateView
 * inflates and binds the layout, with the restart button dimmed, unclickable and gone. Tapping
 * update registers the dialog for install-state updates with its InAppUpdater and starts the
 * update, passing two callbacks that show either the normal message or a red error. onStateUpdate
 * then flips the ViewSwitcher on the first PENDING state, keeps the status text current and, once
 * the update is downloaded, enables restart and completes the update itself. The restart button
 * offers the same completion by hand.
 */
package com.alvania.koleston.ui.shade_charts.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.ViewSwitcher;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.google.android.play.core.install.InstallState;
import com.alvania.koleston.R;
import com.alvania.koleston.custom_views.CustomFontTextView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import update.InAppUpdater;

import com.google.android.play.core.install.InstallStateUpdatedListener;

public final class AppUpdateDialog extends DialogFragment implements InstallStateUpdatedListener {
    public static final Companion Companion = new Companion(null);

    @BindView(R.id.vs_dynamic_update_content)
    public ViewSwitcher viewSwitcher;

    public final ViewSwitcher getViewSwitcher() {
        return viewSwitcher;
    }

    @BindView(R.id.btn_restart)
    public CustomFontTextView btnRestart;

    public final CustomFontTextView getBtnRestart() {
        return btnRestart;
    }

    @BindView(R.id.pb_update)
    public ProgressBar pbUpdateStatus;

    @BindView(R.id.tv_update_status)
    public CustomFontTextView tvUpdateStatus;

    public final CustomFontTextView getTvUpdateStatus() {
        return tvUpdateStatus;
    }

    @BindView(R.id.tv_update_title)
    public CustomFontTextView tvTitle;

    @BindView(R.id.tv_update_message)
    public CustomFontTextView tvUpdateMessage;

    public final CustomFontTextView getTvUpdateMessage() {
        return tvUpdateMessage;
    }

    /**
     * One updater per dialog instance, shared by the download, state and restart paths.
     */
    private final InAppUpdater appUpdateManager = new InAppUpdater();

    /**
     * Set on the first PENDING state so that showNext runs once. A ViewSwitcher wraps around, so a
     * second call would flip back to the first page.
     */
    private boolean pendingShown;
    /**
     * The first onResume applies the entering animation style; later resumes apply the restore
     * style.
     */
    private boolean animationShown;

    @Override
    public View onCreateView(LayoutInflater inflater,
                   ViewGroup container,
                   Bundle savedInstanceState){
        View view = inflater.inflate(R.layout.dialog_app_update_required, container, false);
        ButterKnife.bind(this, view);
        getBtnRestart().setAlpha(0.5f);
        getBtnRestart().setClickable(false);
        getBtnRestart().setVisibility(View.GONE);
        return view;
    }

    @Override
    public void onResume(){
        super.onResume();

        Window window = requireDialog().getWindow();
        if (window != null) {
            // -1 is MATCH_PARENT, so the window fills the screen in both directions.
            window.setLayout(-1, -1);
            window.setGravity(Gravity.CENTER);
        }
        // With touch-outside and back-key cancelling both off, the dialog can only close through
        // its own code.
        Dialog touchDialog = this.getDialog();
        if(touchDialog != null) {
            touchDialog.setCanceledOnTouchOutside(false);
        }

        Dialog cancelDialog = this.getDialog();
        if(cancelDialog != null) {
            cancelDialog.setCancelable(false);
        }

        if(!animationShown) {
            animationShown = true;
            Dialog dialog = getDialog();
            if (dialog != null) {

                final Window mWindow = dialog.getWindow();
                if (mWindow != null) {
                    mWindow.setWindowAnimations(R.style.AnimatedDialogFragment);
                }
            }
        } else {
            Dialog dialog = getDialog();
            if (dialog != null) {

                final Window mWindow = dialog.getWindow();
                if (mWindow != null) {
                    mWindow.setWindowAnimations(R.style.AnimatedDialogFragmentRestore);
                }
            }
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState){
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        Window window = dialog.getWindow();
        if (window != null) {
            // A transparent window background leaves only the inflated layout visible.
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }
        return dialog;
    }

    @OnClick(R.id.btn_update)
    public final void downloadApp(View view){
        // The listener is registered before startUpdate, so state changes from this update reach
        // onStateUpdate.
        appUpdateManager.registerListener(this);
        InAppUpdater updater = this.appUpdateManager;
        FragmentActivity activity = this.requireActivity();

        Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");

        // Zero-argument Function0 (super(0) sets the arity), passed as the first callback to
        // startUpdate. It sets the normal update message in black.
        final class ShowUpdateMessage extends Lambda implements Function0 {
            public final void setMessage() {
                getTvUpdateMessage().setText(getString(R.string.app_update_message));
                getTvUpdateMessage().setTextColor(ContextCompat.getColor(requireContext(), R.color.text_color_black));
            }

            ShowUpdateMessage() {
                super(0);
            }

            @Override
            public Object invoke() {
                this.setMessage();
                return Unit.INSTANCE;
            }
        }

        // Second callback to startUpdate. It sets the error message in holo red.
        final class ShowUpdateError extends Lambda implements Function0 {
            public final void setError() {
                getTvUpdateMessage().setText(getString(R.string.app_update_error));
                getTvUpdateMessage().setTextColor(ContextCompat.getColor(requireContext(), android.R.color.holo_red_dark));
            }

            ShowUpdateError() {
                super(0);
            }

            @Override
            public Object invoke() {
                this.setError();
                return Unit.INSTANCE;
            }
        }

        updater.startUpdate(activity, new ShowUpdateMessage(), new ShowUpdateError());
    }

    @Override
    public void onStateUpdate(InstallState state) {
        Intrinsics.checkNotNullParameter(state, "state");
        // Statuses other than the three handled here change nothing.
        switch (state.installStatus()) {
            case InstallState.PENDING:
                if (!this.pendingShown) {
                    getViewSwitcher().showNext();
                }

                this.pendingShown = true;
                getTvUpdateStatus().setText(getString(R.string.app_update_pending));
                break;
            case InstallState.DOWNLOADING:
                getTvUpdateStatus().setText(getString(R.string.app_update_downloading));
                break;

            case InstallState.DOWNLOADED:
                // Restores full opacity and clickability, but the visibility set in onCreateView
                // is not changed here.
                getBtnRestart().setAlpha(1.0f);
                getBtnRestart().setClickable(true);
                InAppUpdater updater = this.appUpdateManager;
                FragmentActivity activity = this.requireActivity();

                Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
                // The update is completed automatically as soon as the download finishes; the
                // restart button calls the same method.
                updater.completeUpdate(activity);
        }
    }

    @OnClick(R.id.btn_restart)
    public final void completeUpdate(View view) {
        InAppUpdater updater = appUpdateManager;
        FragmentActivity activity = requireActivity();

        Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
        updater.completeUpdate(activity);
    }

    /**
     * Holds no members; its constructor taking a DefaultConstructorMarker only delegates to the
     * private one.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
