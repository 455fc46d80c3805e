/*
 * Contract for a ship: metadata, observable state, and string commands that take optional string
 * parameters.
 */
package fleet.dock.api

import kotlinx.coroutines.flow.StateFlow

interface Ship {
  val meta: Map<String, Any>
  val state: StateFlow<ShipState>
  fun perform(command: String, params: String? = null)
}
