/*
 * Checks that a signature compares and hashes by the content of its bytes, and prints as its size
 * plus its content hash in hexadecimal.
 */
package fleet.dock.api

import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertNotEquals

class ShipSignatureTest {
  @Test
  fun equalByContentAndPrintedAsSizeAndHash() {
    val signature = ShipSignature(byteArrayOf(1, 2, 3))
    assertEquals(ShipSignature(byteArrayOf(1, 2, 3)), signature)
    assertEquals(ShipSignature(byteArrayOf(1, 2, 3)).hashCode(), signature.hashCode())
    assertNotEquals(ShipSignature(byteArrayOf(1, 2, 4)), signature)
    assertEquals("ShipSignature(size=3, hash=${byteArrayOf(1, 2, 3).contentHashCode().toString(16)})", signature.toString())
  }
}
