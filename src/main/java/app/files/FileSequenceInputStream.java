/*
 * Reads the files of an enumeration one after another as one continuous stream. The first file is
 * opened in the constructor, so a missing first file makes construction throw. When the open file
 * reaches its end, openNext closes it and opens the next one. A null current stream marks the end
 * of all files.
 */
package app.files;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.Objects;

public final class FileSequenceInputStream extends InputStream {
  private final Enumeration<File> files;
  private InputStream current;

  public FileSequenceInputStream(Enumeration<File> files) throws IOException {
    this.files = files;
    openNext();
  }

  /**
   * The previous stream is closed before the next file is opened. Moving past the last file sets
   * current to null, which both read methods treat as the end.
   */
  final void openNext() throws IOException {
    if (current != null) {
      current.close();
    }
    if (files.hasMoreElements()) {
      current = new FileInputStream(files.nextElement());
    } else {
      current = null;
    }
  }

  @Override
  public final void close() throws IOException {
    super.close();
    if (current != null) {
      current.close();
      current = null;
    }
  }

  @Override
  public final int read() throws IOException {
    // The loop skips files that are empty: each end of file moves on to the next file until a byte
    // arrives or no file is left.
    while (current != null) {
      final int result = current.read();
      if (result != -1) {
        return result;
      }
      openNext();
    }
    return -1;
  }

  @Override
  public final int read(byte[] b, int off, int len) throws IOException {
    // Once all files are used up, -1 is returned before the arguments are checked. A zero length
    // returns 0 only while a file is still open.
    if (current == null) {
      return -1;
    } else {
      Objects.requireNonNull(b);
      if (off < 0 || len < 0 || len > b.length - off) {
        throw new IndexOutOfBoundsException();
      } else if (len != 0) {
        do {
          final int result = current.read(b, off, len);
          // Any count other than a positive one moves to the next file, so an empty file never
          // makes this method return 0.
          if (result > 0) {
            return result;
          }
          openNext();
        } while (current != null);
        return -1;
      }
      return 0;
    }
  }
}
