/*
 * A single-method interface with the shape of ZXing's encode, so a ZXing writer or a lambda can
 * implement it. A failed encoding surfaces as a WriterException.
 */
package app.model;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

import java.util.Map;

/**
 * Encodes a text as a barcode of one format into a matrix of the asked width and height.
 */
public interface BarcodeWriter {
    BitMatrix encode(String contents, BarcodeFormat format, int width, int height, Map<EncodeHintType, ?> hints) throws WriterException;
}
