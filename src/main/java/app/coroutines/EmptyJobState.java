/*
 * Job state that carries only an active flag and no listener list; getList always returns null,
 * and toString prints Empty{Active} or Empty{New}.
 */
package app.coroutines;

final class EmptyJobState implements JobStatus {
   private final boolean active;

   @Override
   public boolean isActive() {
      return this.active;
   }

   @Override
   public ListNode getList() {
      return null;
   }

   @Override
   public String toString() {
      StringBuilder builder = (new StringBuilder()).append("Empty{");
      String state = this.isActive() ? "Active" : "New";
      return builder.append(state).append('}').toString();
   }

   public EmptyJobState(boolean active) {
      this.active = active;
   }
}
