/*
 * Lets code ask a job's state whether it is active and get the head of its ListNode listener list.
 */
package app.coroutines;

/**
 * A job state that tells whether the job is active and holds its listener list, if any.
 */
public interface JobStatus {
  boolean isActive();

  ListNode getList();
}
