package connectivity

/**
 * The device's connection state: read on demand with [currentState], or pushed to the listeners
 * while at least one is registered.
 */
abstract class ConnectionHelper {

    sealed class State {
        object Online : State()
        object Offline : State()
    }

    interface Listener {
        fun onStateChange(state: State)
    }

    private val listeners = mutableSetOf<Listener>()

    abstract fun currentState(): State

    /** Starts watching the connection when the first listener comes. */
    protected abstract fun startWatching()

    protected abstract fun stopWatching()

    fun addListener(listener: Listener) {
        if (listeners.isEmpty()) startWatching()
        listeners += listener
    }

    fun removeListener(listener: Listener) {
        if (listeners.remove(listener) && listeners.isEmpty()) stopWatching()
    }

    protected fun notifyListeners(state: State) = listeners.toList().forEach { it.onStateChange(state) }
}
