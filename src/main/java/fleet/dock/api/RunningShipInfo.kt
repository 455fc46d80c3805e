/*
 * Data record for a running ship, carrying its handle, a required descriptor and untyped metadata.
 */
package fleet.dock.api

data class RunningShipInfo(
  val shipType: ShipType,
  val shipParams: ShipParams,
  val shipBundleDescriptor: ShipDescriptor,
  val handle: ShipHandle,
  val meta: Map<String, Any>,
)
