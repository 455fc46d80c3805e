package fleet.dock.api

import kotlin.coroutines.CoroutineContext

/**
 * Allows to report progress of the activity associated with the [shipId].
 * 
 * Use [withShip] to associate an activity with the ship running.
 * After the block is complete, the progress events from the activity
 * will be sent exactly to the [shipId] specified.
 */
interface ShipProgressReporting : CoroutineContext.Element {
  /**
   * The companion is the context key, so coroutineContext[ShipProgressReporting] retrieves this
   * element when one is installed.
   */
  companion object : CoroutineContext.Key<ShipProgressReporting>

  override val key: CoroutineContext.Key<*>
    get() = ShipProgressReporting

  fun report(shipId: ShipId, event: ShipProgressEvent)
}
