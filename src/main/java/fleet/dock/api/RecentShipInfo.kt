/*
 * Data record for a remembered ship, with an optional descriptor and string-only metadata.
 */
package fleet.dock.api

data class RecentShipInfo(
  val shipType: ShipType,
  val shipParams: ShipParams,
  val shipState: ShipState,
  val shipBundleDescriptor: ShipDescriptor?,
  val meta: Map<String, String>
)
