// Stand-in for a configuration library's flag type, under the name the app calls.
package common;

public interface ConfigFlag<T> {
  T get();
}
