package fleet.dock.example

import fleet.dock.api.*
import fleet.dock.stub.StandInDock
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.runBlocking

/**
 * Plays the dock with the stand-ins of stubs/: builds its services into a coroutine context and
 * runs [ship] there.
 */
fun main() {
  // Without LocalStorage in the context, withPrefix still runs the body, and the body prints null.
  runBlocking { LocalStorage.withPrefix("ui") { println("no LocalStorage, prefix ignored: ${coroutineContext[LocalStorage]}") } }
  val recent = StandInDock.Recent()
  val progress = StandInDock.Progress()
  // Scope and Api share one Recent, so ships that the scope shuts down show up in api.recentShips.
  val dock = StandInDock.Api(StandInDock.Scope(recent), recent) + StandInDock.Exit() + progress +
    StandInDock.Identity("user-1", "host-1") + StandInDock.Storage() + StandInDock.Theme(ThemeId("light")) +
    StandInDock.Tokens()
  runBlocking(dock) { ship() }
  // Maps each ship's events to their class names, so ship-1 gets Started, Progress and Finished.
  println("progress the dock received: ${progress.events.value.mapValues { (_, events) -> events.map { it::class.simpleName } }}")
}

/**
 * What a ship's code does: reaches each dock service through its coroutine context.
 */
suspend fun ship() {
  val width = LocalStorageKey("width", 1)
  LocalStorage.withPrefix("ui") {
    val ui = coroutineContext[LocalStorage]!!
    ui.putString(width, "120")
    LocalStorage.withPrefix("panel") {
      val panel = coroutineContext[LocalStorage]!!
      panel.putString(width, "40")
      // Nested prefixes are joined with dots, so the global key ui.panel.width reads the same
      // "40".
      println("panel width: ${panel.getString(width)}, global ui.panel.width: ${panel.global.getString(LocalStorageKey("ui.panel.width", 1))}")
      // Prints 2, the byte size of the removed "40".
      println("removed panel width, bytes: ${panel.remove(width)?.remaining()}")
    }
    println("ui width: ${ui.getString(width)}, global ui.width: ${ui.global.getString(LocalStorageKey("ui.width", 1))}")
  }

  // Only ui.width is stored and the unprefixed width is not, so the state starts at "100". Its new
  // value "150" is stored by the time the block returns.
  LocalStorageState.withState(width, "100") { coroutineContext[LocalStorageState.Key(width)]!!.state.value = "150" }
  println("width stored by LocalStorageState: ${coroutineContext[LocalStorage]!!.getString(width)}")

  val theme = coroutineContext[SelectedThemeState]!!
  theme.setTheme(ThemeId("dark"))
  val identity = coroutineContext[DockIdentity]!!
  println("theme: ${theme.current}; user ${identity.userId} on host ${identity.hostId}")

  val tokens = coroutineContext[SpaceTokensStorage]!!
  tokens.putSpaceToken("space-a", "token-a")
  tokens.putSpaceToken("space-b", "token-b")
  println("token of space-a: ${tokens.getSpaceToken("space-a")}")
  tokens.removeSpaceToken("space-b")
  println("tokens: ${tokens.tokens.value}")

  val main = ShipBarrelSelector("main")
  val barrel = ShipBarrelDescriptor(setOf(ShipJarFile("lib/ship.jar")), setOf("java.base", "java.logging"))
  val descriptor = ShipDescriptor("example.ship", ShipVersion("1.0"), mapOf(main to barrel), ShipSignature(byteArrayOf(1, 2, 3)), emptyMap())
  val layer = ModuleLayer.boot()
  // findModule(...).get() throws if a named module is not in the boot layer.
  val bundle = ShipBundle(layer, mapOf(main to ShipBarrel(barrel.modules.map { layer.findModule(it).get() }, emptyMap())), descriptor, emptyMap())
  println("descriptor: $descriptor\nbundle modules: ${bundle.barrels.getValue(main).modules}")

  val api = coroutineContext[DockApi]!!
  val id = ShipId("ship-1")
  api.withShip(descriptor, ShipType("worker"), ShipParams("--verbose"), id) { ship ->
    ship.perform("open", "notes.txt")
    println("ship state: ${ship.state.value}")
    ship.perform("save")
    println("ship state: ${ship.state.value}")
    val reporting = coroutineContext[ShipProgressReporting]!!
    reporting.report(id, ShipProgressEvent.Started)
    reporting.report(id, ShipProgressEvent.Progress("indexing", 0.5))
    reporting.report(id, ShipProgressEvent.Finished)
    println("running ships: ${api.shipScope.ships.value.keys}")
    val handle = api.shipScope.ships.value.getValue(id).handle
    // ship-1 is still in ships, so launchShip hands back its existing handle and this prints true.
    println("same handle again: ${api.shipScope.launchShip(descriptor, ShipType("worker"), ShipParams("--verbose"), id) === handle}")
    // Restart shuts the ship down, which moves it to recent with state "save". It then relaunches
    // the ship under the same id with the old descriptor, because null is passed. An unknown id
    // gives null.
    val restarted = api.shipScope.restartShip(id, null)!!
    println("restarted with ${api.shipScope.ships.value.getValue(id).shipBundleDescriptor.name}; unknown id: ${api.shipScope.restartShip(ShipId("none"), null)}")
    restarted.shutdown()
    restarted.join()
    // The restarted ship's shutdown overwrote the recent entry, which now holds state "launched".
    println("recent ships: ${api.recentShips.state.value}")
    api.recentShips.forget(id)
  }

  val exit = coroutineContext[DockExit]!!
  exit.quit()
  exit.join()
  println("dock exited")
}
