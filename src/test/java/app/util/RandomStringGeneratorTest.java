/*
 * Checks that RandomStringGenerator gives a string of the set length drawn only from the set
 * alphabet, and by default 21 letters or digits.
 */
package app.util;

import static org.junit.Assert.assertTrue;

import java.util.Random;
import org.junit.Test;

public class RandomStringGeneratorTest {

  @Test
  public void stringHasTheAskedLengthAndAlphabet() {
    assertTrue(new RandomStringGenerator(40, new Random(7), "xyz").generate().matches("[xyz]{40}"));
    assertTrue(new RandomStringGenerator().generate().matches("[A-Za-z0-9]{21}"));
  }
}
