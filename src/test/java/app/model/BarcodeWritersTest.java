/*
 * Round-trips a short text through AztecWriter and Pdf417Writer and back through the ZXing
 * readers. The read helper paints each matrix bit as an opaque ARGB pixel, wraps the pixels in a
 * luminance source and a hybrid binarizer, and decodes them. The tests check the requested size,
 * the orientation and quiet zone, and that each writer refuses formats other than its own.
 */
package app.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import app.aztec.AztecWriter;
import app.pdf417.Pdf417Writer;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.Reader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.aztec.AztecReader;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.pdf417.PDF417Reader;
import org.junit.Test;

public class BarcodeWritersTest {

  private static String read(Reader reader, BitMatrix matrix) throws Exception {
    int[] pixels = new int[matrix.getWidth() * matrix.getHeight()];
    for (int y = 0; y < matrix.getHeight(); y++) {
      for (int x = 0; x < matrix.getWidth(); x++) {
        // Set bits become black and clear bits white, stored row by row at index y * width + x;
        // for example, x=3, y=2 in a matrix 120 wide gives index 243.
        pixels[y * matrix.getWidth() + x] = matrix.get(x, y) ? 0xFF000000 : 0xFFFFFFFF;
      }
    }
    return reader.decode(new BinaryBitmap(new HybridBinarizer(
        new RGBLuminanceSource(matrix.getWidth(), matrix.getHeight(), pixels)))).getText();
  }

  @Test
  public void aztecCodeHoldsTheTextAtTheAskedSize() throws Exception {
    // Width and height differ, 120 by 90, so the checks show the writer fills the exact requested
    // size rather than a square.
    BitMatrix matrix = new AztecWriter().encode("shade 7/0", BarcodeFormat.AZTEC, 120, 90, null);
    assertEquals(120, matrix.getWidth());
    assertEquals(90, matrix.getHeight());
    assertEquals("shade 7/0", read(new AztecReader(), matrix));
  }

  @Test
  public void pdf417CodeHoldsTheTextWithinTheAskedSizeAndItsQuietZone() throws Exception {
    BitMatrix matrix = new Pdf417Writer().encode("shade 7/0", BarcodeFormat.PDF_417, 400, 200, null);
    // the code is scaled into 400 by 200, turned to lie wide, and gets a quiet zone of 30 around it
    assertTrue(matrix.getWidth() <= 400 + 60 && matrix.getHeight() <= 200 + 60);
    assertTrue(matrix.getWidth() > matrix.getHeight());
    assertEquals("shade 7/0", read(new PDF417Reader(), matrix));
  }

  @Test
  public void otherFormatsAreRefused() {
    // Each writer accepts only its own BarcodeFormat and throws IllegalArgumentException for any
    // other.
    assertThrows(IllegalArgumentException.class,
        () -> new AztecWriter().encode("x", BarcodeFormat.QR_CODE, 10, 10, null));
    assertThrows(IllegalArgumentException.class,
        () -> new Pdf417Writer().encode("x", BarcodeFormat.AZTEC, 10, 10, null));
  }
}
