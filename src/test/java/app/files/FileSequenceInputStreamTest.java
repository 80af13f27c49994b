/*
 * Tests FileSequenceInputStream, which reads an enumeration of files as one byte stream. The
 * TemporaryFolder rule gives each test fresh files, which the file helper writes as UTF-8. The
 * tests cover joining reads across file ends, skipping an empty middle file, opening the first
 * file in the constructor, and refusing bad array bounds.
 */
package app.files;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class FileSequenceInputStreamTest {
  @Rule public TemporaryFolder tmp = new TemporaryFolder();

  private File file(String name, String text) throws IOException {
    File f = tmp.newFile(name);
    Files.write(f.toPath(), text.getBytes("UTF-8"));
    return f;
  }

  @Test
  public void readsSeveralFilesAsOneSkippingEmptyOnes() throws IOException {
    InputStream in = new FileSequenceInputStream(Collections.enumeration(
        Arrays.asList(file("a", "abc"), file("empty", ""), file("b", "de"))));
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    // A two-byte buffer makes reads break inside and between files: "abc" cannot fit in one read,
    // so the loop must join chunks from all three files.
    byte[] buf = new byte[2];
    for (int n; (n = in.read(buf, 0, buf.length)) != -1; ) {
      out.write(buf, 0, n);
    }
    assertArrayEquals("abcde".getBytes("UTF-8"), out.toByteArray());
    // Once the bulk read has returned -1, the single-byte read must also report end of stream.
    assertEquals(-1, in.read());
  }

  @Test(expected = FileNotFoundException.class)
  public void missingFirstFileThrowsFromTheConstructor() throws IOException {
    // The missing file is the first one, so the constructor itself must open it and throw.
    new FileSequenceInputStream(Collections.enumeration(
        Collections.singletonList(new File(tmp.getRoot(), "missing"))));
  }

  @Test(expected = IndexOutOfBoundsException.class)
  public void badBoundsAreRefusedBeforeTheEnd() throws IOException {
    // Offset 1 plus length 2 runs past the two-byte array, and the read must refuse it even though
    // data remains.
    new FileSequenceInputStream(Collections.enumeration(
        Collections.singletonList(file("a", "abc")))).read(new byte[2], 1, 2);
  }
}
