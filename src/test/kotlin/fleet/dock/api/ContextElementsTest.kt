/*
 * Checks that each dock service, added to one coroutine context with +, comes back as the same
 * instance through its own key. Also checks that a theme's current value is the last one set.
 */
package fleet.dock.api

import fleet.dock.stub.StandInDock
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertSame
import kotlinx.coroutines.flow.MutableStateFlow

class ContextElementsTest {
  @Test
  fun everyElementIsFoundThroughItsKey() {
    val recent = StandInDock.Recent()
    val api = StandInDock.Api(StandInDock.Scope(recent), recent)
    val exit = StandInDock.Exit()
    val identity = StandInDock.Identity("user", "host")
    val storage = StandInDock.Storage()
    val theme = StandInDock.Theme(ThemeId("light"))
    val progress = StandInDock.Progress()
    val tokens = StandInDock.Tokens()
    // LocalStorageState is built directly here from a key and a flow, and only its lookup is
    // checked.
    val state = LocalStorageState(LocalStorageState.Key(LocalStorageKey("width", 0)), MutableStateFlow("10"))
    val context = api + exit + identity + storage + theme + progress + tokens + state
    assertSame(api, context[DockApi])
    assertSame(exit, context[DockExit])
    assertSame(identity, context[DockIdentity])
    assertSame(storage, context[LocalStorage])
    assertSame(theme, context[SelectedThemeState])
    assertSame(progress, context[ShipProgressReporting])
    assertSame(tokens, context[SpaceTokensStorage])
    // A fresh Key wrapping an equal LocalStorageKey still finds the element, because context
    // lookup compares keys by equality.
    assertSame(state, context[LocalStorageState.Key(LocalStorageKey("width", 0))])
  }

  @Test
  fun currentIsTheLastThemeSet() {
    val theme = StandInDock.Theme(ThemeId("light"))
    theme.setTheme(ThemeId("dark"))
    assertEquals(ThemeId("dark"), theme.current)
  }
}
