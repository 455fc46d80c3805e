package fleet.dock.api

import kotlinx.coroutines.flow.StateFlow

/**
 * Represents a controlled place from where the ships can be launched.
 * All launched ships are shutdown when this scope is shutdown, then it can not be used anymore.
 *
 * Used by [Dock] to organize ships in meaningful groups, see [ShipScope] implementation.
 */
interface ShipScope {
  /**
   * Keys are ShipIds, so one id holds at most one entry; being a StateFlow, it always has a
   * current snapshot to read.
   */
  val ships: StateFlow<Map<ShipId, RunningShipInfo>>

  /**
   * Starts the ship described by [descriptor], [shipType] and params of the ship [shipParams].
   * If the ship is already launched for this id - do nothing
   */
  fun launchShip(descriptor: ShipDescriptor, shipType: ShipType, shipParams: ShipParams, shipId: ShipId): ShipHandle

  /**
   * If no new [descriptor] provided, previous is used. If no exact match is found, the latest ship version is used.
   */
  fun restartShip(shipId: ShipId, descriptor: ShipDescriptor?): ShipHandle?
}
