/*
 * Tests how RealmImageCache looks up and counts saved ShadeImage records. save builds a record
 * with web paths made from the shade id, plus the given local full and thumb paths. The shorter
 * overload fixes the profile to straight hair and the light to indoor. Each test starts from an
 * empty CachedShadeImagePathData table.
 */
package app.shade;

import static org.junit.Assert.assertEquals;

import app.util.RealmUtils;
import com.alvania.koleston.data.model.ImagePair;
import com.alvania.koleston.data.model.ShadeImage;
import com.alvania.koleston.data.model.realm.CachedShadeImagePathData;
import java.util.List;
import model.HairProfileType;
import model.LightType;
import org.junit.Before;
import org.junit.Test;

public class RealmImageCacheTest {

  private final RealmImageCache cache = new RealmImageCache();

  @Before
  public void clearStore() {
    RealmUtils.deleteAll(CachedShadeImagePathData.class);
  }

  private void save(String shadeId, String hairProfile, String light, String full, String thumb) {
    cache.saveShadeImage(new ShadeImage(shadeId, hairProfile, light,
        "web/" + shadeId + "/full", "web/" + shadeId + "/thumb", full, thumb, "b1"));
  }

  private void save(String shadeId, String full, String thumb) {
    save(shadeId, HairProfileType.STRAIGHT.getValue(), LightType.INDOOR.getValue(), full, thumb);
  }

  @Test
  public void imagePairsAreFoundByShadeHairProfileAndLight() {
    save("s1", "/old/full", "/old/thumb");
    // Same shade, profile and light as the save above, so this record replaces it, and the lookup
    // finds only the /files paths.
    save("s1", "/files/full", "/files/thumb");
    save("s1", HairProfileType.STRAIGHT.getValue(), "other light", "/out/full", "/out/thumb");
    save("s1", "other profile", LightType.INDOOR.getValue(), "/curly/full", "/curly/thumb");
    save("s2", "/s2/full", "/s2/thumb");

    List<ImagePair> pairs = cache.getImagePairs("s1", HairProfileType.STRAIGHT, LightType.INDOOR);
    assertEquals(1, pairs.size());
    assertEquals("/files/full", pairs.get(0).getFull());
    assertEquals("/files/thumb", pairs.get(0).getThumb());
    assertEquals("web/s1/thumb", pairs.get(0).getWebThumb());
    // Five saves leave four records, because the second save replaced the first.
    assertEquals(4, cache.countShadeImages());
  }

  @Test
  public void completeImagesNeedBothLocalPaths() {
    save("s1", "/files/full", "/files/thumb");
    save("s2", null, "/files/thumb2");
    save("s3", "/files/full3", "");
    save("s4", "/files/full4", null);

    // Only s1 has both local paths non-empty; a null or empty full or thumb path makes a record
    // incomplete.
    assertEquals(1, cache.countCompleteImages());
  }
}
