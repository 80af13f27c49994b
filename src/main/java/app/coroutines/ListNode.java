package app.coroutines;

/**
 * Head of a job's listener list.
 */
public class ListNode {
}
