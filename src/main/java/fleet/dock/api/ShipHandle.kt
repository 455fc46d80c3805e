/*
 * Handle to one launched ship, offering shutdown, suspending waits and a non-suspending lookup.
 */
package fleet.dock.api

interface ShipHandle {
  fun shutdown()

  suspend fun join()

  suspend fun await(): Ship

  fun shipIfCompleted(): Ship?
}
