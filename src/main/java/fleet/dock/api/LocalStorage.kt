package fleet.dock.api

import java.nio.ByteBuffer
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext

interface LocalStorage : CoroutineContext.Element {
  /**
   * Allows you to set the [ByteBuffer] associated with [LocalStorageKey]
   * in the current user's local storage
   */
  fun put(key: LocalStorageKey, value: ByteBuffer)

  /**
   * Allows you to remove entry from current user's local storage
   * @return the previous value associated with key, or null if there was no mapping for key.
   */
  fun remove(key: LocalStorageKey): ByteBuffer?

  /**
   * Retrieves [ByteBuffer] associated with [LocalStorageKey] in the
   * current user's local storage
   */
  operator fun get(key: LocalStorageKey): ByteBuffer?

  val global: LocalStorage
    get() = this

  override val key: CoroutineContext.Key<*>
    get() = Companion

  companion object : CoroutineContext.Key<LocalStorage> {
    suspend inline fun <T> withPrefix(prefix: String, crossinline body: suspend CoroutineScope.() -> T): T {
      val localStorage = coroutineContext[LocalStorage]
      // With no LocalStorage in the context, body still runs in a fresh coroutineScope, and no
      // prefix is applied.
      return if (localStorage == null) coroutineScope {
        body()
      }
      else withContext(object : LocalStorage {
        // Forwarding to the outer global skips every prefix layer, including ones from nested
        // withPrefix calls.
        override val global: LocalStorage get() = localStorage.global
        override fun put(key: LocalStorageKey, value: ByteBuffer) {
          // Prefix "ui" and key "width" store under "ui.width" with the version unchanged; nesting
          // "a" then "b" gives "a.b.width".
          localStorage.put(key.copy(key = "$prefix.${key.key}"), value)
        }

        override fun remove(key: LocalStorageKey): ByteBuffer? = localStorage.remove(key.copy(key = "$prefix.${key.key}"))

        override fun get(key: LocalStorageKey): ByteBuffer? = localStorage[key.copy(key = "$prefix.${key.key}")]
      }) {
        body()
      }
    }
  }
}
