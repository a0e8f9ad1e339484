// Stand-in for the Callable that play-services' Tasks.call runs (not play-services).
package intents

interface ResultTask {
    fun compute(): Any?
}
