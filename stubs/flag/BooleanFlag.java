// Stand-in for a configuration library's on/off flag type, under the name the app calls.
package flag;

public interface BooleanFlag {
}
