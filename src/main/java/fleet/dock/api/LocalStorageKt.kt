@file:JvmName("LocalStorageKt")

package fleet.dock.api

import java.nio.ByteBuffer
import kotlin.text.Charsets

fun LocalStorage.putString(key: LocalStorageKey, s: String) {
  // Stored as UTF-8 bytes so that getString decodes with the same charset.
  val bytes = s.toByteArray(Charsets.UTF_8)
  val buffer = ByteBuffer.wrap(bytes)
  put(key, buffer)
}

fun LocalStorage.getString(key: LocalStorageKey): String? = this[key]?.let {
  Charsets.UTF_8.decode(it).toString()
}
