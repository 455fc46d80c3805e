package fleet.dock.api

/**
 * name is not meant for display.
 * it is an identifier.
 *
 * That means, for a UI project bundle it should be fleet.ui.moth.
 */
data class ShipDescriptor(
  val name: String,
  val version: ShipVersion,
  val barrels: Map<ShipBarrelSelector, ShipBarrelDescriptor>,
  val signature: ShipSignature?,
  /**
   * Metadata about the environment.
   */
  val meta: Map<String, String>,
)
