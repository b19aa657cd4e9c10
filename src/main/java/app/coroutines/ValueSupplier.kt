/*
 * Wraps one source object and runs one fixed action on it each time it is called. The action is
 * chosen by kind. Some kinds read or return a value: a page count, a shader, a saved-state handle
 * or a bundle. Others cause side effects: running a task, closing a session, sending an intent,
 * delivering observed changes or pinging an HTTP/2 peer. Nothing is kept between calls except kind
 * and source.
 */
package app.coroutines

import android.app.ActivityOptions
import android.app.PendingIntent
import android.app.RemoteAction
import android.content.Context
import android.graphics.Shader
import android.os.Build
import android.util.Log
import android.view.inputmethod.BaseInputConnection
import android.view.inputmethod.InputMethodManager
import androidx.credentials.playservices.controllers.identityauth.beginsignin.CredentialProviderBeginSignInController
import androidx.credentials.playservices.controllers.identityauth.createpassword.CredentialProviderCreatePasswordController
import androidx.credentials.playservices.controllers.identityauth.createpublickeycredential.CredentialProviderCreatePublicKeyCredentialController
import androidx.credentials.playservices.controllers.identityauth.getsigninintent.CredentialProviderGetSignInIntentController
import androidx.credentials.playservices.controllers.identitycredentials.createdigitalcredential.CreateDigitalCredentialController
import androidx.lifecycle.d1_2
import androidx.lifecycle.p_2
import androidx.lifecycle.s0
import androidx.lifecycle.z0_2
import app.bundles.Bundles
import app.compat.ActivityOptionsHelper
import app.compat.ViewModelProviders
import app.convert.Converter
import app.drawing.ShaderPainter
import app.editor.EditorHost
import app.editor.InputConnectionHost
import app.geometry.Dimensions
import app.geometry.Extent
import app.graphics.Fill
import app.graphics.ShaderFill
import app.http2.Http2Session
import app.http2.StreamError
import app.lifecycle.ProviderImpl
import app.model.Element
import app.modifier.AttachedNode
import app.modifier.NodeLookups
import app.navigation.BackStackEntry
import app.navstate.HandleViewModel
import app.observe.ObservedScope
import app.observe.ObserverRegistry
import app.saveable.SaveableHolder
import app.saveable.StateEntry
import app.screens.ComposeScreens
import app.scroll.ScrollSource
import app.tasks.Task
import app.typography.TypographyStyle
import app.ui.Defaults
import app.ui.ResourceSession
import app.units.SizeProvider
import app.units.SizeValue
import app.values.Entry
import app.widgets.OffsetTracker
import app.widgets.WidgetState
import java.io.IOException

/**
 * Each kind picks one fixed action on source, and source must be the type that kind casts to, or
 * invoke throws ClassCastException. Any kind above 28 is treated as an HTTP/2 session.
 */
class ValueSupplier(val kind: Int, val source: Any?) : () -> Any? {

    /**
     * Always kind 15, so invoke returns the fill's shader.
     */
    constructor(fill: Fill, size: Long) : this(15, fill)

    /**
     * Each call runs its branch again, and nothing is cached. Calling twice therefore repeats side
     * effects. Kinds 13, 17, 18, 25 and the default branch return Unit instead of a value.
     */
    override fun invoke(): Any? {
        when (kind) {
            0 -> return (source as PageState).layoutInfo().pageCount
            1 -> { val it = source as Element; return Converter.convert(it, it.payload) }
            // Kinds 2 to 6 pass the controller to a static helper on its own class and return that
            // helper's result.
            2 -> return CredentialProviderBeginSignInController.`$r8$lambda$OYhwB46TeeE95vp_UZIRG4p_SnE`(source as CredentialProviderBeginSignInController)
            3 -> return CredentialProviderCreatePasswordController.`$r8$lambda$GFlJXL_70gAT0nTUSI_7R5m2R5o`(source as CredentialProviderCreatePasswordController)
            4 -> return CredentialProviderCreatePublicKeyCredentialController.`$r8$lambda$GvK00uElfYLpBvi_bqSrzcaE3Io`(source as CredentialProviderCreatePublicKeyCredentialController)
            5 -> return CredentialProviderGetSignInIntentController.`$r8$lambda$0CceaXcXO808hVbG1PFwXNfQChw`(source as CredentialProviderGetSignInIntentController)
            6 -> return CreateDigitalCredentialController.`$r8$lambda$oEITb7BsTfA8aCvvb7LhtES9DOA`(source as CreateDigitalCredentialController)
            7 -> return s0.f(source as d1_2)
            // Kinds 8, 9 and 14 return source itself after a type check, so a mismatched source
            // throws here. Kind 24 returns it unchecked.
            8 -> return source as Extent
            9 -> return source as Entry
            10 -> return (source as WidgetState).current()
            // Each call builds a new tracker that starts at offset 0.0.
            11 -> { val it = source as ScrollSource; return OffsetTracker(it, 0.0f) }
            12 -> { val it = source as SizeProvider; return SizeValue(it.packedSize()) }
            13 -> { (source as Task).execute(); return Unit }
            14 -> return source as List<*>
            15 -> return (source as ShaderFill).shader
            16 -> return (source as TypographyStyle).resolve()
            17 -> { (source as ResourceSession).close(); return Unit }
            18 -> {
                val actionIntent = (source as RemoteAction).actionIntent
                // From API 34 the intent is sent with an options bundle, and a
                // PendingIntent.CanceledException is logged instead of thrown.
                if (Build.VERSION.SDK_INT >= 34) {
                    try {
                        actionIntent.send(ActivityOptionsHelper.configure(ActivityOptions.makeBasic()).toBundle())
                    } catch (e: PendingIntent.CanceledException) {
                        Log.e("TextClassification",
                                "error sending pendingIntent: " + actionIntent + " error: " + e)
                    }
                } else {
                    // Below API 34 the intent is sent without options and CanceledException is not
                    // caught, so it reaches the caller.
                    actionIntent.send()
                }
                return Unit
            }
            19 -> {
                val it = source as ShaderPainter
                // The size is read from state on every call, so the result follows the latest
                // size.
                val sizeState = it.sizeState
                val shader: Shader?
                // no shader for the sentinel size or an empty size
                if ((sizeState.value as Dimensions).packed == 9205357640488583168L || Dimensions.isEmpty((sizeState.value as Dimensions).packed)) {
                    shader = null
                } else {
                    val fill = it.fill
                    val size = (sizeState.value as Dimensions).packed
                    shader = fill.shader
                }
                return shader
            }
            // The lookup runs only while the node is attached. A detached node yields
            // Defaults.EMPTY.
            20 -> { val it = source as AttachedNode; return if (it.attached) NodeLookups.find(it) else Defaults.EMPTY }
            21 -> {
                val it = source as SaveableHolder
                val saver = it.saver
                val value = it.value
                // A null value fails with IllegalArgumentException before the saver is called.
                if (value == null) {
                    throw IllegalArgumentException("Value should be initialized")
                }
                return saver.save(it, value)
            }
            22 -> {
                val writer = (source as StateEntry).writer
                // Returns null when there is no writer or the writer adds nothing. Callers
                // therefore only ever get a non-empty bundle.
                if (writer != null) {
                    val bundle = Bundles.bundleOf()
                    writer.writeTo(bundle)
                    if (!bundle.isEmpty) {
                        return bundle
                    }
                }
                return null
            }
            23 -> {
                val state = (source as BackStackEntry).impl
                // Both guards run before any provider is built. The entry's saved state must be
                // attached, and its lifecycle must not be DESTROYED.
                if (!state.savedStateAttached) {
                    throw IllegalStateException("You cannot access the NavBackStackEntry's SavedStateHandle until it is added to the NavController's back stack (i.e., the Lifecycle of the NavBackStackEntry reaches the CREATED state).")
                }
                if (state.lifecycle.currentState == p_2.DESTROYED) {
                    throw IllegalStateException("You cannot access the NavBackStackEntry's SavedStateHandle after the NavBackStackEntry is destroyed.")
                }
                val provider = ViewModelProviders.create(state.owner, state.defaultFactory.value as z0_2, 4)
                val modelClass = HandleViewModel::class
                val impl = provider.a as ProviderImpl
                // qualifiedName is null for local and anonymous classes, and those are rejected.
                // Otherwise the key is the fixed prefix plus the class name, so every call for the
                // same owner asks for the same key.
                val name = modelClass.qualifiedName
                if (name == null) {
                    throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
                }
                return (impl.get("androidx.lifecycle.ViewModelProvider.DefaultKey:" + name, modelClass) as HandleViewModel).handle
            }
            24 -> return source
            25 -> {
                val registry = source as ObserverRegistry
                // The pass repeats while registry.hasPending() reports more work. Changes that
                // arrive during a pass get another pass.
                do {
                    synchronized(registry.lock) {
                        // The sending flag keeps passes from nesting. A call that finds it set
                        // skips the body and only rechecks hasPending. The finally block clears
                        // the flag even if a callback throws.
                        if (!registry.sending) {
                            registry.sending = true
                            try {
                                val observers = registry.observers
                                val content = observers.content
                                val count = observers.count
                                for (i in 0 until count) {
                                    val scope = content[i] as ObservedScope
                                    val changes = scope.changes
                                    val callback = scope.callback
                                    val elements = changes.elements
                                    val metadata = changes.metadata
                                    // metadata holds one group of slots per word, and lastIndex is
                                    // the last group walked. A metadata array shorter than two
                                    // words means no group is walked.
                                    val lastIndex = metadata.size - 2
                                    // walk the occupied slots of each metadata group
                                    if (lastIndex >= 0) {
                                        var slotIndex = 0
                                        while (true) {
                                            var slot = metadata[slotIndex]
                                            // Groups that fail this mask test are skipped whole,
                                            // and the walk moves to the next group.
                                            if ((slot.inv() shl 7) and slot and -9187201950435737472L != -9187201950435737472L) {
                                                // A full group has 8 slots and the last group has 7.
                                                // For example, with lastIndex 3 at slotIndex 0, (0 -
                                                // 3).inv() is 2, ushr 31 gives 0 and slotCount is 8.
                                                // At slotIndex 3 the difference is 0, its inv is -1,
                                                // ushr 31 gives 1 and slotCount is 7.
                                                val slotCount = 8 - ((slotIndex - lastIndex).inv() ushr 31)
                                                for (j in 0 until slotCount) {
                                                    // Each byte of the word is one slot, lowest byte
                                                    // first. A byte below 128 sends elements[group * 8 +
                                                    // j] to the callback.
                                                    if ((slot and 0xffL) < 128L) {
                                                        callback.accept(elements[(slotIndex shl 3) + j])
                                                    }
                                                    slot = slot shr 8
                                                }
                                                // A group with fewer than 8 slots can only be the
                                                // last group, so the walk stops here.
                                                if (slotCount != 8) {
                                                    break
                                                }
                                            }
                                            if (slotIndex == lastIndex) {
                                                break
                                            }
                                            slotIndex++
                                        }
                                    }
                                    // Each scope's changes are cleared right after its callbacks.
                                    // A change is therefore delivered at most once per pass.
                                    changes.clear()
                                }
                            } finally {
                                registry.sending = false
                            }
                        }
                    }
                } while (registry.hasPending())
                return Unit
            }
            26 -> return ComposeScreens.create(source as Context)
            // The manager is fetched from the host view's context on every call. The cast throws
            // if that service is not an InputMethodManager.
            27 -> return (source as EditorHost).view.context.getSystemService("input_method") as InputMethodManager
            // A new connection is made on each call for the host's view, with fullEditor set to
            // false.
            28 -> { val it = source as InputConnectionHost; return BaseInputConnection(it.view, false) }
            else -> {
                val it = source as Http2Session
                try {
                    // If the ping fails, the session is closed with PROTOCOL_ERROR passed as both
                    // codes and the IOException as cause. The exception does not reach the caller.
                    it.writer.ping(2, 0, false)
                } catch (e: IOException) {
                    val code = StreamError.PROTOCOL_ERROR
                    it.close(code, code, e)
                }
                return Unit
            }
        }
    }
}
