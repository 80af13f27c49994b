/*
 * Writer that encodes text as a PDF417 barcode BitMatrix. encode turns optional hints into encoder
 * settings, a margin and an error-correction level. encodeMatrix then generates the barcode,
 * rotates it when the requested orientation disagrees with its natural one, and picks the largest
 * whole scale that fits. Modules are copied bottom-up inside a quiet zone.
 */
package app.pdf417;

import com.google.zxing.BarcodeFormat;
import app.model.BarcodeWriter;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;

import com.google.zxing.common.BitMatrix;

import java.nio.charset.Charset;
import java.util.Map;

import com.google.zxing.pdf417.encoder.Compaction;
import com.google.zxing.pdf417.encoder.Dimensions;
import com.google.zxing.pdf417.encoder.PDF417;

public final class Pdf417Writer implements BarcodeWriter {
    private static BitMatrix toBitMatrix(byte[][] input, int margin) {
        // An empty input throws ArrayIndexOutOfBoundsException here.
        int width = input[0].length;
        int height = input.length;
        // Example: a 100x40 matrix with margin 30 gives a 160x100 BitMatrix.
        BitMatrix output = new BitMatrix(margin * 2 + width, margin * 2 + height);
        output.clear();
        // Starts on the last row inside the bottom margin and moves up one row per input row.
        int y = output.getHeight() - margin - 1;
        for (int row = 0; row < height; row++) {
            byte[] inputRow = input[row];
            for (int inputX = 0; inputX < width; inputX++) {
                // Only cells equal to 1 become black; all others stay cleared.
                if (inputRow[inputX] == 1) {
                    output.set(inputX + margin, y);
                }
            }
            y--;
        }
        return output;
    }

    private static BitMatrix encodeMatrix(PDF417 logic, String content, int errorCorrectionLevel, int width, int height, int quietZone) throws WriterException {
        logic.generateBarcodeLogic(content, errorCorrectionLevel);
        // A 1:4 module aspect gives the base size used to choose orientation and scale.
        byte[][] originalScale = logic.getBarcodeMatrix().getScaledMatrix(1, 4);
        boolean rotated = false;
        // Rotate when the requested orientation differs from the barcode's own
        if ((height > width) != (originalScale[0].length < originalScale.length)) {
            originalScale = rotateMatrix(originalScale);
            rotated = true;
        }
        // Example: a 400x100 request with a 100x40 base needs no rotation, and gives scaleX 4 and
        // scaleY 2, so the scale is 2.
        int scaleX = width / originalScale[0].length;
        int scaleY = height / originalScale.length;
        int scale = scaleX < scaleY ? scaleX : scaleY;
        // A scale of 1 or 0 reuses the base matrix, so a too-small request still yields the
        // unscaled barcode.
        if (scale > 1) {
            // Regenerated from the encoder with the same 1:4 ratio, then rotated to match the base
            // matrix's orientation.
            byte[][] scaledMatrix = logic.getBarcodeMatrix().getScaledMatrix(scale, scale << 2);
            if (rotated) {
                scaledMatrix = rotateMatrix(scaledMatrix);
            }
            return toBitMatrix(scaledMatrix, quietZone);
        }
        return toBitMatrix(originalScale, quietZone);
    }
    private static byte[][] rotateMatrix(byte[][] matrix) {
        // Swaps dimensions: row y becomes column height-1-y, a quarter turn clockwise.
        byte[][] rotated = new byte[matrix[0].length][matrix.length];
        for (int y = 0; y < matrix.length; y++) {
            int targetY = (matrix.length) - y - 1;
            for (int x = 0; x < matrix[0].length; x++) {
                rotated[x][targetY] = matrix[y][x];
            }
        }
        return rotated;
    }

    @Override
    public BitMatrix encode(String contents, BarcodeFormat format, int width, int height, Map<EncodeHintType, ?> hints) throws WriterException {
        if (format != BarcodeFormat.PDF_417) {
            throw new IllegalArgumentException("Can only encode PDF_417, but got " + format);
        }
        PDF417 pdf417Encoder = new PDF417();
        // A 30-pixel margin and level 2 apply unless hints override them.
        int margin = 30;
        int errorCorrectionLevel = 2;
        if (hints != null) {
            EncodeHintType compactKey = EncodeHintType.PDF417_COMPACT;
            // Hint values are read through toString, so Boolean or String values both work.
            if (hints.containsKey(compactKey))
                pdf417Encoder.setCompact(Boolean.valueOf(hints.get(compactKey).toString()));
            EncodeHintType compactionKey = EncodeHintType.PDF417_COMPACTION;
            if (hints.containsKey(compactionKey))
                pdf417Encoder.setCompaction(Compaction.valueOf(hints.get(compactionKey).toString()));
            EncodeHintType dimensionKey = EncodeHintType.PDF417_DIMENSIONS;
            if (hints.containsKey(dimensionKey)) {
                // Cast rather than parsed, so the hint must hold a real Dimensions object.
                Dimensions dimensions = (Dimensions)hints.get(dimensionKey);
                pdf417Encoder.setDimensions(dimensions.getMaxCols(), dimensions.getMinCols(), dimensions.getMaxRows(), dimensions.getMinRows());
            }
            EncodeHintType marginKey = EncodeHintType.MARGIN;
            // A non-numeric margin hint throws NumberFormatException.
            if (hints.containsKey(marginKey))
                margin = Integer.parseInt(hints.get(marginKey).toString());
            EncodeHintType ecLevelKey = EncodeHintType.ERROR_CORRECTION;
            if (hints.containsKey(ecLevelKey))
                errorCorrectionLevel = Integer.parseInt(hints.get(ecLevelKey).toString());
            EncodeHintType charsetKey = EncodeHintType.CHARACTER_SET;
            // An unknown charset name makes Charset.forName throw.
            if (hints.containsKey(charsetKey))
                pdf417Encoder.setEncoding(Charset.forName(hints.get(charsetKey).toString()));
        } else {
            errorCorrectionLevel = 2;
            margin = 30;
        }

        return encodeMatrix(pdf417Encoder, contents, errorCorrectionLevel, width, height, margin);
    }
}
