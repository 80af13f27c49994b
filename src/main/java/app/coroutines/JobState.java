package app.coroutines;

/**
 * A state a job can be in.
 */
public interface JobState {
}
