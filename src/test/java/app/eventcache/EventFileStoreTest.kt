package app.eventcache

import androidx.work.n_2
import app.eventcache.files.EventCalendarBinding
import app.work.task.TaskRecord
import java.io.File
import model.SessionEvent
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class EventFileStoreTest {

    @get:Rule
    val folder = TemporaryFolder()

    @Test
    fun persistsEventsAndTrimsToTheLimit() {
        val files = EventCalendarBinding(folder.root)
        val store = EventFileStore(files, { TaskRecord(0, n_2(2), null, 0.0, 0.0, 0) }, null)

        for (i in 0 until 4) {
            store.persistEvent(SessionEvent(i.toLong(), "crash"), "session1", i == 3)
        }

        val sessionDir = File(files.sessionsDir, "session1")
        assertEquals(listOf("event0000000002", "event0000000003_"), sessionDir.list()!!.sorted())
        assertEquals(
            """{"timestamp":3,"type":"crash"}""",
            EventFileStore.readFile(File(sessionDir, "event0000000003_"))
        )
        assertEquals(listOf("session1"), store.listSessionIds().toList())
    }
}
