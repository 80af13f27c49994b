/*
 * Robolectric tests that launch SplashActivity from the manifest's launch intent and check which
 * screen follows it. On a first run it opens WelcomeActivity, and with a stored country, language
 * and country codes it opens BottomMenuActivity. Offline with no cached countries it shows a
 * no-connection toast and starts nothing, and when it is not the task root it finishes without
 * loading. Each test gets a fresh BackendServer in @Before on the port of api_base_url, and the
 * server is stopped in @After. runUntilNextScreen drives the main looper until an activity starts,
 * and record adds each later text of a watched view to shown.
 */
package com.alvania.koleston.ui.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import backend.BackendServer;

import com.alvania.koleston.KolestonApplication;
import com.alvania.koleston.R;
import com.alvania.koleston.data.model.realm.CachedCountry;
import com.alvania.koleston.ui.menu.BottomMenuActivity;
import com.alvania.koleston.ui.welcome.WelcomeActivity;

import io.realm.Realm;

import java.net.URI;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import app.shade.AppPreferences;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    private Context context;
    private BackendServer server;
    /** Each text the splash screen set after it was created, in order. */
    private final List<String> shown = new ArrayList<>();

    @Before
    public void startBackend() throws Exception {
        context = RuntimeEnvironment.getApplication();
        // The port comes from api_base_url so the app's requests land on this server; the setting
        // must carry an explicit port, because URI.getPort() gives -1 when it has none.
        server = BackendServer.start(URI.create(context.getString(R.string.api_base_url)).getPort());
    }

    @After
    public void stopBackend() {
        // Releases the port that the next test's @Before binds again; a server left running would
        // make that bind fail.
        server.stop();
    }

    @Test
    public void firstRunShowsProgressThenProcessingAndOpensWelcome() throws Exception {
        // Only onCreate has run at this point, so the caption still holds the text set there and
        // no download has reported progress yet.
        ActivityController<SplashActivity> controller = launcher().create();
        TextView caption = controller.get().findViewById(R.id.tv_progress_caption);
        assertEquals("Downloading data…", caption.getText().toString());
        // The watchers are added after that first text, so shown begins with the first change made
        // once loading starts; both views feed one list, so the expected list is the interleaving
        // of their changes.
        record(caption);
        record(controller.get().findViewById(R.id.tv_progress_value));

        // Completes the lifecycle, which lets the screen begin loading from the server.
        SplashActivity splash = controller.start().postCreate(null).resume().visible().get();
        // Fails the test if nothing starts within the polling limit; otherwise gives the intent of
        // the activity the splash started.
        Intent next = runUntilNextScreen(splash);

        assertEquals(WelcomeActivity.class.getName(), next.getComponent().getClassName());
        // The splash ends itself once it has started the next screen.
        assertTrue(splash.isFinishing());
        // A percentage for each finished download, then the processing caption, then full.
        assertEquals(Arrays.asList("25 %", "50 %", "75 %", "100 %", "", "Processing data…", "100 %"), shown);
    }

    @Test
    public void storedSetupOpensTheMenu() throws Exception {
        AppPreferences preferences = new AppPreferences(context);
        // With a country, a language and at least one country code stored, setup counts as done,
        // so the menu is expected instead of the welcome screen.
        preferences.setCountryId("country-north");
        preferences.setLanguageId("lang-en");
        KolestonApplication.getInstance(context).getAppComponent().getUserRepository()
                .setCountryCodes(Collections.singletonList("color-1"));

        // setup() runs create, start, postCreate, resume and visible in one call.
        Intent next = runUntilNextScreen(launcher().setup().get());

        assertEquals(BottomMenuActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void offlineWithoutCachedDataShowsTheNoConnectionMessage() throws Exception {
        // Removes every cached country, so the app has no stored data to fall back on while
        // offline.
        Realm.getDefaultInstance().executeTransaction(realm -> realm.delete(CachedCountry.class));
        // A null active network is how the shadow ConnectivityManager reports that there is no
        // connection.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        SplashActivity splash = launcher().setup().get();

        // Polls up to 500 times with 10 ms sleeps, about 5 s, and stops as soon as any toast
        // exists; idling the main looper lets posted UI work such as the toast run.
        for (int i = 0; i < 500 && ShadowToast.getTextOfLatestToast() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }

        assertEquals("No internet connection.", ShadowToast.getTextOfLatestToast());
        // No activity was started: without data or a network the splash stays where it is.
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void launcherThatIsNotTheTaskRootFinishesWithoutLoading() {
        ActivityController<SplashActivity> controller = launcher();
        // Set before setup so that onCreate already sees the activity as not the task root.
        shadowOf(controller.get()).setIsTaskRoot(false);

        SplashActivity splash = controller.setup().get();

        assertTrue(splash.isFinishing());
        // An empty caption, unlike the first test's text right after onCreate, shows that the
        // screen finished before setting any loading text.
        assertEquals("", ((TextView) splash.findViewById(R.id.tv_progress_caption)).getText().toString());
    }

    /** The launcher, as the manifest names it. */
    private ActivityController<SplashActivity> launcher() {
        // Resolving the launch intent through the package manager reads the manifest; the next
        // line fails the test if SplashActivity is not the launcher.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(SplashActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(SplashActivity.class, intent);
    }

    /** Runs the main looper until another screen starts. */
    private Intent runUntilNextScreen(SplashActivity splash) throws InterruptedException {
        // Up to 3000 rounds of idling plus a 10 ms sleep, about 30 s; getNextStartedActivity
        // removes the intent it returns, so each call only sees activities not taken yet.
        for (int i = 0; i < 3000; i++) {
            Intent next = shadowOf(splash).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // fail throws, so the return below only satisfies the compiler; the message carries the
        // recorded texts and the latest toast to show how far loading got.
        fail("no screen after the splash; shown: " + shown + ", message: " + ShadowToast.getTextOfLatestToast());
        return null;
    }

    private void record(TextView view) {
        view.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence text, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence text, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable text) {
                // Runs after every change to the view's text and records the whole new text, so an
                // empty string means the view was cleared.
                shown.add(text.toString());
            }
        });
    }
}
