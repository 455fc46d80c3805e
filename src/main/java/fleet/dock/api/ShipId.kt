package fleet.dock.api

/**
 * Identifies one ship; a scope holds at most one running ship per id.
 */
data class ShipId(val id: String)
