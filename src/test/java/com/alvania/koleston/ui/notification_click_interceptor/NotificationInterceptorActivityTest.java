/*
 * Starts NotificationInterceptorActivity with no extras and checks three things: it opens a Play
 * Store details page with ACTION_VIEW, it logs a store_redirect event with Notification as its
 * source through AppEventsLogger, and it finishes.
 */
package com.alvania.koleston.ui.notification_click_interceptor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import com.facebook.appevents.AppEventsLogger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NotificationInterceptorActivityTest {

  @Test
  public void opensTheStorePageLogsTheRedirectAndFinishes() {
    NotificationInterceptorActivity activity = Robolectric.buildActivity(NotificationInterceptorActivity.class).setup().get();

    Intent store = shadowOf(activity).getNextStartedActivity();
    assertEquals(Intent.ACTION_VIEW, store.getAction());
    assertTrue(store.getDataString().startsWith("http://play.google.com/store/apps/details?id="));
    // The logged entries are strings of the event name followed by its parameters in braces.
    assertTrue(AppEventsLogger.logged().contains("store_redirect {Source=Notification}"));
    assertTrue(activity.isFinishing());
  }
}
