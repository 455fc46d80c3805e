/*
 * A coroutine-context element, found via coroutineContext[DockIdentity], carrying user and host id
 * strings.
 */
package fleet.dock.api

import kotlin.coroutines.CoroutineContext

interface DockIdentity : CoroutineContext.Element {
  override val key: CoroutineContext.Key<*>
    get() = Companion

  companion object : CoroutineContext.Key<DockIdentity>

  val userId: String
  val hostId: String
}
