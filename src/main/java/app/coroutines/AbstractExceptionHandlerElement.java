/*
 * Abstract base that joins the exception-handler function type with the job-state interface and
 * adds no members.
 */
package app.coroutines;

public abstract class AbstractExceptionHandlerElement extends ExceptionHandlerFunction implements JobState {

}
