/*
 * Immutable BooleanFlag implementation storing a single enabled value fixed at construction.
 */
package app.flags;

import flag.BooleanFlag;

public final class BooleanFlagHolder implements BooleanFlag {
  private final boolean enabled;

  public BooleanFlagHolder(boolean enabled) {
    this.enabled = enabled;
  }
}
