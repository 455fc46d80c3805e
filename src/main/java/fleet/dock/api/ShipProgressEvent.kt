/*
 * Sealed set of ship progress updates: start, a message with optional fraction, finish.
 */
package fleet.dock.api

sealed class ShipProgressEvent {
  object Started : ShipProgressEvent()
  class Progress(val message: String, val fraction: Double? = null) : ShipProgressEvent()
  object Finished : ShipProgressEvent()
}
