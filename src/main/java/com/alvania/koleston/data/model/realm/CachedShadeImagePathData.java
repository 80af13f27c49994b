/*
 * Caches the image locations for one shade in Realm. For a shade id, hair profile type and
 * lightening level, it stores the remote full-size and thumbnail paths, the matching local file
 * paths and the brand. fromShadeImage copies a ShadeImage's fields and toShadeImage builds a new
 * ShadeImage from them; the getters expose each field on its own.
 */
package com.alvania.koleston.data.model.realm;

import com.alvania.koleston.data.model.ShadeImage;

import io.realm.RealmObject;

public class CachedShadeImagePathData extends RealmObject {

    private String shadeId;

    /**
     * Hair profile type of current image
     */
    private String hairProfileType;
    /**
     * Lightening level for {@link CachedShadeImagePathData#hairProfileType}
     */
    private String lightType;
    /**
     * Online path for full shade image
     */
    private String fullSizeImage;
    /**
     * Local file path for full shade image
     */
    private String fullSizeImageLocalPath;
    /**
     * Online path for thumbnail shade image
     */
    private String thumbImage;
    /**
     * Local file path for thumbnail shade image
     */
    private String thumbImageLocalPath;

    /**
     * Brand to which this shade belongs
     */
    private String wellaBrand;

    /**
     * The parameter order differs from the field declaration order: both remote paths come first,
     * then both local paths, then the brand. All eight parameters are Strings, so swapped
     * arguments still compile and land in the wrong fields.
     */
    public CachedShadeImagePathData(String shadeId, String hairProfileType, String lightType, String fullSizeImage,
                                    String thumbImage, String fullSizeImagePath, String thumbImagePath, String
                                            wellaBrand) {
        this.shadeId = shadeId;
        this.hairProfileType = hairProfileType;
        this.lightType = lightType;
        this.fullSizeImage = fullSizeImage;
        this.thumbImage = thumbImage;
        this.fullSizeImageLocalPath = fullSizeImagePath;
        this.thumbImageLocalPath = thumbImagePath;
        this.wellaBrand = wellaBrand;
    }

    /**
     * Realm needs this no-argument constructor to create instances when reading stored rows.
     */
    public CachedShadeImagePathData() {
    }

    /**
     * The getters are called in the constructor's order, remote paths before local ones, so each
     * path lands in its matching field.
     */
    public static CachedShadeImagePathData fromShadeImage(ShadeImage shadeImage) {

        return new CachedShadeImagePathData(shadeImage.getShadeId(), shadeImage.getHairProfileType(), shadeImage
                .getLightType(), shadeImage.getFullSizeImage(), shadeImage.getThumbImage(), shadeImage
                .getFullSizeImageLocalPath(), shadeImage.getThumbImageLocalPath(), shadeImage.getWellaBrand());

    }

    public ShadeImage toShadeImage() {

        // Fields are passed in the same order fromShadeImage reads them: remote paths first, then
        // local paths, then the brand.
        return new ShadeImage(shadeId, hairProfileType, lightType, fullSizeImage, thumbImage,
                fullSizeImageLocalPath, thumbImageLocalPath, wellaBrand);

    }

    public String getShadeId() {
        return shadeId;
    }

    public String getHairProfileType() {
        return hairProfileType;
    }

    public String getLightType() {
        return lightType;
    }

    public String getFullSizeImage() {
        return fullSizeImage;
    }

    public String getThumbImage() {
        return thumbImage;
    }

    public String getFullSizeImageLocalPath() {
        return fullSizeImageLocalPath;
    }

    public String getThumbImageLocalPath() {
        return thumbImageLocalPath;
    }
}
