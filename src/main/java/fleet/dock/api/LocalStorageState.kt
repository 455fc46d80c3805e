package fleet.dock.api

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Allows updating of the [LocalStorage] automatically using the [Flow] API in isolation by
 * updating an instance of [LocalStorageState] in a child [CoroutineContext].
 */
class LocalStorageState(override val key: Key, val state: MutableStateFlow<String>): CoroutineContext.Element {
  /**
   * Data class, so two Keys wrapping equal LocalStorageKeys address the same context element.
   */
  data class Key(val key: LocalStorageKey) : CoroutineContext.Key<LocalStorageState>

  companion object {
    /**
     * Runs [body] with a [LocalStorageState] for [key] in its context, found with
     * coroutineContext[LocalStorageState.Key(key)]. The state starts from the stored string, or
     * [default]; each new value is put into the context's [LocalStorage], the last one before
     * this returns.
     */
    suspend fun <T> withState(key: LocalStorageKey, default: String, body: suspend CoroutineScope.() -> T): T {
      val localStorage = coroutineContext[LocalStorage]
      val element = LocalStorageState(Key(key), MutableStateFlow(localStorage?.getString(key) ?: default))
      return coroutineScope {
        val writer = launch(start = CoroutineStart.UNDISPATCHED) {
          element.state.drop(1).collect { localStorage?.putString(key, it) }
        }
        withContext(element) { body() }.also {
          writer.cancelAndJoin()
          localStorage?.putString(key, element.state.value)
        }
      }
    }
  }
}
