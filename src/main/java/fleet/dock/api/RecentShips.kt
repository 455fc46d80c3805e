/*
 * Publishes recent ships as an observable map keyed by ship id, and lets callers forget one by id.
 */
package fleet.dock.api

import kotlinx.coroutines.flow.StateFlow

interface RecentShips {
  val state: StateFlow<Map<ShipId, RecentShipInfo>>

  fun forget(shipId: ShipId)
}
