/*
 * Tests KolestonFirebaseMessagingService by handing it push messages and new tokens directly.
 * setUp starts a BackendServer on the port of the API base URL and creates the service through
 * Robolectric. receive clears the posted notifications, delivers one message, and returns the
 * single notification posted, or null. Secondary-channel messages post a notification that opens
 * the store listing, and data messages post one that opens BottomMenuActivity. New tokens are
 * stored, and are sent to the server only once a country and a language are set.
 */
package com.alvania.koleston.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import app.shade.AppPreferences;
import backend.BackendServer;
import com.alvania.koleston.R;
import com.alvania.koleston.ui.menu.BottomMenuActivity;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonObject;
import java.net.URI;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** Push messages and token refreshes handed to the app's own messaging service. */
@RunWith(RobolectricTestRunner.class)
public class KolestonFirebaseMessagingServiceTest {
  private Context context;
  private BackendServer server;
  private KolestonFirebaseMessagingService service;
  private NotificationManager notifications;

  @Before
  public void setUp() throws Exception {
    context = RuntimeEnvironment.getApplication();
    server = BackendServer.start(URI.create(context.getString(R.string.api_base_url)).getPort());
    service = Robolectric.buildService(KolestonFirebaseMessagingService.class).create().get();
    notifications = context.getSystemService(NotificationManager.class);
  }

  @After
  public void stopServer() {
    server.stop();
  }

  /**
   * Pairs consecutive arguments as key and value: data("a", "1", "b", "2") gives {a=1, b=2}. It
   * needs an even number of arguments.
   */
  private static Map<String, String> data(String... keysAndValues) {
    Map<String, String> map = new HashMap<>();
    for (int i = 0; i < keysAndValues.length; i += 2) {
      map.put(keysAndValues[i], keysAndValues[i + 1]);
    }
    return map;
  }

  private Notification receive(Map<String, String> data, RemoteMessage.Notification notification) {
    // Cleared first so that any notification found afterwards was posted by this message.
    notifications.cancelAll();
    service.onMessageReceived(new RemoteMessage("sender", data, notification));
    List<Notification> posted = shadowOf(notifications).getAllNotifications();
    // One message may post at most one notification.
    assertTrue(posted.size() <= 1);
    return posted.isEmpty() ? null : posted.get(0);
  }

  private static Intent opened(PendingIntent pendingIntent) {
    // Each pending intent must be immutable before its saved Intent is read.
    assertTrue(pendingIntent.isImmutable());
    return shadowOf(pendingIntent).getSavedIntent();
  }

  private void assertStoreNotification(Notification notification, String title, String body) {
    // Store notifications use the secondary channel and open a VIEW intent on the store's app
    // details page.
    assertEquals(context.getString(R.string.secondary_notification_channel_id), notification.getChannelId());
    assertEquals(title, notification.extras.getString(Notification.EXTRA_TITLE));
    assertEquals(body, notification.extras.getString(Notification.EXTRA_TEXT));
    Intent store = opened(notification.contentIntent);
    assertEquals(Intent.ACTION_VIEW, store.getAction());
    assertTrue(store.getDataString().contains("play.google.com/store/apps/details"));
  }

  @Test
  public void secondaryChannelMessagesPostTheStoreNotificationAndOtherNotificationOnlyMessagesNone() {
    String secondary = context.getString(R.string.secondary_notification_channel_id);
    // The secondary channel can come from the notification part or from an android_channel_id data
    // key; in each case the title and body come from that same part.
    assertStoreNotification(receive(null, new RemoteMessage.Notification("New line", "Have a look", secondary)),
        "New line", "Have a look");
    assertStoreNotification(receive(data("android_channel_id", secondary, "title", "Sale", "body", "Today"), null),
        "Sale", "Today");
    // A notification-only message for another channel makes the app post nothing.
    assertNull(receive(null, new RemoteMessage.Notification("Other", "Shown by the system", "other_channel")));
  }

  @Test
  public void dataMessageOpensTheMenuForItsIdWithTheLinkActionOnlyWhenALinkIsSent() {
    Notification withLink = receive(data("title", "New video", "body", "Watch it",
        "notificationId", "n-42", "webLink", "https://example.com/video"), null);
    // A data message with no channel key is posted on the default channel.
    assertEquals(context.getString(R.string.default_notification_channel_id), withLink.getChannelId());
    assertEquals("New video", withLink.extras.getString(Notification.EXTRA_TITLE));
    Intent menu = opened(withLink.contentIntent);
    assertEquals(BottomMenuActivity.class.getName(), menu.getComponent().getClassName());
    assertTrue(menu.getBooleanExtra("from_notification", false));
    // The notificationId value of the data becomes the notification_id extra of the menu intent.
    assertEquals("n-42", menu.getStringExtra("notification_id"));
    // A webLink adds exactly one action, labelled with the link label string, whose intent views
    // that link.
    assertEquals(1, withLink.actions.length);
    assertEquals(context.getString(R.string.notification__link_label), withLink.actions[0].title.toString());
    assertEquals("https://example.com/video", opened(withLink.actions[0].actionIntent).getDataString());

    Notification withoutLink = receive(data("title", "New video", "body", "Watch it", "notificationId", "n-43"), null);
    // Without a webLink there are no actions, and the array is null rather than empty.
    assertNull(withoutLink.actions);
  }

  private List<JsonObject> registrationsAfterWaiting() throws InterruptedException {
    // Registration may reach the server after onNewToken returns. The loop polls up to 100 times,
    // 20 ms apart (about two seconds), idling the main looper each time so queued work runs.
    for (int i = 0; i < 100 && server.getRegistrations().isEmpty(); i++) {
      ShadowLooper.idleMainLooper();
      Thread.sleep(20);
    }
    // One last idle runs anything queued after the final check before the list is read.
    ShadowLooper.idleMainLooper();
    return server.getRegistrations();
  }

  @Test
  public void newTokenIsStoredAndRegisteredWithTheServerOnlyOnceCountryAndLanguageAreSet() throws Exception {
    service.onNewToken("token-before-setup");
    // Without a country and language, the token is only stored and nothing reaches the server.
    assertTrue(registrationsAfterWaiting().isEmpty());
    AppPreferences preferences = new AppPreferences(context);
    assertEquals("token-before-setup", preferences.getFcmToken());
    // Checks that the token was not written into the selected brand id.
    assertNotEquals("token-before-setup", preferences.getSelectedBrandId());

    preferences.setCountryId("country-north");
    preferences.setLanguageId("lang-en");
    service.onNewToken("token-after-setup");
    List<JsonObject> registrations = registrationsAfterWaiting();
    assertEquals(1, registrations.size());
    assertEquals("token-after-setup", registrations.get(0).get("token").getAsString());
    // The deviceId sent is the FirebaseInstanceId id of this install.
    assertEquals(FirebaseInstanceId.getInstance().getId(), registrations.get(0).get("deviceId").getAsString());
    assertEquals("country-north", registrations.get(0).get("countryId").getAsString());
    assertEquals("lang-en", registrations.get(0).get("languageCode").getAsString());
  }
}
