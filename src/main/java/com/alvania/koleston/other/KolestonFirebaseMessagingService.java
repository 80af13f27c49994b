/*
 * Shows push messages as notifications and uploads refreshed device tokens to the server.
 * onMessageReceived sends a message to the secondary-channel builder or the default
 * data-notification builder, depending on its channel id and payload. onNewToken stores the new
 * token in the repository and starts an upload. onDestroy disposes the upload subscription kept in
 * tokenUploadTask. The repository field must be assigned by the injection in onCreate before a
 * token arrives.
 */
package com.alvania.koleston.other;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.alvania.koleston.KolestonApplication;
import com.alvania.koleston.R;
import com.alvania.koleston.ui.menu.BottomMenuActivity;

import java.util.Objects;

import io.reactivex.disposables.Disposable;

import com.annimon.stream.Optional;

import app.repository.KolestonRepository;

import logging.AppLog;

import androidx.core.app.NotificationCompat;

public class KolestonFirebaseMessagingService extends FirebaseMessagingService {

    /**
     * Package-private with no initializer so that MessagingServiceMembersInjector in this package
     * can assign it.
     */
    KolestonRepository apiClient;

    /**
     * Holds only the most recent upload subscription, so that onDestroy has something to dispose;
     * it stays empty until the first upload starts.
     */
    private Optional<Disposable> tokenUploadTask = Optional.empty();

    /**
     * Builds a high-priority notification on the secondary channel whose tap opens the store page
     * through ACTION_VIEW; request code 1 keeps its PendingIntent apart from the request-code-0
     * intents used elsewhere.
     */
    private void showSecondaryNotification(String title, String message){
        Intent storeIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=com.example.companion"));
        PendingIntent pendingIntent =  PendingIntent.getActivity(this, 1 /* Request code */, storeIntent,
                PendingIntent.FLAG_IMMUTABLE);

        String channelId = getString(R.string.secondary_notification_channel_id);
        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(this, channelId)
                        .setSmallIcon(R.drawable.ic_wella)
                        .setContentTitle(title)
                        .setColor(androidx.core.content.ContextCompat.getColor(getApplicationContext(), R.color.accent))
                        .setContentText(message)
                        .setAutoCancel(true)
                        .setSound(defaultSoundUri)
                        .setContentIntent(pendingIntent)
                        .setPriority(NotificationCompat.PRIORITY_HIGH)
                        .setChannelId(channelId);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationBuilder.setPriority(NotificationCompat.PRIORITY_HIGH);
        }

        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // Both notification paths post with ID 0, so each new notification replaces whichever one
        // is currently shown.
        notificationManager.notify(0 /* ID of notification */, notificationBuilder.build());
    }

    /**
     * Adds a button that opens webLink in a viewer; FLAG_CANCEL_CURRENT cancels any earlier
     * matching PendingIntent, so a replaced notification's old link stops working.
     */
    private void addWebLinkAction(NotificationCompat.Builder builder, String webLink){
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(webLink));

        int flags = PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE;

        PendingIntent webIntent = PendingIntent.getActivity(this, 0, intent, flags);
        builder.addAction(R.drawable.ic_web, getString(R.string.notification__link_label), webIntent);
    }

    /**
     * Builds the default-channel notification; tapping it opens BottomMenuActivity with
     * notificationId, and FLAG_ONE_SHOT lets that PendingIntent fire only once.
     */
    private void showDataNotification(String title, String message, Optional<String> webLink, String notificationId){
        // Notification with content intent (not opening browser)
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, BottomMenuActivity.createNotificationIntent(this, notificationId),
                PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);

        String channelId = getString(R.string.default_notification_channel_id);
        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(this, channelId).setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                        .setSmallIcon(R.drawable.ic_wella)
                        .setContentTitle(title)
                        .setColor(androidx.core.content.ContextCompat.getColor(getApplicationContext(), R.color.accent))
                        .setContentText(message)
                        .setAutoCancel(true)
                        .setSound(defaultSoundUri)
                        .setContentIntent(pendingIntent);

        // The link button appears only when the payload carried a non-null webLink.
        webLink.ifPresent(link -> addWebLinkAction(notificationBuilder, link));

        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // On Android O and later a channel must exist before posting to it; creating one that
        // already exists does not reset the user's settings for it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(channelId,
                    "Channel human readable title",
                    NotificationManager.IMPORTANCE_DEFAULT);
            notificationManager.createNotificationChannel(channel);
        }

        notificationManager.notify(0 /* ID of notification */, notificationBuilder.build());
    }

    /**
     * Registers the instance id together with the token; the result is delivered on the main
     * thread, and success is logged while errors go to AppLog.error.
     */
    private void uploadToken(String token) {
        tokenUploadTask = Optional.of(apiClient.registerDevice(FirebaseInstanceId.getInstance().getId(), token)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(KolestonFirebaseMessagingService::logResult, AppLog::error));
    }

    private static void logResult(String result) throws Exception {
        AppLog.debug(result);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Runs before any callback, so that apiClient is set before onNewToken uses it.
        KolestonApplication.getInstance(this).getAppComponent().inject(this);
        AppLog.debug("KolestonFirebaseMessagingService onCreate");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops an upload still in flight when the service is torn down.
        tokenUploadTask.ifPresent(Disposable::dispose);
        AppLog.debug("KolestonFirebaseMessagingService onDestroy");
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        AppLog.info("From: " + remoteMessage.getFrom());
        // Checks in this order: a notification payload on the secondary channel, then data whose
        // android_channel_id names that channel, then any other non-empty data. For example, data
        // {"title":"Hi","body":"x"} with no channel key falls to the third branch, which shows a
        // data notification with no link.
        if (remoteMessage.getNotification() != null && remoteMessage.getNotification().getChannelId() != null && Objects.equals(remoteMessage.getNotification().getChannelId(),
                getString(R.string.secondary_notification_channel_id))) {
            showSecondaryNotification(remoteMessage.getNotification().getTitle(), remoteMessage.getNotification().getBody());
        } else if (!remoteMessage.getData().isEmpty() && remoteMessage.getData().containsKey("android_channel_id") && Objects.equals(remoteMessage.getData()
                .get("android_channel_id"), getString(R.string.secondary_notification_channel_id))) {
            showSecondaryNotification(remoteMessage.getData().get("title"),  remoteMessage.getData().get("body"));
        }
        else if (remoteMessage.getData().size() > 0) {
            AppLog.info("Message data payload: " + remoteMessage.getData());
            String messageBody = remoteMessage.getData().get("body");
            String title = remoteMessage.getData().get("title");
            String notificationId = remoteMessage.getData().get("notificationId");

            Optional<String> webLink = Optional.empty();
            if (remoteMessage.getData().containsKey("webLink")){
                // A webLink key mapped to null still yields an empty Optional, so no button is
                // added.
                webLink = Optional.ofNullable(remoteMessage.getData().get("webLink"));
            }

            showDataNotification(title, messageBody, webLink, notificationId);
        }

        // Check if message contains a notification payload.
        if (remoteMessage.getNotification() != null) {
            // A notification payload on any other channel with no data shows nothing here and is
            // only logged.
            AppLog.info("Message Notification Body: " + remoteMessage.getNotification().getBody());
        }
    }

    @Override
    public void onNewToken(String token) {
        AppLog.info("Refreshed token");

        // The token is saved before the upload starts, so the repository has it even if
        // registration fails.
        apiClient.setUserToken(token);
        uploadToken(token);
    }
}
