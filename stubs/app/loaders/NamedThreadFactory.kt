// Stand-in for emoji2's internal named thread factory (not emoji2): each thread gets the name.
package app.loaders

import java.util.concurrent.ThreadFactory

class NamedThreadFactory(private val name: String) : ThreadFactory {
    override fun newThread(runnable: Runnable): Thread = Thread(runnable, name)
}
