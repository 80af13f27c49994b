/*
 * Stateless singleton job state whose only behavior is printing itself as "Active".
 */
package app.coroutines;

final class ActiveJobState implements JobState {
  public static final ActiveJobState INSTANCE = new ActiveJobState();

  @Override
  public String toString() {
    return "Active";
  }
  private ActiveJobState() {
  }
}
