/*
 * Runs body with a Ship chosen by type, params and id, inside a coroutine scope.
 */
package fleet.dock.api

import kotlinx.coroutines.CoroutineScope

interface ShipLauncher {
  suspend fun withShip(
    shipType: ShipType,
    shipParams: ShipParams,
    shipId: ShipId,
    body: suspend CoroutineScope.(Ship) -> Unit,
  )
}
