/*
 * Tests the highlighting in SpanUtils on a TextView. colouredStarts reads back the start offsets
 * of every ForegroundColorSpan in the view's text in ascending order. Each test then compares
 * those offsets with the places the matches should begin.
 */
package app.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.graphics.Color;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SpanUtilsTest {

  private final TextView view = new TextView(RuntimeEnvironment.getApplication());

  private int[] colouredStarts() {
    Spanned text = (Spanned) view.getText();
    return Arrays.stream(text.getSpans(0, text.length(), ForegroundColorSpan.class))
        .mapToInt(text::getSpanStart).sorted().toArray();
  }

  @Test
  public void firstMatchIsCaseSensitiveAndMarkedOnce() {
    SpanUtils.highlightFirstMatch(view, "Ab ab ab", "ab", Color.RED);
    assertEquals("Ab ab ab", view.getText().toString());
    // Matching is case-sensitive, so "Ab" at 0 is skipped; only the first "ab", at 3, is marked,
    // not the one at 6.
    assertArrayEquals(new int[] {3}, colouredStarts());
  }

  @Test
  public void allMatchesAreMarkedWhateverTheirCase() {
    SpanUtils.highlightAllMatches(view, "Ab ab aB", "ab", Color.RED);
    // Matching ignores case, so "Ab", "ab" and "aB" are marked at 0, 3 and 6.
    assertArrayEquals(new int[] {0, 3, 6}, colouredStarts());
    // "İ" lowercases to two chars outside Turkish locales
    SpanUtils.highlightAllMatches(view, "İnci ab", "AB", Color.RED);
    // The span must sit at 5 in the original text, even though the lowercased text has one more
    // char before the match.
    assertArrayEquals(new int[] {5}, colouredStarts());
  }
}
