// Stand-in for the dock, the host program that implements the dock API and is not on this
// machine: plain in-memory services, only what the interfaces declare.
package fleet.dock.stub

import fleet.dock.api.*
import java.nio.ByteBuffer
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

/**
 * Holds the stand-in services; the caller builds them and puts them in a coroutine context.
 */
object StandInDock {
  /**
   * Keeps a copy of each value's bytes and hands back a fresh buffer on every read.
   */
  class Storage : LocalStorage {
    private val entries = ConcurrentHashMap<LocalStorageKey, ByteArray>()

    override fun put(key: LocalStorageKey, value: ByteBuffer) {
      entries[key] = ByteArray(value.remaining()).also { value.duplicate().get(it) }
    }

    override fun remove(key: LocalStorageKey): ByteBuffer? = entries.remove(key)?.let(ByteBuffer::wrap)

    override fun get(key: LocalStorageKey): ByteBuffer? = entries[key]?.let { ByteBuffer.wrap(it.copyOf()) }
  }

  class Theme(themeId: ThemeId) : SelectedThemeState {
    override val theme = MutableStateFlow(themeId to System.currentTimeMillis())

    override fun setTheme(themeId: ThemeId) {
      theme.value = themeId to System.currentTimeMillis()
    }
  }

  class Tokens : SpaceTokensStorage {
    override val tokens = MutableStateFlow(mapOf<String, String>())

    override fun putSpaceToken(server: String, token: String) = tokens.update { it + (server to token) }

    override fun removeSpaceToken(server: String) = tokens.update { it - server }

    override fun getSpaceToken(server: String): String? = tokens.value[server]
  }

  /**
   * Keeps the reported events per ship.
   */
  class Progress : ShipProgressReporting {
    val events = MutableStateFlow(mapOf<ShipId, List<ShipProgressEvent>>())

    override fun report(shipId: ShipId, event: ShipProgressEvent) =
      events.update { it + (shipId to it[shipId].orEmpty() + event) }
  }

  class Identity(override val userId: String, override val hostId: String) : DockIdentity

  class Exit : DockExit {
    private val exited = Job()

    override fun quit() {
      exited.complete()
    }

    override suspend fun join() = exited.join()
  }

  /**
   * Its state is the last command performed on it, with the params if there were any.
   */
  class RunningShip : Ship {
    override val meta = emptyMap<String, Any>()
    override val state = MutableStateFlow(ShipState("launched"))

    override fun perform(command: String, params: String?) {
      state.value = ShipState(listOfNotNull(command, params).joinToString(" "))
    }
  }

  class Handle(private val ship: RunningShip, private val onShutdown: (ShipState) -> Unit) : ShipHandle {
    private val stopped = Job()

    override fun shutdown() {
      if (stopped.complete()) onShutdown(ship.state.value)
    }

    override suspend fun join() = stopped.join()

    override suspend fun await(): Ship = ship

    override fun shipIfCompleted(): Ship? = ship
  }

  class Recent : RecentShips {
    override val state = MutableStateFlow(mapOf<ShipId, RecentShipInfo>())

    override fun forget(shipId: ShipId) = state.update { it - shipId }
  }

  /**
   * A ship that is shut down leaves [ships] for [recent] with its last state.
   */
  class Scope(private val recent: Recent) : ShipScope {
    override val ships = MutableStateFlow(mapOf<ShipId, RunningShipInfo>())

    override fun launchShip(descriptor: ShipDescriptor, shipType: ShipType, shipParams: ShipParams, shipId: ShipId): ShipHandle {
      ships.value[shipId]?.let { return it.handle }
      val handle = Handle(RunningShip()) { last ->
        ships.update { it - shipId }
        recent.state.update { it + (shipId to RecentShipInfo(shipType, shipParams, last, descriptor, emptyMap())) }
      }
      ships.update { it + (shipId to RunningShipInfo(shipType, shipParams, descriptor, handle, emptyMap())) }
      return handle
    }

    override fun restartShip(shipId: ShipId, descriptor: ShipDescriptor?): ShipHandle? {
      val info = ships.value[shipId] ?: return null
      info.handle.shutdown()
      return launchShip(descriptor ?: info.shipBundleDescriptor, info.shipType, info.shipParams, shipId)
    }
  }

  class Launcher(private val scope: ShipScope, private val descriptor: ShipDescriptor) : ShipLauncher {
    override suspend fun withShip(shipType: ShipType, shipParams: ShipParams, shipId: ShipId, body: suspend CoroutineScope.(Ship) -> Unit) {
      val ship = scope.launchShip(descriptor, shipType, shipParams, shipId).await()
      coroutineScope { body(ship) }
    }
  }

  class Api(override val shipScope: ShipScope, override val recentShips: RecentShips) : DockApi {
    override suspend fun withShip(
      shipBundleDescriptor: ShipDescriptor,
      shipType: ShipType,
      shipParams: ShipParams,
      shipId: ShipId,
      body: suspend CoroutineScope.(Ship) -> Unit,
    ) = Launcher(shipScope, shipBundleDescriptor).withShip(shipType, shipParams, shipId, body)
  }
}
