/*
 * Handles a notification tap by opening a store listing through ACTION_VIEW, logging a redirect
 * event tagged with the notification source, and finishing at once without setting a layout. It
 * builds its own app component to inject analytics, and that injection must run before
 * trackStoreRedirect because the field is null until then.
 */
package com.alvania.koleston.ui.notification_click_interceptor;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.injection.DaggerAppComponent;

import modules.ApplicationModule;

import app.analytics.AnalyticsEvent;
import app.analytics.AnalyticsManager;

public class NotificationInterceptorActivity extends AppCompatActivity {
    AnalyticsManager analytics;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=com.example.storeapp")));

        DaggerAppComponent.builder()
                .applicationModule(new ApplicationModule((Application) getApplicationContext()))
                .build()
                .injectNotificationInterceptor(this);

        trackStoreRedirect();
        finish();
    }

    private void trackStoreRedirect() {
        Bundle bundle = new Bundle();
        bundle.putString("Source", "Notification");

        analytics.logEventWithParams(AnalyticsEvent.WELLASTORE_REDIRECT.withParams(bundle));
    }
}
