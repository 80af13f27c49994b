/*
 * Full-screen player that plays a video address from the launching intent's extras in a VideoView
 * with no media controls. A spinner shows until the player is prepared, and the video restarts
 * each time it ends. Playback stops when the close button is pressed or the screen is destroyed.
 */
package com.alvania.koleston.ui.video_player;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.VideoView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alvania.koleston.R;
import com.alvania.koleston.custom_views.CustomToolbar;
import com.alvania.koleston.ui.base.BaseActivity;

import app.util.StringResources;

import logging.AppLog;

public class NativeVideoPlayerActivity extends BaseActivity {

    /**
     * Extras key under which onCreate reads the video address.
     */
    private static final String ARG_VIDEO_URL = "arg_v_u";
    @BindView(R.id.btn_close)
    ImageView btnClose;
    @BindView(R.id.video_view)
    VideoView videoView;
    @BindView(R.id.pb_loading)
    ProgressBar pbLoading;
    private String videoUrl;
    private Uri videoUri;

    @Override
    protected boolean hasFullscreenLayout() {
        return true;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_native_video_player;
    }

    @Override
    protected CustomToolbar.ToolbarStyle getToolbarConfig() {
        return CustomToolbar.ToolbarStyle.defaultStyle();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getIntent().getExtras();
        // Any exception while reading the address or starting playback hides the spinner, logs it,
        // shows a message and closes the screen.
        try {
            if (args != null) {
                videoUrl = args.getString(ARG_VIDEO_URL);
                videoUri = Uri.parse(videoUrl);
            }
            // With no extras, videoUri stays null and nothing plays.
            startPlayback();
        } catch (Exception error) {
            showError(error);
        }
    }

    private void showError(Exception error) {
        // Hides the spinner here, since a failed start never reaches onPrepared.
        pbLoading.setVisibility(View.GONE);
        AppLog.log("Error of player: %s", error.toString());
        showMessage(StringResources.getString(this, R.string.err_video));
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops playback however the screen goes away, not only through the close button.
        videoView.stopPlayback();
    }

    private void startPlayback() {
        if (videoUri != null) {
            pbLoading.setVisibility(View.VISIBLE);
            videoView.setOnPreparedListener(this::onPrepared);
            videoView.setOnCompletionListener(this::onCompletion);
            // Passing null removes the on-screen controls, so the close button is the only
            // control.
            videoView.setMediaController(null);
            videoView.setVideoURI(videoUri);
            videoView.requestFocus();
            videoView.start();
        }
    }

    private void onPrepared(MediaPlayer mediaPlayer) {
        pbLoading.setVisibility(View.GONE);
    }

    /**
     * Starting again on completion makes the video loop until the screen is closed.
     */
    private void onCompletion(MediaPlayer mp) {
        videoView.start();
    }

    @OnClick(R.id.btn_close)
    public void onCloseBtnClick() {
        videoView.stopPlayback();
        finish();
    }
}
