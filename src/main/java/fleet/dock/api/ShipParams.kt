package fleet.dock.api

/**
 * The parameters a ship is launched with.
 */
data class ShipParams(val params: String)
