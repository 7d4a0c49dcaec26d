package app.core

import androidx.appcompat.widget.ActionMenuView
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.customview.widget.ViewDragHelper
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.LiveData
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.viewpager.widget.ViewPager
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.utils.futures.SettableFuture
import androidx.work.impl.utils.taskexecutor.TaskExecutor
import androidx.work.impl.workers.ConstraintTrackingWorker
import app.futures.CancelledState
import com.bumptech.glide.RequestManager
import com.bumptech.glide.manager.Lifecycle
import com.bumptech.glide.manager.LifecycleListener
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.carousel.CarouselLayoutManager
import kotlinx.coroutines.Job
import java.lang.reflect.Field
import java.lang.reflect.Method

// The merged runnables here are copies of library code that reads members the libraries keep
// private. These extensions reach the same members of the real objects.

internal fun Any.findField(name: String): Field {
    var cls: Class<*>? = javaClass
    while (cls != null) {
        try {
            return cls.getDeclaredField(name).apply { isAccessible = true }
        } catch (e: NoSuchFieldException) {
            cls = cls.superclass
        }
    }
    throw NoSuchFieldException(name)
}

internal fun Any.findMethod(name: String, vararg types: Class<*>): Method {
    var cls: Class<*>? = javaClass
    while (cls != null) {
        try {
            return cls.getDeclaredMethod(name, *types).apply { isAccessible = true }
        } catch (e: NoSuchMethodException) {
            cls = cls.superclass
        }
    }
    throw NoSuchMethodException(name)
}

@Suppress("UNCHECKED_CAST")
internal fun <T> Any.reflectRead(name: String): T = findField(name).get(this) as T

internal fun Any.reflectWrite(name: String, value: Any?) = findField(name).set(this, value)

// LiveData's pending-value hand-off.
val LiveData<*>.mDataLock: Any
    get() = reflectRead("mDataLock")

var LiveData<*>.mPendingData: Any?
    get() = reflectRead("mPendingData")
    set(value) = reflectWrite("mPendingData", value)

/** The marker LiveData keeps in mPendingData while no value is pending. */
val liveDataNotSet: Any = LiveData::class.java.getDeclaredField("NOT_SET").apply { isAccessible = true }.get(null)!!

fun LiveData<*>.setValue(value: Any?) {
    findMethod("setValue", Any::class.java).invoke(this, value)
}

// ViewPager's settle step.
fun ViewPager.setScrollState(state: Int) {
    findMethod("setScrollState", Int::class.javaPrimitiveType!!).invoke(this, state)
}

fun ViewPager.populate() {
    findMethod("populate").invoke(this)
}

// Toolbar's overflow menu.
val Toolbar.mMenuView: ActionMenuView?
    get() = reflectRead("mMenuView")

/** The menu view itself while it has a presenter: its showOverflowMenu() asks the presenter. */
val ActionMenuView.mPresenter: ActionMenuView?
    get() = if (reflectRead<Any?>("mPresenter") != null) this else null

var SearchView.SearchAutoComplete.mHasPendingShowSoftInputRequest: Boolean
    get() = reflectRead("mHasPendingShowSoftInputRequest")
    set(value) = reflectWrite("mHasPendingShowSoftInputRequest", value)

// BottomSheetBehavior's settling.
val BottomSheetBehavior<*>.viewDragHelper: ViewDragHelper?
    get() = reflectRead("viewDragHelper")

fun BottomSheetBehavior<*>.setStateInternal(state: Int) {
    findMethod("setStateInternal", Int::class.javaPrimitiveType!!).invoke(this, state)
}

// Glide: a request manager listens to its own lifecycle.
val RequestManager.d: Lifecycle
    get() = reflectRead("lifecycle")

fun Lifecycle.c(listener: LifecycleListener) = addListener(listener)

// viewpager2's grace period after a state restore.
var FragmentStateAdapter.isRestoring: Boolean
    get() = reflectRead("mIsInGracePeriod")
    set(value) = reflectWrite("mIsInGracePeriod", value)

fun FragmentStateAdapter.removeStaleFragments() {
    findMethod("gcFragments").invoke(this)
}

// Material carousel.
fun CarouselLayoutManager.o0() {
    findMethod("refreshKeylineState").invoke(this)
}

// ProcessLifecycleOwner's delayed pause and stop.
val ProcessLifecycleOwner.registry: LifecycleRegistry
    get() = reflectRead("registry")

val ProcessLifecycleOwner.resumedCounter: Int
    get() = reflectRead("resumedCounter")

val ProcessLifecycleOwner.startedCounter: Int
    get() = reflectRead("startedCounter")

var ProcessLifecycleOwner.pauseSent: Boolean
    get() = reflectRead("pauseSent")
    set(value) = reflectWrite("pauseSent", value)

var ProcessLifecycleOwner.stopSent: Boolean
    get() = reflectRead("stopSent")
    set(value) = reflectWrite("stopSent", value)

/** CoroutineWorker's future listener: a cancelled future cancels the worker's job. */
fun CoroutineWorker.cancelJobIfFutureCancelled() {
    val future: SettableFuture<*> = reflectRead("future")
    if (future.isCancelled) reflectRead<Job>("job").cancel(null)
}

// ConstraintTrackingWorker's delegation state.
val ConstraintTrackingWorker.future: SettableFuture<ListenableWorker.Result>
    get() = reflectRead("future")

val ConstraintTrackingWorker.workerParameters: WorkerParameters
    get() = reflectRead("workerParameters")

val ConstraintTrackingWorker.lock: Any
    get() = reflectRead("lock")

val ConstraintTrackingWorker.areConstraintsUnmet: Boolean
    get() = reflectRead("areConstraintsUnmet")

var ConstraintTrackingWorker.delegateField: ListenableWorker?
    get() = delegate
    set(value) = reflectWrite("delegate", value)

/** [CancelledState] once the future was cancelled, else null. */
val SettableFuture<*>.value: Any?
    get() = if (isCancelled) CancelledState else null

val WorkManagerImpl.taskExecutor: TaskExecutor
    get() = workTaskExecutor

/** Runs a stored runnable once, then forgets it (ComponentActivity's report-fully-drawn executor). */
class RunOnce(@JvmField var c: Runnable?)
