// Stand-in for androidx.lifecycle (lifecycle-common/-runtime/-process): Lifecycle, LifecycleOwner, LifecycleObserver,
// LifecycleEventObserver, @OnLifecycleEvent (dispatched by reflection), LifecycleRegistry and ProcessLifecycleOwner.
package androidx.lifecycle

import android.app.Activity
import android.app.ActivityThread
import android.app.Application
import android.os.Bundle

abstract class Lifecycle {
    enum class State {
        DESTROYED, INITIALIZED, CREATED, STARTED, RESUMED;

        fun isAtLeast(state: State): Boolean = this >= state
    }

    enum class Event {
        ON_CREATE, ON_START, ON_RESUME, ON_PAUSE, ON_STOP, ON_DESTROY;

        val targetState: State
            get() = when (this) {
                ON_CREATE, ON_STOP -> State.CREATED
                ON_START, ON_PAUSE -> State.STARTED
                ON_RESUME -> State.RESUMED
                ON_DESTROY -> State.DESTROYED
            }
    }

    abstract val currentState: State
    abstract fun addObserver(observer: LifecycleObserver)
    abstract fun removeObserver(observer: LifecycleObserver)
}

interface LifecycleOwner {
    val lifecycle: Lifecycle
}

interface LifecycleObserver

fun interface LifecycleEventObserver : LifecycleObserver {
    fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event)
}

@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FUNCTION)
annotation class OnLifecycleEvent(val value: Lifecycle.Event)

/** Keeps a state and brings every observer through the events up or down to it, in order. */
open class LifecycleRegistry(private val owner: LifecycleOwner) : Lifecycle() {
    private val observers = LinkedHashMap<LifecycleObserver, State>()
    override var currentState: State = State.INITIALIZED

    override fun addObserver(observer: LifecycleObserver) {
        if (observers.containsKey(observer)) return
        observers[observer] = if (currentState == State.DESTROYED) State.DESTROYED else State.INITIALIZED
        sync(observer)
    }

    override fun removeObserver(observer: LifecycleObserver) {
        observers.remove(observer)
    }

    fun handleLifecycleEvent(event: Event) {
        currentState = event.targetState
        observers.keys.toList().forEach { sync(it) }
    }

    private fun sync(observer: LifecycleObserver) {
        while (true) {
            val state = observers[observer] ?: return
            val event = when {
                state < currentState -> when (state) {
                    State.INITIALIZED -> Event.ON_CREATE
                    State.CREATED -> Event.ON_START
                    State.STARTED -> Event.ON_RESUME
                    else -> return
                }
                state > currentState -> when (state) {
                    State.RESUMED -> Event.ON_PAUSE
                    State.STARTED -> Event.ON_STOP
                    State.CREATED -> Event.ON_DESTROY
                    else -> { observers[observer] = currentState; return }
                }
                else -> return
            }
            observers[observer] = event.targetState
            dispatch(observer, event)
        }
    }

    private fun dispatch(observer: LifecycleObserver, event: Event) {
        if (observer is LifecycleEventObserver) return observer.onStateChanged(owner, event)
        var type: Class<*>? = observer.javaClass
        while (type != null && type != Any::class.java) {
            for (m in type.declaredMethods) {
                if (m.getAnnotation(OnLifecycleEvent::class.java)?.value != event) continue
                m.isAccessible = true
                when (m.parameterCount) {
                    0 -> m.invoke(observer)
                    1 -> m.invoke(observer, owner)
                    else -> m.invoke(observer, owner, event)
                }
            }
            type = type.superclass
        }
    }
}

/** The whole app's lifecycle: started while any activity is started (counted through the Application's callbacks). */
class ProcessLifecycleOwner private constructor() : LifecycleOwner {
    override var lifecycle = LifecycleRegistry(this)
        private set
    private var app: Application? = null
    private var started = 0
    private var resumed = 0

    private val callbacks = object : Application.ActivityLifecycleCallbacks {
        override fun onActivityStarted(activity: Activity) {
            if (started++ == 0) lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_START)
        }

        override fun onActivityResumed(activity: Activity) {
            if (resumed++ == 0) lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
        }

        override fun onActivityPaused(activity: Activity) {
            // ON_PAUSE and ON_STOP go out as soon as a count reaches zero; the library's
            // ProcessLifecycleOwner waits a short delay first, so a configuration change does not
            // trigger them.
            if (--resumed == 0) lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE)
        }

        override fun onActivityStopped(activity: Activity) {
            if (--started == 0) lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
        }

        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
        override fun onActivityDestroyed(activity: Activity) {}
    }

    // A new Application (a new app start, or a new test) starts a new process lifecycle.
    private fun attach() {
        val current = ActivityThread.currentApplication() ?: return
        if (current === app) return
        app?.unregisterActivityLifecycleCallbacks(callbacks)
        app = current
        started = 0
        resumed = 0
        // Observers added before a new Application appears stay on the old registry and get no
        // further events; the library keeps one registry for the whole process.
        lifecycle = LifecycleRegistry(this)
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_CREATE)
        current.registerActivityLifecycleCallbacks(callbacks)
    }

    companion object {
        private val instance = ProcessLifecycleOwner()

        @JvmStatic
        fun get(): LifecycleOwner = instance.also { it.attach() }
    }
}
