/*
 * An immutable value set in the constructor. No field carries a naming annotation, so Gson uses
 * the field names as JSON keys, and renaming a field changes the JSON passed between the screens.
 */
package app.product;

/**
 * The shade chosen on the zoom screen, handed to the shade levels screen as JSON. productId is the
 * brand's id, colorId the shade's.
 */
public class ProductInfo {
    private final String productId;
    private final String colorId;
    private final String categoryName;
    private final String categoryImage;
    private final String colorName;

    public ProductInfo(String productId, String colorId, String categoryName, String categoryImage, String colorName) {
        this.productId = productId;
        this.colorId = colorId;
        this.categoryName = categoryName;
        this.categoryImage = categoryImage;
        this.colorName = colorName;
    }

    public String getProductId() {
        return productId;
    }

    public String getColorId() {
        return colorId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getCategoryImage() {
        return categoryImage;
    }

    public String getColorName() {
        return colorName;
    }
}
