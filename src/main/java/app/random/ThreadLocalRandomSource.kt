package app.random

import app.randombase.AbstractRandom
import java.util.Random
import java.util.concurrent.ThreadLocalRandom

/**
 * Subclass of [AbstractRandom] that uses [java.util.concurrent.ThreadLocalRandom] under the hood.
 */
class ThreadLocalRandomSource : AbstractRandom() {
  /**
   * A getter rather than a stored value, so each call returns the calling thread's generator.
   */
  override val random: Random
    get() = ThreadLocalRandom.current()
}
