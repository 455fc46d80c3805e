package fleet.dock.api

/**
 * Path of one jar on a barrel's module path.
 */
data class ShipJarFile(val path: String)
