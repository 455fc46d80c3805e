/*
 * UTF-8 string helpers over LocalStorage bytes; JvmName fixes the Java class holding them.
 */
@file:JvmName("LocalStorageKt")

package fleet.dock.api

import java.nio.ByteBuffer

fun LocalStorage.putString(key: LocalStorageKey, s: String) {
  put(key, ByteBuffer.wrap(s.toByteArray(Charsets.UTF_8)))
}

/**
 * Returns null when nothing is stored for the key.
 */
fun LocalStorage.getString(key: LocalStorageKey): String? = this[key]?.let {
  Charsets.UTF_8.decode(it).toString()
}
