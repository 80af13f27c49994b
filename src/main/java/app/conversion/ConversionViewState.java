/*
 * Keeps the conversion guide's spinner contents and picks, so that renderViewState can replay them
 * after the screen is recreated. Each list and each position is set on its own. Nothing here
 * checks that a position fits its list, and changing an earlier list does not reset the later
 * picks, so a caller that replaces the brands leaves productPosition as it was until it sets it
 * again.
 */
package app.conversion;

import com.alvania.koleston.data.model.realm.conversions.Brand;
import com.alvania.koleston.data.model.realm.conversions.Product;
import com.alvania.koleston.data.model.realm.conversions.Shade;

import java.util.List;

/**
 * The lists shown in the three spinners of the conversion guide and the spinner positions picked
 * in them. A list is null until it is loaded; a position is -1 until it is picked.
 */
public class ConversionViewState {

  private List<Brand> brands;
  private List<Product> products;
  private List<Shade> shades;
  /**
   * -1 marks no pick, since no list has that index.
   */
  private int brandPosition = -1;
  private int productPosition = -1;
  private int shadePosition = -1;

  /**
   * Forgets every list and pick.
   */
  public void clear() {
    // Null rather than empty lists keeps "not loaded" apart from "loaded with no entries".
    brands = null;
    products = null;
    shades = null;
    brandPosition = -1;
    productPosition = -1;
    shadePosition = -1;
  }

  public List<Brand> getBrands() {
    return brands;
  }

  public void setBrands(List<Brand> brands) {
    this.brands = brands;
  }

  public List<Product> getProducts() {
    return products;
  }

  public void setProducts(List<Product> products) {
    this.products = products;
  }

  public List<Shade> getShades() {
    return shades;
  }

  public void setShades(List<Shade> shades) {
    this.shades = shades;
  }

  public int getBrandPosition() {
    return brandPosition;
  }

  public void setBrandPosition(int brandPosition) {
    this.brandPosition = brandPosition;
  }

  public int getProductPosition() {
    return productPosition;
  }

  public void setProductPosition(int productPosition) {
    this.productPosition = productPosition;
  }

  public int getShadePosition() {
    return shadePosition;
  }

  public void setShadePosition(int shadePosition) {
    this.shadePosition = shadePosition;
  }
}
