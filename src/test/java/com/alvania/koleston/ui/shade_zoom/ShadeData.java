/*
 * Shared helpers for the shade zoom and shade level tests. One fills the store through the app's
 * own repository; it must run while the backend is up and before any screen opens, and it returns
 * the repository so that callers can cache more data. The others read back what a screen asked
 * Glide to load. They take Glide's request from the view's tag and its model field by reflection,
 * either directly or through a page built by the zoom screen's ViewPager adapter.
 */
package com.alvania.koleston.ui.shade_zoom;

import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.alvania.koleston.KolestonApplication;
import com.alvania.koleston.R;
import com.alvania.koleston.data.model.realm.CachedShadeImagePathData;

import io.realm.Realm;

import java.lang.reflect.Field;

import app.repository.KolestonRepository;

/**
 * Test data as the app stores it: the country's colours and the media list, fetched by the
 * repository from the stand-in backend (which must be running), with the bundled pictures.
 */
public final class ShadeData {

    /**
     * Holds only static helpers and is never instantiated.
     */
    private ShadeData() {
    }

    public static KolestonRepository storeNorthland(Context context) {
        // The store lives as long as the process: the photos are stored afresh, in the media list's order.
        Realm.getDefaultInstance().executeTransaction(realm -> realm.delete(CachedShadeImagePathData.class));
        KolestonRepository repository = KolestonApplication.getInstance(context).getAppComponent().getUserRepository();
        repository.setCountry("country-north");
        repository.getConversionBrands("country-north").blockingLast();
        // Each loaded image list is passed on to syncImages, and blockingLast waits for both
        // streams to complete. As a result, the colours and every synced image are stored by the
        // time this method returns.
        repository.loadAllImages().flatMap(repository::syncImages).blockingLast();
        return repository;
    }

    /**
     * What Glide was asked to load into the view: a File or a URL.
     */
    public static String loadedImage(ImageView view) throws Exception {
        // The tag under Glide's custom view target id holds the request made for this view; null
        // means no load was started, and the assertion then fails.
        Object request = view.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag);
        assertNotNull("no image requested", request);
        Field model = request.getClass().getDeclaredField("model");
        model.setAccessible(true);
        return String.valueOf(model.get(request));
    }

    /**
     * The pager's page for position, built by the screen's own adapter.
     */
    public static String pagePhoto(ViewPager pager, int position) throws Exception {
        // A throwaway container is enough, because only the tag of the returned ImageView is read.
        ViewGroup container = new FrameLayout(pager.getContext());
        return loadedImage((ImageView) pager.getAdapter().instantiateItem(container, position));
    }

    public static ViewPager pager(ShadeZoomActivity activity) {
        return activity.findViewById(R.id.vp_photo);
    }
}
