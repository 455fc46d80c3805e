/*
 * Data record pairing a list of modules with untyped metadata.
 */
package fleet.dock.api

data class ShipBarrel(
  val modules: List<Module>,
  val meta: Map<String, Any>
)
