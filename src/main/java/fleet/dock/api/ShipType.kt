package fleet.dock.api

/**
 * Names the kind of ship to launch.
 */
data class ShipType(val type: String)
