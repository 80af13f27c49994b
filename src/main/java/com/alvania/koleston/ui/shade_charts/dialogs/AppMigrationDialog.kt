/*
 * Shows a full-screen prompt that links to a store listing for another app, with its close
 * behaviour set by an is_closable argument. newInstance stores the flag, onCreate injects the
 * analytics manager and reads the flag back, and onCreateView binds the buttons. onViewCreated
 * then swaps the close button for a settings button when the prompt may not be closed.
 * onCreateDialog and onResume style the window as transparent, animated, full screen and not
 * cancelled by outside taps.
 */
package com.alvania.koleston.ui.shade_charts.dialogs

import android.app.Application
import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton

import androidx.fragment.app.DialogFragment

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick

import javax.inject.Inject

import app.analytics.AnalyticsEvent
import app.analytics.AnalyticsManager
import app.injection.DaggerAppComponent
import modules.ApplicationModule

import com.alvania.koleston.R
import com.alvania.koleston.ui.base.BaseActivity
import com.alvania.koleston.ui.settings.SettingsMainActivity

class AppMigrationDialog : DialogFragment() {

    @BindView(R.id.ib_close_app_download_dialog)
    lateinit var closeBtn: ImageButton

    @BindView(R.id.ib_settings)
    lateinit var iconSettingButton: ImageButton

    @Inject
    lateinit var analyticsManager: AnalyticsManager

    /**
     * Defaults to true, and stays true when no arguments or no is_closable key were supplied.
     */
    private var isClosable: Boolean = true

    private fun trackWellaStoreRedirect() {
        val bundle = Bundle()
        bundle.putString("Source", "Popup")
        // Tags the event with Source set to Popup, and needs analyticsManager, which is set only
        // once onCreate has injected it.
        analyticsManager.track(AnalyticsEvent.WELLASTORE_REDIRECT.toEvent(bundle))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Builds a component from the application context and injects this fragment. This has to
        // run before any click calls trackWellaStoreRedirect, or the lateinit manager throws.
        DaggerAppComponent.builder()
            .applicationModule(ApplicationModule(requireActivity().applicationContext as Application))
            .build()
            .injectMigrationDialog(this)

        isClosable = arguments?.getBoolean("is_closable") ?: true
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_download_new_app, container, false).also {
            // Fills the annotated button fields from this view, so onViewCreated can use them.
            ButterKnife.bind(this, it)
        }
    }

    override fun onResume() {
        super.onResume()
        // The window exists by onResume, so it is stretched to full screen here. Added to a layout,
        // the dialog has no window.
        dialog?.window?.apply {
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            setGravity(Gravity.CENTER)
        }
        dialog?.setCanceledOnTouchOutside(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // When the prompt may not be closed, the settings icon becomes the way out in place of the
        // close button.
        if (!isClosable) {
            iconSettingButton.setVisibility(View.VISIBLE)
            closeBtn.setVisibility(View.GONE)
            showsDialog = false
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)

        // Clears the default window background so that only the inflated layout shows.
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
        dialog.window?.setWindowAnimations(R.style.AnimatedDialogFragment)

        return dialog
    }

    @OnClick(R.id.btn_download)
    fun downloadApp(view: View) {
        context?.run {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=com.example.salonapp")))
            trackWellaStoreRedirect()
            // A non-closable prompt stays up after the store opens, so it is still shown when the
            // user comes back.
            if (isClosable) {
                dismiss()
            }
        } ?: run { dismiss() }
    }

    @OnClick(R.id.ib_settings)
    fun openSettings(view: View) {
        (activity as? BaseActivity)?.run {
            // The lock flag is the inverse of isClosable, so a non-closable prompt opens settings
            // with the lock on, and the prompt itself stays open. A host that is not a
            // BaseActivity only dismisses it.
            SettingsMainActivity.startWithMarketLock(this, !isClosable)
        } ?: run {
            dismiss()
        }

    }

    @OnClick(R.id.ib_close_app_download_dialog)
    fun closeDialog(view: View) {
        dismiss()
    }

    companion object {
        /**
         * The key written here must match the one onCreate reads.
         */
        fun newInstance(isClosable: Boolean): AppMigrationDialog {
            return AppMigrationDialog().apply {
                arguments = Bundle().apply {
                    putBoolean("is_closable", isClosable)
                }
            }
        }
    }

}
