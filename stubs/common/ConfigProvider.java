// Stand-in for a configuration library's flag source, under the name the app calls.
// A flag's value is the Java system property of its name, read on each get(); unset, the default.
package common;

public final class ConfigProvider {
  private static final ConfigProvider INSTANCE = new ConfigProvider();

  public static ConfigProvider getInstance() {
    return INSTANCE;
  }

  public ConfigFlag<Boolean> getFlag(String name, boolean defaultValue) {
    return () -> {
      String value = System.getProperty(name);
      return value == null ? defaultValue : Boolean.parseBoolean(value);
    };
  }

  private ConfigProvider() {
  }
}
