/*
 * Checks that an anonymous TypeToken subclass captures List<String>: its raw type, its printed
 * form, and equality with a token rebuilt from its Type.
 */
package app.typetoken;

import static org.junit.Assert.assertEquals;

import java.util.List;
import org.junit.Test;

public class TypeTokenTest {

  @Test
  public void anonymousSubclassCapturesTheGenericType() {
    TypeToken<List<String>> token = new TypeToken<List<String>>() {};
    assertEquals(List.class, token.getRawType());
    assertEquals("java.util.List<java.lang.String>", token.toString());
    assertEquals(token, TypeToken.fromJavaType(token.getType()));
  }
}
