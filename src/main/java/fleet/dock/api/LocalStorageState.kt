package fleet.dock.api

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Allows updating of the [LocalStorage] automatically using the [Flow] API in isolation by
 * updating an instance of [LocalStorageState] in a child [CoroutineContext].
 */
class LocalStorageState(override val key: Key, val state: MutableStateFlow<String>): CoroutineContext.Element {
  /**
   * Data class, so two Keys wrapping equal LocalStorageKeys address the same context element.
   */
  data class Key(val key: LocalStorageKey) : CoroutineContext.Key<LocalStorageState>
}
