/*
 * Holds a Realm-storable copy of a brand logo made of three strings: target, URL and local path.
 * fromWellaBrandLogo and toWellaBrandLogo convert in each direction, passing the values in the
 * same order. All field access goes through realmGet$/realmSet$. CachedWellaBrand uses both
 * methods to convert its logo list.
 */
package com.alvania.koleston.data.model.realm;

import com.alvania.koleston.data.model.WellaBrandLogo;

import io.realm.RealmObject;
import io.realm.com_alvania_koleston_data_model_realm_CachedWellaBrandLogoRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

/**
 * Realm-cached copy of WellaBrandLogo.
 */
public class CachedWellaBrandLogo extends RealmObject implements com_alvania_koleston_data_model_realm_CachedWellaBrandLogoRealmProxyInterface {

    private String target;
    private String url;
    private String localPath;

    public CachedWellaBrandLogo() {
        // Realm proxies need their object context injected before use
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * No null checks. A null argument throws NullPointerException, and null fields are copied as
     * null.
     */
    public static CachedWellaBrandLogo fromWellaBrandLogo(WellaBrandLogo wellaBrandLogo){
        return new CachedWellaBrandLogo(
                wellaBrandLogo.getTarget(),
                wellaBrandLogo.getUrl(),
                wellaBrandLogo.getLocalPath()
            );
        }

    public CachedWellaBrandLogo(String target, String url, String localPath) {
        // Injection comes before the setters so that proxy overrides of realmSet$ have their
        // context.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$target(target);
        realmSet$url(url);
        realmSet$localPath(localPath);
    }

    @Override
    public void realmSet$localPath(String localPath) {
        this.localPath = localPath;
    }

    /**
     * Round trip: toWellaBrandLogo applied to fromWellaBrandLogo(x) gives a new WellaBrandLogo
     * with the same target, url and localPath as x.
     */
    public WellaBrandLogo toWellaBrandLogo() {
        return new WellaBrandLogo(
                realmGet$target(),
                realmGet$url(),
                realmGet$localPath()
        );
    }

    @Override
    public void realmSet$url(String url) {
        this.url = url;
    }

    @Override
    public String realmGet$localPath() {
        return localPath;
    }

    @Override
    public String realmGet$target() {
        return target;
    }

    @Override
    public String realmGet$url() {
        return url;
    }

    @Override
    public void realmSet$target(String target) {
        this.target = target;
    }
}
