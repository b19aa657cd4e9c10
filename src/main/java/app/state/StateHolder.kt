/*
 * Bundles many unrelated jobs into one class, with each job picked by the kind tag a constructor
 * stores and by how that constructor fills the two untyped slots, primary and secondary. One group
 * of methods manages saved state through an s5.a_2 registry: restore it, register providers, save
 * it and consume it by key. Others print loader state, step through text positions while skipping
 * whitespace, apply batches of edit commands, collect query parameters, and walk o2.f0_2 node
 * trees. Each method casts primary and secondary to the shape it expects, so calling a method on a
 * holder built for a different kind fails with ClassCastException. The saved-state calls depend on
 * order: performRestore must run before consumeRestoredState, and each provider key may be
 * registered only once.
 */
package app.state

import android.os.Bundle
import android.util.Log
import android.view.WindowInsetsAnimation
import java.io.PrintWriter
import java.lang.ref.Reference
import java.lang.ref.ReferenceQueue
import java.util.ArrayList
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The only shared state is the kind tag plus two Any? slots; every method reinterprets those slots
 * by casting them, so a maintainer must match a method to the constructor whose kind fills the
 * slots as that method expects.
 */
class StateHolder : b1.k0_2, b3.d_2, w9.s_2, l1.j_2<Any?, Any?>, n8.h {
    /**
     * Set once by every constructor; toString branches on it for values 4, 14 and 26 and falls
     * back to the default string for all other values.
     */
    @JvmField
    val kind: Int

    /**
     * Meaning depends on kind, for example an s5.a_2 registry, a CopyOnWriteArrayList, a
     * CharSequence, an ArrayList of encoded keys or the last e3.w_2 value; applyEditCommands
     * replaces it after every successful batch.
     */
    @JvmField
    var primary: Any? = null

    /**
     * Meaning depends on kind; flushAndRecycle sets it to null while dispatching and then stores
     * its reusable array back here, and enableAutoRecreate fills it lazily.
     */
    @JvmField
    var secondary: Any? = null

    constructor(kind: Int, primary: Any?, secondary: Any?) {
        this.kind = kind
        this.primary = primary
        this.secondary = secondary
    }

    public fun setEnabledA(value: Boolean) {
        (this.secondary as b5.d0_2).v?.let { it.k().l.setEnabledA(true) }
        val iterator = (this.primary as CopyOnWriteArrayList<Any?>).iterator()
        while (iterator.hasNext()) {
            if (iterator.next() != null) {
                throw ClassCastException()
            }
            if (value) {
                throw NullPointerException()
            }
            throw NullPointerException()
        }
    }

    /**
     * Prints nothing unless value.b.g() is positive; otherwise it writes a "Loaders:" header and,
     * for each index from 0 while index < value.b.g(), one block of lines with the entry, its
     * loader, its callbacks and its data.
     */
    public fun dumpLoaders(prefix: String, writer: PrintWriter) {
        val value = this.secondary as j5.c_2
        if (value.b.g() > 0) {
            writer.print(prefix)
            writer.println("Loaders:")
            val entryPrefix = prefix + "    "
            var index = 0
            while (index < value.b.g()) {
                val entry = value.b.h(index) as j5.a_2
                writer.print(prefix)
                writer.print("  #")
                writer.print(value.b.e(index))
                writer.print(": ")
                writer.println(entry.toString())
                writer.print(entryPrefix)
                writer.print("mId=")
                writer.print(0)
                writer.print(" mArgs=")
                writer.println(null as Any?)
                writer.print(entryPrefix)
                writer.print("mLoader=")
                writer.println(entry.l)
                val loader = entry.l
                val loaderPrefix = entryPrefix + "  "
                writer.print(loaderPrefix)
                writer.print("mId=")
                writer.print(0)
                writer.print(" mListener=")
                writer.println(loader.a)
                // The started/changed line is written only when loader.b or loader.e is true, so
                // an idle loader produces a shorter block; the abandoned/reset line at 81 follows
                // the same rule.
                if (loader.b || loader.e) {
                    writer.print(loaderPrefix)
                    writer.print("mStarted=")
                    writer.print(loader.b)
                    writer.print(" mContentChanged=")
                    writer.print(loader.e)
                    writer.print(" mProcessingChange=")
                    writer.println(false)
                }
                if (loader.c || loader.d) {
                    writer.print(loaderPrefix)
                    writer.print("mAbandoned=")
                    writer.print(loader.c)
                    writer.print(" mReset=")
                    writer.println(loader.d)
                }
                if (loader.g != null) {
                    writer.print(loaderPrefix)
                    writer.print("mTask=")
                    writer.print(loader.g)
                    writer.print(" waiting=")
                    writer.println(false)
                }
                if (loader.h != null) {
                    writer.print(loaderPrefix)
                    writer.print("mCancellingTask=")
                    writer.print(loader.h)
                    writer.print(" waiting=")
                    writer.println(false)
                }
                if (entry.n != null) {
                    writer.print(entryPrefix)
                    writer.print("mCallbacks=")
                    writer.println(entry.n)
                    val callbacks = entry.n
                    val callbacksPrefix = entryPrefix + "  "
                    writer.print(callbacksPrefix)
                    writer.print("mDeliveredData=")
                    writer.println(callbacks.f)
                }
                writer.print(entryPrefix)
                writer.print("mData=")
                // Data identical to the sentinel androidx.lifecycle.c0_2.k prints as "null", the
                // same as real null data.
                val data = entry.e.takeIf { it !== androidx.lifecycle.c0_2.k }
                val builder = StringBuilder(64)
                if (data == null) {
                    builder.append("null")
                } else {
                    // The hash printed is that of the data's class object, not of the data
                    // instance, so two values of the same class print the same text, for example
                    // "String{" + hex + "}".
                    val dataClass = data.javaClass
                    builder.append(dataClass.simpleName)
                    builder.append('{')
                    builder.append(Integer.toHexString(System.identityHashCode(dataClass)))
                    builder.append("}")
                }
                writer.println(builder.toString())
                writer.print(entryPrefix)
                writer.print("mStarted=")
                // Prints true when entry.c is greater than zero and false for zero or a negative
                // count.
                writer.println(entry.c > 0)
                index++
            }
        }
    }

    /**
     * Starting from i, it repeatedly asks secondary.j for the next position and stops at the first
     * one whose character in primary is not whitespace. It returns -1 when j returns -1 or a
     * position equal to the text length, because there is no character to test at that index.
     */
    override fun C(i: Int): Int {
        val text = this.primary as CharSequence
        var position = i
        do {
            position = (this.secondary as b3.e_2).j(position)
            if (position == -1 || position == text.length) {
                return -1
            }
        } while (Character.isWhitespace(text[position]))
        return position
    }

    @JvmName(name = "getMeasurePolicy")
    public fun getMeasurePolicy(): m2.r0 = (this.secondary as x0.f1_2).value as m2.r0

    /**
     * Mirrors C but steps with secondary.m and tests the character just before each position.
     * Reaching 0 returns -1, since position - 1 would fall outside the text.
     */
    override fun E(i: Int): Int {
        var position = i
        do {
            position = (this.secondary as b3.e_2).m(position)
            if (position == -1 || position == 0) {
                return -1
            }
        } while (Character.isWhitespace((this.primary as CharSequence)[position - 1]))
        return position
    }

    /**
     * Scans the registry map under the lock on value.c and returns the first entry whose key
     * equals the argument and whose provider is non-null; it returns null when there is no such
     * entry.
     */
    @JvmName(name = "findProviderByKey")
    public fun findProviderByKey(key: String): q5.d_2? {
        val value = this.primary as s5.a_2
        synchronized(value.c) {
            val iterator = value.d.entries.iterator()
            while (iterator.hasNext()) {
                val next = iterator.next()
                val provider = next.value as q5.d_2?
                if ((next.key as String) == key && provider != null) {
                    return provider
                }
            }
            return null
        }
    }

    @JvmName(name = "attachRegistry")
    public fun attachRegistry() {
        (this.primary as s5.a_2).a()
    }

    @JvmName(name = "performRestore")
    public fun performRestore(savedState: Bundle?) {
        val value = this.primary as s5.a_2
        val owner = value.a
        if (!value.e) {
            value.a()
        }
        if (owner.g().c.compareTo(androidx.lifecycle.p_2.STARTED) >= 0) {
            error(message = "performRestore cannot be called when owner is ${owner.g().c}")
        }
        if (value.g) {
            error(message = "SavedStateRegistry was already restored.")
        }
        val restored = savedState?.takeIf { it.containsKey("androidx.lifecycle.BundlableSavedStateRegistry.key") }
            ?.let { m8.p_2.x("androidx.lifecycle.BundlableSavedStateRegistry.key", it) }
        value.f = restored
        value.g = true
    }

    @JvmName(name = "saveRegistryState")
    public fun saveRegistryState(outBundle: Bundle) {
        val value = this.primary as s5.a_2
        val bundle = m8.p_2.i(*emptyArray())
        val restoredState = value.f
        if (restoredState != null) {
            bundle.putAll(restoredState)
        }
        synchronized(value.c) {
            val iterator = value.d.entries.iterator()
            while (iterator.hasNext()) {
                val next = iterator.next()
                val key = next.key as String
                n1.e_2.B(bundle, (next.value as q5.d_2).a(), key)
            }
        }
        // outBundle is touched only when there is something to save, so an empty registry adds no
        // key to it.
        if (!bundle.isEmpty) {
            n1.e_2.B(outBundle, bundle, "androidx.lifecycle.BundlableSavedStateRegistry.key")
        }
    }

    @JvmName(name = "registerProvider")
    public fun registerProvider(key: String, provider: q5.d_2) {
        val value = this.primary as s5.a_2
        synchronized(value.c) {
            if (value.d.containsKey(key)) {
                throw IllegalArgumentException("SavedStateProvider with the given key is already registered")
            } else {
                value.d[key] = provider
            }
        }
    }

    @JvmName(name = "enableAutoRecreate")
    public fun enableAutoRecreate() {
        if (!(this.primary as s5.a_2).h) {
            error("Can not perform this action after onSaveInstanceState")
        }
        if ((this.secondary as q5.a_2?) == null) {
            this.secondary = q5.a_2(this)
        }

        try {
            // getDeclaredConstructor with no arguments throws NoSuchMethodException when the class
            // has no such constructor; that case is rethrown as IllegalArgumentException with the
            // class's simple name.
            androidx.lifecycle.l_2::class.java.getDeclaredConstructor()
        } catch (e: NoSuchMethodException) {
            val value = androidx.lifecycle.l_2::class.java
            throw IllegalArgumentException("Class ${value.simpleName} must have " + "default constructor in order to be automatically recreated", e)
        }

        (this.secondary as q5.a_2?)?.let { it.a.add(androidx.lifecycle.l_2::class.java.name) }
    }

    @JvmName(name = "dropPendingResult")
    public fun dropPendingResult() {
        val value = this.primary as b.p_2
        val key = this.secondary as String
        val pendingResults = value.g
        val parsedResults = value.f
        if (!value.d.contains(key)) {
            (value.b.remove(key) as Int?)?.let { value.a.remove(it) }
        }
        value.e.remove(key)
        if (parsedResults.containsKey(key)) {
            Log.w("ActivityResultRegistry", "Dropping pending result for request $key: " + parsedResults[key])
            parsedResults.remove(key)
        }
        if (pendingResults.containsKey(key)) {
            // Reads the pending entry as an e.a_2 through n1.p_2.x only so it can be logged; the
            // entry is removed on the next line either way.
            Log.w("ActivityResultRegistry", "Dropping pending result for request $key: ${n1.p_2.x(pendingResults, key, e.a_2::class.java) as e.a_2}")
            pendingResults.remove(key)
        }
        if (value.c.get(key) != null) {
            throw ClassCastException()
        }
    }

    /**
     * Returns value.a(null) unchanged when state.v is negative. Otherwise it joins that list with
     * what n1.c_2.k builds from state, the argument, state.v and state.E(state.b, state.v), using
     * s7.l_2.q0.
     */
    override fun a(integer: Int?): List<Any?> {
        val value = this.primary as b1.k0_2
        val state = this.secondary as a1.k_2
        val start = value.a(null)
        val startIndex = state.v
        if (startIndex < 0) {
            return start
        }
        return s7.l_2.q0(n1.c_2.k(state, integer, startIndex, state.E(state.b, startIndex)), start)
    }

    /**
     * Forwards to the Function1 held in secondary.
     */
    override fun b(o: Any?): Any? = (this.secondary as Function1<Any?, Any?>).invoke(o)

    /**
     * Forwards scope and value to the Function2 held in primary.
     */
    override fun c(scope: l1.b_2, value: Any?): Any? = (this.primary as Function2<l1.b_2, Any?, Any?>).invoke(scope, value)

    override fun d(): Boolean = (this.primary as b1.k0_2).d()

    /**
     * Returns the k9.e_2 that the kind 19 constructor built from the exchange's codec.
     */
    override fun e(): w9.r_2 = this.primary as k9.e_2

    @JvmName(name = "hasMatchingEntry")
    public fun hasMatchingEntry(id: Long): Boolean {
        val entries = (this.secondary as StateHolder).primary as List<*>
        val size = entries.size
        var found: i2.z_2? = null
        var index = 0
        while (index < size) {
            val entry = entries[index] as i2.z_2
            if (i2.w_2.e(entry.a, id)) {
                found = entry
                break
            }
            index++
        }
        return found?.h ?: false
    }

    /**
     * Returns the k9.f that the kind 19 constructor built next to the k9.e_2 returned by e().
     */
    override fun g(): w9.t_2 = this.secondary as k9.f

    @JvmName(name = "addQueryParam")
    public fun addQueryParam(key: String, value: String) {
        (this.primary as ArrayList<Any?>).add(v9.a_2.b(key, 0, 0, " !\"#\$&\'()+,/:;<=>?@[\\]^`{|}~", false, false, false, false, 91))
        (this.secondary as ArrayList<Any?>).add(v9.a_2.b(value, 0, 0, " !\"#\$&\'()+,/:;<=>?@[\\]^`{|}~", false, false, false, false, 91))
    }

    @JvmName(name = "applyEditCommands")
    public fun applyEditCommands(editCommands: List<e3.g_2>): e3.w_2 {
        var editCommand: e3.g_2? = null
        try {
            val size = editCommands.size
            var index = 0
            while (index < size) {
                // editCommand keeps the last command started, so if a command throws, the error
                // report below can single out the one that failed.
                editCommand = editCommands[index]
                editCommand.a(this.secondary as e3.h)
                index += 1
            }
        } catch (exc: Exception) {
            // The wrapped RuntimeException reports the buffer's length, composition and selection
            // when the failure happened, plus the whole command list joined through s7.l_2.k0, and
            // it keeps the original exception as its cause.
            val builder = StringBuilder()
            val buffer = this.secondary as e3.h
            builder.append(
                "Error while applying EditCommand batch to buffer " + "(length=${buffer.a.c()}, " +
                    "composition=${buffer.c()}, " +
                    "selection=${z2.l0_2.h(z2.d0_2.b(buffer.b_3, buffer.c))}):"
            )
            builder.append('\n')
            s7.l_2.k0(editCommands, builder, a0.z_2(14, editCommand, this), 60)
            throw RuntimeException(builder.toString(), exc)
        }
        val text = z2.g_2((this.secondary as e3.h).a.toString())
        val buffer = this.secondary as e3.h
        val packed = z2.d0_2.b(buffer.b_3, buffer.c)
        val range = z2.l0_2(packed)
        // Keep the buffer's selection unless the previous value's selection was collapsed
        val kept = range.takeUnless { z2.l0_2.g((this.primary as e3.w_2).b_3) }
        // When the buffer's range is discarded, the selection is rebuilt with z2.d0_2.b from
        // z2.l0_2.e and z2.l0_2.f of the same packed value.
        val selection = kept?.a ?: z2.d0_2.b(z2.l0_2.e(packed), z2.l0_2.f(packed))
        val result = e3.w_2(text, selection, (this.secondary as e3.h).c())
        this.primary = result
        return result
    }

    /**
     * Steps with secondary.m and tests the character at each position, unlike E, which tests the
     * one before it; only a -1 from m ends the search with -1.
     */
    override fun j(i: Int): Int {
        var position = i
        do {
            position = (this.secondary as b3.e_2).m(position)
            if (position == -1) {
                return -1
            }
        } while (Character.isWhitespace((this.primary as CharSequence)[position]))
        return position
    }

    /**
     * Steps with secondary.j and tests the character before each position, unlike C, which tests
     * the one at it; only a -1 from j ends the search with -1.
     */
    override fun k(i: Int): Int {
        var position = i
        do {
            position = (this.secondary as b3.e_2).j(position)
            if (position == -1) {
                return -1
            }
        } while (Character.isWhitespace((this.primary as CharSequence)[position - 1]))
        return position
    }

    @JvmName(name = "consumeRestoredState")
    public fun consumeRestoredState(key: String): Bundle? {
        val value = this.primary as s5.a_2
        if (!value.g) {
            throw IllegalStateException("You can 'consumeRestoredStateForKey' only after the corresponding component has moved to the 'CREATED' state")
        }
        val restoredState = value.f ?: return null
        val result = if (restoredState.containsKey(key)) m8.p_2.x(key, restoredState) else null
        // The key is removed whether or not it was present, so each key can be consumed once; a
        // second call for it returns null.
        restoredState.remove(key)
        // Once the last key is consumed, value.f is cleared, so later calls return null early and
        // saveRegistryState has no leftover state to copy.
        if (restoredState.isEmpty) {
            value.f = null
        }
        return result
    }

    // Sorts the pending nodes, copies them into the reusable array and dispatches them from the end
    @JvmName(name = "flushAndRecycle")
    public fun flushAndRecycle() {
        val value = this.primary as y0.b_2<o2.f0_2>
        value.n(o2.m1_2.f)
        // The size is read before value.g() runs, so the copy holds every node that was pending
        // when the flush began.
        var size = value.g
        var array = this.secondary as Array<o2.f0_2?>?
        if (array == null || array.size < size) {
            array = arrayOfNulls(Math.max(16, size))
        }
        // secondary stays null during dispatch, so a flushAndRecycle reached from inside it
        // allocates its own array rather than overwriting this one.
        this.secondary = null
        var index = 0
        while (index < size) {
            array[index] = value.e[index] as o2.f0_2?
            index++
        }
        value.g()
        size--
        while (-1 < size) {
            // Nodes are visited from the last copied one to the first. Only nodes whose P flag is
            // set are dispatched, and each slot is set to null afterwards so the array holds no
            // node references between flushes.
            val node = array[size]!!
            if (node.P) {
                dispatchNodeTree(node)
            }
            array[size] = null
            size--
        }
        // The now-empty array is stored back for the next flush.
        this.secondary = array
    }

    @JvmName(name = "setEnabledO")
    public fun setEnabledO(value: Boolean) {
        (this.secondary as b5.d0_2).v?.let { it.k().l.setEnabledO(true) }
        val iterator = (this.primary as CopyOnWriteArrayList<Any?>).iterator()
        while (iterator.hasNext()) {
            if (iterator.next() != null) {
                throw ClassCastException()
            }
            if (value) {
                throw NullPointerException()
            }
            throw NullPointerException()
        }
    }

    @JvmName(name = "setEnabledP")
    public fun setEnabledP(value: Boolean) {
        val it = this.secondary as b5.d0_2
        val result = it.t.i
        it.v?.let { it.k().l.setEnabledP(true) }
        val iterator = (this.primary as CopyOnWriteArrayList<Any?>).iterator()
        while (iterator.hasNext()) {
            if (iterator.next() != null) {
                throw ClassCastException()
            }
            if (value) {
                throw NullPointerException()
            }
            throw NullPointerException()
        }
    }

    @JvmName(name = "setEnabledQ")
    public fun setEnabledQ(value: Boolean) {
        (this.secondary as b5.d0_2).v?.let { it.k().l.setEnabledQ(true) }
        val iterator = (this.primary as CopyOnWriteArrayList<Any?>).iterator()
        while (iterator.hasNext()) {
            if (iterator.next() != null) {
                throw ClassCastException()
            }
            if (value) {
                throw NullPointerException()
            }
            throw NullPointerException()
        }
    }

    @JvmName(name = "setEnabledR")
    public fun setEnabledR(value: Boolean) {
        (this.secondary as b5.d0_2).v?.let { it.k().l.setEnabledR(true) }
        val iterator = (this.primary as CopyOnWriteArrayList<Any?>).iterator()
        while (iterator.hasNext()) {
            if (iterator.next() != null) {
                throw ClassCastException()
            }
            if (value) {
                throw NullPointerException()
            }
            throw NullPointerException()
        }
    }

    @JvmName(name = "setEnabledS")
    public fun setEnabledS(value: Boolean) {
        (this.secondary as b5.d0_2).v?.let { it.k().l.setEnabledS(true) }
        val iterator = (this.primary as CopyOnWriteArrayList<Any?>).iterator()
        while (iterator.hasNext()) {
            if (iterator.next() != null) {
                throw ClassCastException()
            }
            if (value) {
                throw NullPointerException()
            }
            throw NullPointerException()
        }
    }

    @JvmName(name = "setEnabledT")
    public fun setEnabledT(value: Boolean) {
        (this.secondary as b5.d0_2).v?.let { it.k().l.setEnabledT(true) }
        val iterator = (this.primary as CopyOnWriteArrayList<Any?>).iterator()
        while (iterator.hasNext()) {
            if (iterator.next() != null) {
                throw ClassCastException()
            }
            if (value) {
                throw NullPointerException()
            }
            throw NullPointerException()
        }
    }

    /**
     * Always throws n8.e_2 built from primary, used as the message, and the input in secondary,
     * passed through n8.f.l with 64.
     */
    override fun toInstant(): n8.d_2 =
        throw n8.e_2((this.primary as String) + " when parsing an Instant from \"" + n8.f.l(this.secondary as String, 64) + "\"")

    public override fun toString(): String {
        when (this.kind) {
            // Kind 4 prints the two t3.b_2 values converted by the WindowInsetsAnimation.Bounds
            // constructor.
            4 -> return "Bounds{lower=${this.primary as t3.b_2} upper=${this.secondary as t3.b_2}}"
            14 -> {
                // Kind 14 prints this holder's identity hash and the owner's simple class name
                // together with the identity hash of that class object.
                val value = this.primary as androidx.lifecycle.u_2
                val clazz = value.javaClass
                return StringBuilder(128).append("LoaderManager{").append(Integer.toHexString(System.identityHashCode(this))).append(" in ").append(clazz.simpleName).append("{").append(Integer.toHexString(System.identityHashCode(clazz))).append("}}").toString()
            }
            26 -> return "AnimationResult(endReason=${this.secondary as q.h}, " + "endState=${this.primary as q.k_2})"
            else -> {}
        }
        return super.toString()
    }

    @JvmName(name = "setEnabledU")
    public fun setEnabledU(value: Boolean) {
        val it = this.secondary as b5.d0_2
        val result = it.t.i
        it.v?.let { it.k().l.setEnabledU(true) }
        val iterator = (this.primary as CopyOnWriteArrayList<Any?>).iterator()
        while (iterator.hasNext()) {
            if (iterator.next() != null) {
                throw ClassCastException()
            }
            if (value) {
                throw NullPointerException()
            }
            throw NullPointerException()
        }
    }

    @JvmName(name = "setEnabledV")
    public fun setEnabledV(value: Boolean) {
        (this.secondary as b5.d0_2).v?.let { it.k().l.setEnabledV(true) }
        val iterator = (this.primary as CopyOnWriteArrayList<Any?>).iterator()
        while (iterator.hasNext()) {
            if (iterator.next() != null) {
                throw ClassCastException()
            }
            if (value) {
                throw NullPointerException()
            }
            throw NullPointerException()
        }
    }

    @JvmName(name = "setEnabledW")
    public fun setEnabledW(value: Boolean) {
        (this.secondary as b5.d0_2).v?.let { it.k().l.setEnabledW(true) }
        val iterator = (this.primary as CopyOnWriteArrayList<Any?>).iterator()
        while (iterator.hasNext()) {
            if (iterator.next() != null) {
                throw ClassCastException()
            }
            if (value) {
                throw NullPointerException()
            }
            throw NullPointerException()
        }
    }

    @JvmName(name = "setEnabledX")
    public fun setEnabledX(value: Boolean) {
        (this.secondary as b5.d0_2).v?.let { it.k().l.setEnabledX(true) }
        val iterator = (this.primary as CopyOnWriteArrayList<Any?>).iterator()
        while (iterator.hasNext()) {
            if (iterator.next() != null) {
                throw ClassCastException()
            }
            if (value) {
                throw NullPointerException()
            }
            throw NullPointerException()
        }
    }

    @JvmName(name = "setEnabledY")
    public fun setEnabledY(value: Boolean) {
        (this.secondary as b5.d0_2).v?.let { it.k().l.setEnabledY(true) }
        val iterator = (this.primary as CopyOnWriteArrayList<Any?>).iterator()
        while (iterator.hasNext()) {
            if (iterator.next() != null) {
                throw ClassCastException()
            }
            if (value) {
                throw NullPointerException()
            }
            throw NullPointerException()
        }
    }

    @JvmName(name = "setEnabledZ")
    public fun setEnabledZ(value: Boolean) {
        (this.secondary as b5.d0_2).v?.let { it.k().l.setEnabledZ(true) }
        val iterator = (this.primary as CopyOnWriteArrayList<Any?>).iterator()
        while (iterator.hasNext()) {
            if (iterator.next() != null) {
                throw ClassCastException()
            }
            if (value) {
                throw NullPointerException()
            }
            throw NullPointerException()
        }
    }

    /**
     * Sets only the kind, leaving both slots null.
     */
    constructor(value: Int, flag: Boolean) {
        this.kind = value
    }

    /**
     * Kind 29: the message goes to secondary and the parser to primary.
     */
    constructor(message: String, parser: m8.p_2, descriptor: q6.d_2) {
        this.kind = 29
        this.secondary = message
        this.primary = parser
    }

    /**
     * With 28 the holder keeps the registry and also creates a nested kind 27 holder on the same
     * registry in secondary; any other value stores only the registry.
     */
    constructor(registry: s5.a_2, value: Int) {
        this.kind = value
        when (value) {
            28 -> {
                this.primary = registry
                this.secondary = StateHolder(registry, 27)
            }
            else -> this.primary = registry
        }
    }

    /**
     * Kind 7, the shape dropPendingResult expects: the registry in primary and the request key in
     * secondary.
     */
    constructor(registry: b.p_2, key: String, contract: y6.a_2) {
        this.kind = 7
        this.primary = registry
        this.secondary = key
    }

    constructor(node: o2.f0_2, policy: m2.r0) {
        this.kind = 22
        this.primary = node
        this.secondary = x0.p_2.u(policy)
    }

    /**
     * Kind 14. It gets a j5.c_2 from the store through a b5.k0_2 provider, keyed by the
     * default-key prefix plus the class's qualified name; a local or anonymous class has no
     * qualified name and makes this throw IllegalArgumentException.
     */
    constructor(owner: androidx.lifecycle.u_2, store: androidx.lifecycle.c1) {
        this.kind = 14
        this.primary = owner
        val extras = g5.a_2.b
        val provider = b5.k0_2(store, j5.c_2.d, extras)
        val modelClass = j5.c_2::class
        val name = modelClass.qualifiedName
            ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
        this.secondary = provider.E("androidx.lifecycle.ViewModelProvider.DefaultKey:" + name, modelClass) as j5.c_2
    }

    /**
     * Kind 5: an empty CopyOnWriteArrayList in primary and the manager in secondary.
     */
    constructor(manager: b5.d0_2) {
        this.kind = 5
        this.primary = CopyOnWriteArrayList<Any?>()
        this.secondary = manager
    }

    constructor(source: b0.z_2) {
        this.kind = 0
        this.primary = source
        n.q0.a
        this.secondary = n.d0_2()
    }

    /**
     * Kind 19. It builds the k9.e_2 and k9.f returned by e() and g(), each from the exchange and
     * the codec's e(), using -1L and true.
     */
    constructor(exchange: b0.e1_2) {
        this.kind = 19
        val codec = exchange.d as l9.e_2
        this.primary = k9.e_2(exchange, codec.e().e(), -1L, true)
        this.secondary = k9.f(exchange, codec.e().g(), -1L, true)
    }

    /**
     * 10 creates the two parallel lists used by addQueryParam; 24 creates the 16-slot node
     * container that flushAndRecycle reads; 25 pairs a 16-slot reference container with a
     * ReferenceQueue; any other value gets an a3.o_2 and an n.t_2, each sized 16.
     */
    constructor(value: Int) {
        this.kind = value
        when (value) {
            10 -> {
                this.primary = ArrayList<Any?>()
                this.secondary = ArrayList<Any?>()
            }
            24 -> this.primary = y0.b_2(arrayOfNulls<o2.f0_2>(16))
            25 -> {
                this.primary = y0.b_2(arrayOfNulls<Reference<*>>(16))
                this.secondary = ReferenceQueue<Any?>()
            }
            else -> {
                this.primary = a3.o_2(16)
                this.secondary = n.t_2(16)
            }
        }
    }

    /**
     * Kind 4 converts both bounds with t3.b_2.c for toString.
     */
    constructor(bounds: WindowInsetsAnimation.Bounds) {
        this.kind = 4
        this.primary = t3.b_2.c(bounds.lowerBound)
        this.secondary = t3.b_2.c(bounds.upperBound)
    }

    /**
     * Kind 21: the error text in primary and the input, which may be null, in secondary.
     */
    constructor(error: String, input: String?) {
        this.kind = 21
        this.primary = error
        this.secondary = input
    }

    public companion object {
        // Notifies the nodes flagged with 0x100 in this node's chain, then recurses into the children
        @JvmStatic
        public fun dispatchNodeTree(root: o2.f0_2) {
            // A root with Q of zero or less is skipped entirely: its chain is not walked, P stays
            // set and its children are not visited.
            if (root.Q > 0) {
                // The chain is notified only when the layout state is Idle, p(), q() and R are all
                // false and I() is true; otherwise the code goes straight to clearing P and
                // visiting children.
                if (root.J.d == o2.b0_2.Idle && !root.p() && !root.q() && !root.R && root.I()) {
                    var current: o1.n_2? = root.I.f
                    if ((root.I.f.h_2 and 0x100) != 0) {
                        while (current != null) {
                            if ((current.g and 0x100) != 0) {
                                var node: o1.n_2? = current
                                var stack: y0.b_2<o1.n_2>? = null
                                while (node != null) {
                                    if (node is o2.n_2) {
                                        // o2.n_2 nodes receive the result of o2.k_2.v for mask
                                        // 256, which is the same bit as 0x100.
                                        node.f(o2.k_2.v(node, 256))
                                    } else if ((node.g and 0x100) != 0 && node is o2.j_2) {
                                        var delegate: o1.n_2? = node.t
                                        var count = 0
                                        while (delegate != null) {
                                            if ((delegate.g and 0x100) != 0) {
                                                count++
                                                if (count == 1) {
                                                    node = delegate
                                                } else {
                                                    if (stack == null) {
                                                        stack = y0.b_2(arrayOfNulls<o1.n_2>(16))
                                                    }
                                                    if (node != null) {
                                                        stack.b(node)
                                                        node = null
                                                    }
                                                    stack.b(delegate)
                                                }
                                            }
                                            delegate = delegate.j
                                        }
                                        // When exactly one delegate matched, node already points
                                        // at it, so the loop restarts on that node rather than
                                        // taking the next one from the stack.
                                        if (count == 1) {
                                            continue
                                        }
                                    }
                                    // The next node comes from the stack through o2.k_2.e; with a
                                    // null stack, node becomes whatever that call returns for
                                    // null.
                                    node = o2.k_2.e(stack)
                                }
                            }
                            if ((current.h_2 and 0x100) == 0) {
                                break
                            }
                            current = current.j
                        }
                    }
                }
                // P is cleared on every root with positive Q, even when the chain was not
                // notified, and then each child from root.y() is handled the same way recursively.
                root.P = false
                val children = root.y()
                val content = children.e
                val size = children.g
                var index = 0
                while (index < size) {
                    dispatchNodeTree(content[index] as o2.f0_2)
                    index++
                }
            }
        }
    }
}
