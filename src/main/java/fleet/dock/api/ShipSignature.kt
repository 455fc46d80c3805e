/*
 * Wraps signature bytes with equality by array content, since a data class compares arrays by
 * reference.
 */
package fleet.dock.api

// TODO: add algorithm descriptor
data class ShipSignature(val bytes: ByteArray) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (javaClass != other?.javaClass) return false

    other as ShipSignature

    if (!bytes.contentEquals(other.bytes)) return false

    return true
  }

  override fun hashCode(): Int {
    return bytes.contentHashCode()
  }

  override fun toString(): String {
    // Prints the size and the content hash in hex rather than the raw bytes.
    return "ShipSignature(size=${bytes.size}, hash=${hashCode().toString(16)})"
  }
}
