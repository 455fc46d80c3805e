package fleet.dock.api

/**
 * Version of a ship descriptor.
 */
data class ShipVersion(val version: String)
