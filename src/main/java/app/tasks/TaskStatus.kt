/*
 * Tracks a CoroutineTask's lifecycle; TaskBlock sets FINISHED after sending the acknowledgement.
 */
package app.tasks

/** The state of a CoroutineTask: it runs once. */
enum class TaskStatus {
    PENDING,
    RUNNING,
    FINISHED
}
