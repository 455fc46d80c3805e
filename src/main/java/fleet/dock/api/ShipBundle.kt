/*
 * Groups a loaded module layer, its barrels keyed by selector, the descriptor and runtime
 * metadata.
 */
package fleet.dock.api

data class ShipBundle(
  val moduleLayer: ModuleLayer,
  val barrels: Map<ShipBarrelSelector, ShipBarrel>,
  /**
   * Descriptor of the environment.
   */
  val shipBundleDescriptor: ShipDescriptor,
  val meta: Map<String, Any>,
)
