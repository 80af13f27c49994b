/*
 * Holds a Realm-storable copy of a shade video record made of five strings: shade id, hair profile
 * type, light type, video and brand. fromShadeVideo copies those values from a ShadeVideo into the
 * full constructor, which writes each one through its realmSet$ accessor. All field access goes
 * through the realmGet$/realmSet$ pairs of the proxy interface, so a Realm proxy subclass can
 * route them to stored data. No field carries @PrimaryKey.
 */
package com.alvania.koleston.data.model.realm;

import com.alvania.koleston.data.model.ShadeVideo;

import io.realm.RealmObject;
import io.realm.com_alvania_koleston_data_model_realm_CachedShadeVideoRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

public class CachedShadeVideo extends RealmObject implements com_alvania_koleston_data_model_realm_CachedShadeVideoRealmProxyInterface {

    private String shadeId;

    private String hairProfileType;
    private String lightType;
    private String video;
    private String wellaBrand;

    /**
     * Leaves every field null. For a plain, unmanaged instance the instanceof check is false and
     * the constructor does nothing else.
     */
    public CachedShadeVideo() {
        // Realm proxies need their object context injected before use
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Copies the values one for one, with no null checks or validation. A null argument throws
     * NullPointerException, and null fields on the source stay null on the copy.
     */
    public static CachedShadeVideo fromShadeVideo(ShadeVideo shadeVideo){
        return new CachedShadeVideo(
                shadeVideo.getShadeId(),
                shadeVideo.getHairProfileType(),
                shadeVideo.getLightType(),
                shadeVideo.getVideo(),
                shadeVideo.getWellaBrand()
        );
    }

    public CachedShadeVideo(String shadeId, String hairProfileType, String lightType, String video, String wellaBrand) {
        // Context injection must come before the setters so that a proxy's overridden realmSet$
        // methods have their object context when the values arrive.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        // The constructor writes through the setters, not the fields, so a proxy override receives
        // each value.
        realmSet$shadeId(shadeId);
        realmSet$hairProfileType(hairProfileType);
        realmSet$lightType(lightType);
        realmSet$video(video);
        realmSet$wellaBrand(wellaBrand);
    }

    @Override
    public void realmSet$video(String video) {
        this.video = video;
    }

    @Override
    public String realmGet$lightType() {
        return lightType;
    }

    @Override
    public void realmSet$wellaBrand(String wellaBrand) {
        this.wellaBrand = wellaBrand;
    }

    @Override
    public void realmSet$shadeId(String shadeId) {
        this.shadeId = shadeId;
    }

    @Override
    public String realmGet$wellaBrand() {
        return wellaBrand;
    }

    @Override
    public void realmSet$hairProfileType(String hairProfileType) {
        this.hairProfileType = hairProfileType;
    }

    @Override
    public String realmGet$video() {
        return video;
    }

    @Override
    public String realmGet$hairProfileType() {
        return hairProfileType;
    }

    @Override
    public String realmGet$shadeId() {
        return shadeId;
    }

    @Override
    public void realmSet$lightType(String lightType) {
        this.lightType = lightType;
    }
}
