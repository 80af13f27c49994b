/*
 * Flattens a brand-keyed map of ShadeVideoData into ShadeVideo records, one per video DTO.
 * fromVideoData walks each entry and hands each DTO to createVideo, which joins the shade id of
 * the enclosing data with the DTO's fields and the map key as brand. The fields are set only in
 * the constructor and exposed only through getters.
 */
package com.alvania.koleston.data.model;

import com.alvania.koleston.data.model.api.ShadeVideoResponseDto;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import com.annimon.stream.Stream;

public class ShadeVideo {
    private String shadeId;
    private String hairProfileType;
    private String lightType;
    private String video;
    private String wellaBrand;

    public ShadeVideo(String shadeId,
               String hairProfileType,
               String lightType,
               String video,
               String wellaBrand) {

        this.shadeId = shadeId;
        this.hairProfileType = hairProfileType;
        this.lightType = lightType;
        this.video = video;
        this.wellaBrand = wellaBrand;
    }

    /**
     * Each map key becomes the wellaBrand of every video under it. Every element of each data's
     * videos list yields one ShadeVideo; a data whose videos field is absent yields none. Output
     * order follows the map's iteration order.
     */
    public static List<ShadeVideo> fromVideoData(Map<String, List<ShadeVideoData>> media) {
        List<ShadeVideo> shadeVideoData = new ArrayList<>();
        for (Map.Entry<String, List<ShadeVideoData>> entry : media.entrySet()) {
            // A null list stored as a map value throws NullPointerException here. An empty videos
            // list simply adds nothing.
            for (ShadeVideoData data : entry.getValue())
                if (data.videos != null)
                    shadeVideoData.addAll(Stream.of(data.videos).map(shadeVideoResponseDto -> createVideo(data, entry, shadeVideoResponseDto)).toList());
        }
        return shadeVideoData;
    }

    /**
     * The brand key goes last, matching the constructor's parameter order. Passing it in another
     * slot would silently swap string fields, since all five are Strings.
     */
    private static ShadeVideo createVideo(ShadeVideoData shadeVideoData, Map.Entry<String, List<ShadeVideoData>> entry, ShadeVideoResponseDto shadeVideoResponseDto) {
        return new ShadeVideo(shadeVideoData.id, shadeVideoResponseDto.getHairProfileType(), shadeVideoResponseDto.getLightType(), shadeVideoResponseDto.getVideo(), entry.getKey());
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

    public String getVideo() {
        return video;
    }

    public String getWellaBrand() {
        return wellaBrand;
    }
}
