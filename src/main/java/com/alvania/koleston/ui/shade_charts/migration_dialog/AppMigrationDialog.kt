/*
 * Shows a full-screen prompt that links to a store listing for another app and has no settings
 * button. When is_closable is false, the close button is hidden and only the download link
 * remains. onCreate injects the analytics manager and reads the flag, onCreateView binds the
 * views, and onViewCreated applies the flag. The window is made transparent and animated in
 * onCreateDialog and stretched to full screen in onResume.
 */
package com.alvania.koleston.ui.shade_charts.migration_dialog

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

class AppMigrationDialog : DialogFragment() {

    @BindView(R.id.ib_close_app_download_dialog)
    lateinit var closeBtn: ImageButton

    @Inject
    lateinit var analyticsManager: AnalyticsManager

    /**
     * Stays true when no arguments or no is_closable key were supplied.
     */
    private var isClosable: Boolean = true

    private fun trackWellaStoreRedirect() {
        val bundle = Bundle()
        bundle.putString("Source", "Popup")
        analyticsManager.track(AnalyticsEvent.WELLASTORE_REDIRECT.toEvent(bundle))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Injection must come before any download click, because trackWellaStoreRedirect reads the
        // lateinit manager.
        DaggerAppComponent.builder()
            .applicationModule(ApplicationModule(requireActivity().applicationContext as Application))
            .build()
            .inject(this)

        isClosable = arguments?.getBoolean("is_closable") ?: true

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_download_new_app, container, false).also {
            // Binding here fills closeBtn before onViewCreated reads it.
            ButterKnife.bind(this, it)
        }
    }

    override fun onResume() {
        super.onResume()
        // The layout fills the screen and is centred, and taps outside do not cancel it.
        requireDialog().window?.apply {
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            setGravity(Gravity.CENTER)
        }
        dialog?.setCanceledOnTouchOutside(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A non-closable prompt loses its only close control, so it can then be left only through
        // the download link.
        if (!isClosable) {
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
            // A non-closable prompt stays up after the store opens.
            if (isClosable) {
                dismiss()
            }
        } ?: run { dismiss() }
    }

    @OnClick(R.id.ib_close_app_download_dialog)
    fun closeDialog(view: View) {
        dismiss()
    }

    /**
     * Empty, so callers set the is_closable argument themselves, and without it the prompt is
     * closable.
     */
    companion object

}
