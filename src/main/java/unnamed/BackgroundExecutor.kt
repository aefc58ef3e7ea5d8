package unnamed

import java.util.concurrent.Executor
import java.util.concurrent.Executors

object BackgroundExecutor {
  /**
   * One shared thread runs the inbox parses in order for every view. As a daemon thread, it never
   * keeps the process alive.
   */
  val executor: Executor = Executors.newSingleThreadExecutor { runnable ->
    Thread(runnable, "EternalInboxListParser").apply { isDaemon = true }
  }
}
