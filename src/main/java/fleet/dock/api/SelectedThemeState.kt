/*
 * Coroutine-context element that exposes the selected theme as observable state and lets callers
 * change it.
 */
package fleet.dock.api

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.flow.StateFlow

interface SelectedThemeState : CoroutineContext.Element {
  companion object : CoroutineContext.Key<SelectedThemeState>
  /**
   * Returning the companion as the key makes coroutineContext[SelectedThemeState] find this
   * element.
   */
  override val key: CoroutineContext.Key<*> get() = Companion

  val theme: StateFlow<Pair<ThemeId, Long>>
  fun setTheme(themeId: ThemeId)
}
