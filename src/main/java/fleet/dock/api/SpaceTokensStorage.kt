/*
 * Coroutine-context element that stores one token per server string, exposed as a StateFlow map;
 * look it up through the companion key.
 */
package fleet.dock.api

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.flow.StateFlow

interface SpaceTokensStorage : CoroutineContext.Element {
  companion object : CoroutineContext.Key<SpaceTokensStorage>

  override val key: CoroutineContext.Key<*>
    get() = SpaceTokensStorage

  val tokens: StateFlow<Map<String, String>>

  fun putSpaceToken(server: String, token: String)
  fun removeSpaceToken(server: String)
  fun getSpaceToken(server: String): String?
}
