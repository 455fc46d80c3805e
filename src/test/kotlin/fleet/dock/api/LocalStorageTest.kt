package fleet.dock.api

import fleet.dock.stub.StandInDock
import kotlin.coroutines.coroutineContext
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertNull
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.yield

class LocalStorageTest {
  private val width = LocalStorageKey("width", 1)

  @Test
  fun withPrefixStoresUnderPrefixedKeysAndGlobalSkipsThem() = runBlocking<Unit>(StandInDock.Storage()) {
    LocalStorage.withPrefix("ui") {
      val outer = coroutineContext[LocalStorage]!!
      outer.putString(width, "10")
      LocalStorage.withPrefix("panel") {
        val inner = coroutineContext[LocalStorage]!!
        inner.putString(width, "20")
        assertEquals("20", inner.getString(width))
        assertEquals("20", inner.global.getString(LocalStorageKey("ui.panel.width", 1)))
        // Removing returns the two bytes of "20" and clears the global ui.panel.width entry.
        assertEquals(2, inner.remove(width)?.remaining())
        assertNull(inner.global.getString(LocalStorageKey("ui.panel.width", 1)))
      }
      assertEquals("10", outer.getString(width))
    }
    // Outside both prefixes, the outer write is found under its full key ui.width.
    assertEquals("10", coroutineContext[LocalStorage]!!.getString(LocalStorageKey("ui.width", 1)))
  }

  @Test
  fun withPrefixWithoutLocalStorageStillRunsTheBody() = runBlocking {
    assertEquals(5, LocalStorage.withPrefix("ui") { assertNull(coroutineContext[LocalStorage]); 5 })
  }

  @Test
  fun stringsRoundTripAsUtf8AndMissingKeysGiveNull() {
    val storage = StandInDock.Storage()
    storage.putString(width, "Grüße, 世界")
    assertEquals("Grüße, 世界", storage.getString(width))
    assertNull(storage.getString(LocalStorageKey("height", 1)))
  }

  @Test
  fun withStateStartsFromTheStoredStringAndPutsEveryNewValue() = runBlocking<Unit>(StandInDock.Storage()) {
    val storage = coroutineContext[LocalStorage]!!
    storage.putString(width, "10")
    LocalStorageState.withState(width, "0") {
      val state = coroutineContext[LocalStorageState.Key(width)]!!.state
      assertEquals("10", state.value)
      state.value = "20"
      // The check below expects the new value to be stored after a single yield of this
      // single-threaded runBlocking.
      yield()
      assertEquals("20", storage.getString(width))
      state.value = "30"
    }
    // The last value was set with no yield, yet it is still stored once the block returns.
    assertEquals("30", storage.getString(width))
    val height = LocalStorageKey("height", 1)
    // Nothing is stored under height, so the state starts from the default "0".
    LocalStorageState.withState(height, "0") { assertEquals("0", coroutineContext[LocalStorageState.Key(height)]!!.state.value) }
  }
}
