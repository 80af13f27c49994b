/*
 * Builds BottomMenuActivity from a notification intent that carries the id n-42, with no country
 * or language stored in this test. The loop idles the main looper and sleeps until the menu starts
 * another activity, giving background work time to reach the server. The test then expects exactly
 * one click report with that id, a start of SplashActivity, and the menu finishing.
 */
package com.alvania.koleston.ui.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import backend.BackendServer;
import com.alvania.koleston.R;
import com.alvania.koleston.ui.splash.SplashActivity;
import com.google.gson.JsonObject;
import java.net.URI;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** A tap on a data notification opens the menu with the notification's id. */
@RunWith(RobolectricTestRunner.class)
public class BottomMenuNotificationTest {
  private Context context;
  private BackendServer server;

  @Before
  public void startServer() throws Exception {
    context = RuntimeEnvironment.getApplication();
    server = BackendServer.start(URI.create(context.getString(R.string.api_base_url)).getPort());
  }

  @After
  public void stopServer() {
    server.stop();
  }

  @Test
  public void tapReportsTheClickAndWithoutSetupGoesBackToTheSplash() throws Exception {
    BottomMenuActivity menu = Robolectric.buildActivity(BottomMenuActivity.class,
        BottomMenuActivity.createNotificationIntent(context, "n-42")).setup().get();

    // Up to 100 rounds of about 20 ms each. If nothing is started, next stays null and the
    // class-name check throws.
    Intent next = null;
    for (int i = 0; i < 100 && next == null; i++) {
      ShadowLooper.idleMainLooper();
      next = shadowOf(menu).getNextStartedActivity();
      Thread.sleep(20);
    }
    // Reports the server has received, each a JSON object with a notificationId field.
    List<JsonObject> clicks = server.getClickReports();
    assertEquals(1, clicks.size());
    assertEquals("n-42", clicks.get(0).get("notificationId").getAsString());
    assertEquals(SplashActivity.class.getName(), next.getComponent().getClassName());
    assertTrue(menu.isFinishing());
  }
}
