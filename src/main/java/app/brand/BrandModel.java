/*
 * Carries a brand between screens in either form a Bundle accepts. fromBrand turns both a null and
 * an empty chart path into null, so a screen only needs to test imagePath for null before falling
 * back to imageRes. writeToParcel and CREATOR must keep the same field order: id, name, imagePath,
 * then imageRes.
 */
package app.brand;

import android.os.Parcel;
import android.os.Parcelable;

import com.alvania.koleston.R;
import com.alvania.koleston.data.model.WellaBrand;

import java.io.Serializable;

/**
 * A brand as the settings screens show it: id, name, and its chart logo as a local file, or a
 * bundled image when there is none. Travels in bundles both as Serializable and as Parcelable.
 */
public class BrandModel implements Serializable, Parcelable {

    private final String id;
    private final String name;
    private final String imagePath;
    /**
     * A drawable resource id; fromBrand always sets ic_wella.
     */
    private final int imageRes;

    public BrandModel(String id, String name, String imagePath, int imageRes) {
        this.id = id;
        this.name = name;
        this.imagePath = imagePath;
        this.imageRes = imageRes;
    }

    /**
     * The chart logo's local path, or null when the brand has none stored yet.
     */
    public static BrandModel fromBrand(WellaBrand brand) {
        String path = brand.getShadesChartLocalPath();
        return new BrandModel(brand.getId(), brand.getName(),
                path == null || path.isEmpty() ? null : path, R.drawable.ic_wella);
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImagePath() {
        return imagePath;
    }

    public int getImageRes() {
        return imageRes;
    }

    @Override
    public String toString() {
        // Leaves out imageRes.
        return "BrandModel{id='" + id + "', name='" + name + "', imagePath='" + imagePath + "'}";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here is the order createFromParcel reads the fields back in.
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(imagePath);
        dest.writeInt(imageRes);
    }

    public static final Creator<BrandModel> CREATOR = new Creator<BrandModel>() {
        @Override
        public BrandModel createFromParcel(Parcel in) {
            // Java evaluates arguments left to right, so the three reads of readString return id,
            // name and imagePath in the order writeToParcel wrote them.
            return new BrandModel(in.readString(), in.readString(), in.readString(), in.readInt());
        }

        @Override
        public BrandModel[] newArray(int size) {
            return new BrandModel[size];
        }
    };
}
