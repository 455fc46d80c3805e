/*
 * A coroutine-context element, found via coroutineContext[DockExit], declaring quit and a
 * suspending join.
 */
package fleet.dock.api

import kotlin.coroutines.CoroutineContext

interface DockExit : CoroutineContext.Element {
  fun quit()
  suspend fun join()

  override val key: CoroutineContext.Key<*>
    get() = Companion

  companion object : CoroutineContext.Key<DockExit>
}
