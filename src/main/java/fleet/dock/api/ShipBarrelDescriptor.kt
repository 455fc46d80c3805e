/*
 * Data record holding a set of jar files for the module path and a set of module names.
 */
package fleet.dock.api

data class ShipBarrelDescriptor(
  val modulePath: Set<ShipJarFile>,
  val modules: Set<String>,
)
