package app.eventcache;

import holders.BarcodeViewHolder;
import app.eventcache.files.EventCalendarBinding;

import comparators.FileComparator;

import settings.SettingsProvider;

import android.util.Log;

import app.dispatch.ReportSerializer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.NavigableSet;
import java.util.TreeSet;
import java.util.concurrent.atomic.AtomicInteger;

import common.FileMatcher;
import common.SessionHandler;

import model.SessionEvent;

/**
 * Persists session event files and lists the stored report files on disk.
 */
public final class EventFileStore {

  public static final Charset utf8 = Charset.forName("UTF-8");
  public static final ReportSerializer serializer = new ReportSerializer();
  public static final int maxStoredFiles = 15;
  public static final FileComparator nameComparator = new FileComparator(5);
  public static final FileMatcher fileComparator = new FileMatcher(2);

  public final EventCalendarBinding fileStore;

  public final AtomicInteger eventCounter = new AtomicInteger(0);
  public final SettingsProvider settings;
  public final SessionHandler sessionDirs;

  public EventFileStore(
      EventCalendarBinding fileStore, SettingsProvider settings, SessionHandler sessionDirs) {
    this.fileStore = fileStore;
    this.settings = settings;
    this.sessionDirs = sessionDirs;
  }

  /**
   * Returns the files of the report directories: the first two sorted together, followed by the
   * sorted files of the third.
   */
  public final ArrayList listAllFiles() {
    final ArrayList files = new ArrayList();
    // Files of the first two directories are merged before sorting, so their entries interleave in
    // the comparator's order.
    files.addAll(EventCalendarBinding.toList(((File) fileStore.reportsDir).listFiles()));
    files.addAll(EventCalendarBinding.toList(((File) fileStore.priorityReportsDir).listFiles()));
    // listFiles does not sort files.
    Collections.sort(files, nameComparator);

    // The third directory is sorted on its own and appended, so its files always follow those of
    // the first two, whatever their names.
    final List advanceNewFiles =
        EventCalendarBinding.toList(((File) fileStore.extraReportsDir).listFiles());
    Collections.sort(advanceNewFiles, nameComparator);

    files.addAll(advanceNewFiles);
    return files;
  }

  public final NavigableSet listSessionIds() {
    // Session IDs come back in descending natural string order.
    final NavigableSet set =
        new TreeSet(EventCalendarBinding.toList(((File) fileStore.sessionsDir).list())).descendingSet();
    return set;
  }

  /**
   * Persist the specified event for the session, then trim the session's event files to the
   * configured maximum.
   *
   * @param event The event to persist.
   * @param sessionId The session ID to persist the event with.
   * @param priority {@code true} to end the event file name with an underscore.
   */
  public final void persistEvent(SessionEvent event, String sessionId, boolean priority) {
    final EventCalendarBinding sessionFiles = fileStore;
    final int maxSessionEventFiles = settings.getSettings().workInfo.maxEventFiles;

    final String json = ReportSerializer.encoder.encode(event);
    // Zero padding makes names sort like the counter, e.g. 42 becomes "0000000042"; any
    // non-negative int fits in ten digits. The counter starts at 0 for each store instance.
    final String eventKey = String.format(Locale.US, "%010d", eventCounter.getAndIncrement());
    final String fileName = BarcodeViewHolder.concat("event", eventKey, priority ? "_" : "");
    // A failed write is only logged; trimming below still runs.
    try {
      writeFile(sessionFiles.getSessionFile(sessionId, fileName), json);
    } catch (IOException e) {
      Log.w("FirebaseCrashlytics", "Could not persist event for session " + sessionId, e);
    }

    final FileMatcher oldestEnabledSessionFiles = new FileMatcher(3);
    final File eventsDir = new File((File) sessionFiles.sessionsDir, sessionId);
    // Creates the session directory if absent; listFiles on a missing directory returns null
    // rather than an empty array.
    eventsDir.mkdirs();
    final List sessionEventFiles =
        EventCalendarBinding.toList(eventsDir.listFiles(oldestEnabledSessionFiles));
    // This order decides which files are deleted first.
    Collections.sort(sessionEventFiles, new FileComparator(6));

    // Delete files from the front of the sorted list until at most maxSessionEventFiles remain.
    int count = sessionEventFiles.size();
    // E.g. 20 files with a limit of 15 deletes the first 5; a limit of 0 or less deletes all.
    // count drops even when a delete fails.
    for (File file : (List<File>) sessionEventFiles) {
      if (count <= maxSessionEventFiles) {
        break;
      }
      EventCalendarBinding.deleteFile(file);
      count--;
    }
  }





  /**
   * Truncates any existing file and writes the text as UTF-8; closing the writer flushes it.
   */
  public static void writeFile(File file, String data) throws IOException {
    try (OutputStream fos = new FileOutputStream(file);
        OutputStreamWriter os = new OutputStreamWriter(fos, utf8); ) {
      os.write(data);
    }
  }

  /** Reads the contents of the specified file and returns it as a String. */
  public static String readFile(File file) throws IOException {
    final byte[] buffer = new byte[8192];
    final ByteArrayOutputStream out = new ByteArrayOutputStream();
    try (InputStream is = new FileInputStream(file)) {
      int n;
      while ((n = is.read(buffer)) > 0) {
        out.write(buffer, 0, n);
      }
    }
    // Decodes with the same charset writeFile uses.
    return new String(out.toByteArray(), utf8);
  }

  /**
   * Delete failures are ignored.
   */
  public static void deleteFiles(List files) {
    for (int i = 0; i < files.size(); i++) {
      ((File) files.get(i)).delete();
    }
  }
}
