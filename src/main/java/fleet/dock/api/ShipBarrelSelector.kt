/*
 * Data record wrapping a single selector string.
 */
package fleet.dock.api

data class ShipBarrelSelector(
  val selector: String,
)
