/*
 * A coroutine-context element exposing ship state and a suspend call that runs a body with a Ship.
 */
package fleet.dock.api

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.CoroutineContext

interface DockApi : CoroutineContext.Element {
  val shipScope: ShipScope

  val recentShips: RecentShips

  suspend fun withShip(
    shipBundleDescriptor: ShipDescriptor,
    shipType: ShipType,
    shipParams: ShipParams,
    shipId: ShipId,
    body: suspend CoroutineScope.(Ship) -> Unit,
  )

  /**
   * Returning the companion lets callers fetch this element with coroutineContext[DockApi].
   */
  override val key: CoroutineContext.Key<*>
    get() = Companion

  companion object : CoroutineContext.Key<DockApi>
}
