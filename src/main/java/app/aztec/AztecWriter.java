/*
 * Renders text as an Aztec barcode bitmap for the BarcodeWriter interface. encode reads the
 * charset, error-correction percent and layer count from the optional hint map, falling back to
 * ISO-8859-1, 33 and 0. It hands them to encodeAztec, which rejects any other format and encodes
 * the text bytes with the ZXing Aztec encoder. renderMatrix then scales the resulting code by a
 * whole factor and centers it in the requested size.
 */
package app.aztec;

import app.model.BarcodeWriter;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.aztec.encoder.AztecCode;
import com.google.zxing.aztec.encoder.Encoder;
import com.google.zxing.common.BitMatrix;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * AZTEC writer class
 */
public final class AztecWriter implements BarcodeWriter {

    private static BitMatrix encodeAztec(String contents, BarcodeFormat barcodeFormat, int width, int height,
      Charset textCharset, int errorRate, int layers) {

        // check AZTEC format
        if (barcodeFormat != BarcodeFormat.AZTEC) {
            throw new IllegalArgumentException("Can only encode AZTEC, but got " + barcodeFormat);
        }

        // The text becomes bytes in the chosen charset before encoding, so characters that charset
        // cannot map are replaced as String.getBytes does. errorRate is the minimum
        // error-correction percentage, and a layer count of 0 leaves the size to the encoder.
        AztecCode aztecCode = Encoder.encode(contents.getBytes(textCharset), errorRate, layers);

        return renderMatrix(aztecCode, width, height);
    }

    private static BitMatrix renderMatrix(AztecCode aztecCode, int width, int height) {

        // get matrix
        BitMatrix matrix = aztecCode.getMatrix();
        if (matrix == null) {
            throw new IllegalStateException();
        }
        int matrixWidth = matrix.getWidth();
        int matrixHeight = matrix.getHeight();

        // The output is never smaller than the code itself. A width or height of 0, or anything
        // below the matrix size, gives the bare matrix at one pixel per module, so multiple is at
        // least 1.
        int outputWidth = Math.max(width, matrixWidth);
        int outputHeight = Math.max(height, matrixHeight);

        // scale the code by a whole factor and center it in the output
        int multiple = Math.min(outputWidth / matrixWidth, outputHeight / matrixHeight);
        // Example: a 15x15 code in a 100x80 request gives multiple = min(6, 5) = 5, so the code
        // spans 75x75. Then padding = (100-75)/2 = 12 and topPadding = (80-75)/2 = 2, and an odd
        // remainder leaves the extra pixel on the right or bottom.
        int padding = (outputWidth - (matrixWidth * multiple)) / 2;
        int topPadding = (outputHeight - (matrixHeight * multiple)) / 2;

        BitMatrix returnMatrix = new BitMatrix(outputWidth, outputHeight);

        for (int matrixY = 0,
          outputY = topPadding; matrixY < matrixHeight; matrixY++, outputY += multiple) {
            int outputXPadding = padding;
            for (int matrixX = 0; matrixX < matrixWidth; matrixX++, outputXPadding += multiple) {
                // Each dark module becomes a multiple-by-multiple block. Light modules stay unset
                // because a new BitMatrix starts all clear.
                if (matrix.get(matrixX, matrixY)) {
                    returnMatrix.setRegion(outputXPadding, outputY, multiple, multiple);
                }
            }
        }
        return returnMatrix;
    }

    /**
     * Encode AZTEC code
     *
     * 33 default field errorRate percent
     * 0 default field layers
     */
    @Override
    public BitMatrix encode(String code, BarcodeFormat barcodeFormat, int width, int height,
      Map<EncodeHintType, ?> hint) {

        Charset charsetHint = StandardCharsets.ISO_8859_1;
        int errorRate = 33;
        int layers = 0;
        // A null map keeps all three defaults. Values are read through toString, so a string or a
        // number both work, but a non-numeric value makes Integer.parseInt throw
        // NumberFormatException and an unknown charset name makes Charset.forName throw.
        if (hint != null) {
            EncodeHintType charsetHintType = EncodeHintType.CHARACTER_SET;
            if (hint.containsKey(charsetHintType)) {
                charsetHint = Charset.forName(hint.get(charsetHintType).toString());
            }
            EncodeHintType errorRateType = EncodeHintType.ERROR_CORRECTION;
            if (hint.containsKey(errorRateType)) {
                errorRate = Integer.parseInt(hint.get(errorRateType).toString());
            }
            EncodeHintType layerType = EncodeHintType.AZTEC_LAYERS;
            if (hint.containsKey(layerType)) {
                layers = Integer.parseInt(hint.get(layerType).toString());
            }
        }

        return encodeAztec(code, barcodeFormat, width, height, charsetHint, errorRate, layers);
    }
}
