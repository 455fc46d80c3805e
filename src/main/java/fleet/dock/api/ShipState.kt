package fleet.dock.api

/**
 * The state a ship reports, as its state flow holds it.
 */
data class ShipState(val state: String)
