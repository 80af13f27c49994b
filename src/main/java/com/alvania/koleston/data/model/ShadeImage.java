/*
 * Flattens brand-keyed maps of shade media into a single list of ShadeImage objects, one per image
 * DTO. The map key becomes the brand of every image under it. fromMediaData and
 * fromColorsResponses walk their maps differently, but both build each image through the private
 * create method. Objects built by the factories start with null local paths, which callers fill in
 * later through the two setters. The static name helpers derive bare file names tagged with
 * "_full" or "_thumb" from image paths.
 */
package com.alvania.koleston.data.model;

import com.alvania.koleston.data.model.api.ShadeImageResponseDto;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import com.annimon.stream.Stream;

public class ShadeImage {
    private static final String FULL_TAG = "_full";
    private static final String THUMB_TAG = "_thumb";

    private String shadeId;
    private String hairProfileType;
    private String lightType;
    private String fullSizeImage;
    private String thumbImage;
    private String wellaBrand;

    /**
     * Only the eight-argument constructor or the setters give these a value; the six-argument
     * constructor and every factory leave them null.
     */
    private String fullSizeImageLocalPath;
    private String thumbImageLocalPath;

    public ShadeImage(String shadeId,
               String hairProfileType,
               String lightType,
               String imageFullSize,
               String imageThumb,
               String fullSizeImageLocalPath,
               String thumbImageLocalPath,
               String wellaBrand) {

        this.shadeId = shadeId;
        this.hairProfileType = hairProfileType;
        this.lightType = lightType;
        this.fullSizeImage = imageFullSize;
        this.thumbImage = imageThumb;
        this.fullSizeImageLocalPath = fullSizeImageLocalPath;
        this.thumbImageLocalPath = thumbImageLocalPath;
        this.wellaBrand = wellaBrand;
    }

    public ShadeImage(String shadeId,
               String hairProfileType,
               String lightType,
               String imageFullSize,
               String imageThumb,
               String wellaBrand) {

        this.shadeId = shadeId;
        this.hairProfileType = hairProfileType;
        this.lightType = lightType;
        this.fullSizeImage = imageFullSize;
        this.thumbImage = imageThumb;
        this.wellaBrand = wellaBrand;
    }

    /**
     * For each brand and media data, a non-null filters list wins: its nested lists are flattened
     * into one image per DTO, and images is then ignored. images is read only when filters is
     * null, and a data with both null adds nothing. Example: filters [[a,b],[c]] with images [d]
     * yields a, b, c but not d.
     */
    public static List<ShadeImage> fromMediaData(Map<String, List<ShadeMediaData>> shadeMediaResponseDtoMap) {
        List<ShadeImage> shadeImageList = new ArrayList<>();
        for (Map.Entry<String, List<ShadeMediaData>> entry : shadeMediaResponseDtoMap.entrySet()) {
            for (ShadeMediaData shadeImage : entry.getValue()) {
                // Filtered image groups take precedence over the plain image list
                if (shadeImage.filters != null)
                    shadeImageList.addAll(Stream.of(shadeImage.filters)
                            .flatMap(Stream::of)
                            .map(shadeImageResponseDto -> createFilteredFromMedia(entry, shadeImage, shadeImageResponseDto))
                            .toList());
                else if (shadeImage.images != null)
                    shadeImageList.addAll(Stream.of(shadeImage.images)
                            .map(shadeImageResponseDto -> createImageFromMedia(entry, shadeImage, shadeImageResponseDto))
                            .toList());
            }
        }
        return shadeImageList;
    }

    /**
     * Unlike fromMediaData, this reads filters and images independently, so a data with filters
     * [[a]] and images [b] yields two images, a then b. A null images list on a ColorsResponse
     * throws NullPointerException in the enhanced for loop.
     */
    public static List<ShadeImage> fromColorsResponses(Map<String, ColorsResponse> shadeReponseDtoMap) {
        List<ShadeImage> shadeImageList = new ArrayList<>();
        for (Map.Entry<String, ColorsResponse> entry : shadeReponseDtoMap.entrySet()) {
            for (ShadeMediaData m : entry.getValue().images) {
                if (m.filters != null)
                    shadeImageList.addAll(Stream.of(m.filters)
                            .flatMap(Stream::of)
                            .map(e -> createFilteredFromColors(entry, m, e))
                            .toList());
                if (m.images != null)
                    shadeImageList.addAll(Stream.of(m.images)
                            .map(e -> createImageFromColors(entry, m, e))
                            .toList());
            }
        }
        return shadeImageList;
    }

    /**
     * Keeps the text between the last "/" and the last "." and appends "_full", so
     * "img/shades/7-0.jpg" gives "7-0_full". A name with no "." makes substring throw
     * StringIndexOutOfBoundsException.
     */
    public static String toFullSizeName(String fileName) {
        return new StringBuilder(fileName.substring(fileName.lastIndexOf("/") + 1, fileName.lastIndexOf(".")))
                .append(FULL_TAG)
                .toString();
    }

    /**
     * Same derivation as toFullSizeName with "_thumb", so "img/7-0.png" gives "7-0_thumb".
     */
    public static String toThumbName(String fileName) {
        return new StringBuilder(fileName.substring(fileName.lastIndexOf("/") + 1, fileName.lastIndexOf(".")))
                .append(THUMB_TAG)
                .toString();
    }

    /**
     * The shade id comes from the enclosing media data, while profile, light type and both URLs
     * come from the DTO. The brand is the map key, and local paths are left null.
     */
    private static ShadeImage create(String wellaBrand, ShadeMediaData shadeImage, ShadeImageResponseDto shadeImageResponseDto) {
        return new ShadeImage(shadeImage.id, shadeImageResponseDto.getHairProfileType(), shadeImageResponseDto.getLightType(), shadeImageResponseDto.getFullSizeImage(), shadeImageResponseDto.getThumbImage(), wellaBrand);
    }

    /**
     * All four wrappers pass the entry key, media data and DTO straight to create, so images built
     * from either source look the same.
     */
    private static ShadeImage createFilteredFromMedia(Map.Entry<String, List<ShadeMediaData>> entry, ShadeMediaData shadeImage, ShadeImageResponseDto shadeImageResponseDto) {
        return create(entry.getKey(), shadeImage, shadeImageResponseDto);
    }

    private static ShadeImage createImageFromMedia(Map.Entry<String, List<ShadeMediaData>> entry, ShadeMediaData shadeImage, ShadeImageResponseDto shadeImageResponseDto) {
        return create(entry.getKey(), shadeImage, shadeImageResponseDto);
    }

    private static ShadeImage createFilteredFromColors(Map.Entry<String, ColorsResponse> entry, ShadeMediaData m, ShadeImageResponseDto e) {
        return create(entry.getKey(), m, e);
    }

    private static ShadeImage createImageFromColors(Map.Entry<String, ColorsResponse> entry, ShadeMediaData m, ShadeImageResponseDto e) {
        return create(entry.getKey(), m, e);
    }

    public String getFullSizeImage() {
        return fullSizeImage;
    }

    public String getFullSizeImageLocalPath() {
        return fullSizeImageLocalPath;
    }

    public String getHairProfileType() {
        return hairProfileType;
    }

    public String getLightType() {
        return lightType;
    }

    public String getShadeId() {
        return shadeId;
    }

    public String getThumbImage() {
        return thumbImage;
    }

    public String getThumbImageLocalPath() {
        return thumbImageLocalPath;
    }

    public String getWellaBrand() {
        return wellaBrand;
    }

    public void setFullSizeImageLocalPath(String fullSizeImageLocalPath) {
        this.fullSizeImageLocalPath = fullSizeImageLocalPath;
    }

    public void setThumbImageLocalPath(String thumbImageLocalPath) {
        this.thumbImageLocalPath = thumbImageLocalPath;
    }
}
