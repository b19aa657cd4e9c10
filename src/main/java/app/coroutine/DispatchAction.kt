/*
 * Packs many unrelated zero-argument actions into one function object: kind picks the branch, and
 * receiver and argument are cast to the types that branch expects, so a mismatched pair fails with
 * ClassCastException when invoked. The branches cover opening an update link, forwarding to
 * credential controller helpers, updating login, chat and library view-model state, passing a
 * session id, message or workspace id to a callback, transforming text, opening link annotations
 * and checking alternative JSON names for clashes. Branches 0, 20, 21, 23 to 27 and the default
 * return Unit; the others return the value they compute.
 */
package app.coroutine

import android.content.Context
import android.content.Intent
import android.net.Uri

import androidx.credentials.playservices.controllers.identityauth.beginsignin.CredentialProviderBeginSignInController
import androidx.credentials.playservices.controllers.identityauth.createpassword.CredentialProviderCreatePasswordController
import androidx.credentials.playservices.controllers.identityauth.createpublickeycredential.CredentialProviderCreatePublicKeyCredentialController
import androidx.credentials.playservices.controllers.identityauth.getsigninintent.CredentialProviderGetSignInIntentController
import androidx.credentials.playservices.controllers.identitycredentials.createdigitalcredential.CreateDigitalCredentialController
import androidx.credentials.playservices.controllers.identitycredentials.createpasswordcredential.CreatePasswordCredentialController
import androidx.credentials.playservices.controllers.identitycredentials.createpublickeycredential.CreatePublicKeyCredentialController
import androidx.lifecycle.i0_2
import androidx.lifecycle.l0_2
import androidx.lifecycle.s0

import app.chat.AvailableUpdate
import app.chat2.SessionViewModel
import app.model.ChatMessage
import app.model.ChatSession
import app.model.Workspace
import app.signin.LoginState
import app.signin.LoginViewModel
import app.library.LibraryUiState
import app.library.LibraryViewModel

import app.state.y0_2

import app.ui.g1_2
import app.ui.i2_2

import e3.w_2

import g4.v_2

import errors.i_2
import errors.j_2

import kotlin.jvm.internal.x_2

import org.json.JSONException

import p2.t0_2

import androidx.compose.runtime.MutableState

import z2.l_2

class DispatchAction(
    val kind: Int,
    val receiver: Any?,
    val argument: Any?
) : () -> Any? {

    /**
     * Selects kind 23, with range as receiver and uriHandler as argument.
     */
    constructor(textState: i2_2?, range: z2.e_2, uriHandler: t0_2) : this(23, range, uriHandler)

    override fun invoke(): Any? {
        return when (kind) {
            0 -> {
                val context = receiver as Context
                val update = argument as AvailableUpdate
                // runCatching discards any exception from building or starting the view intent,
                // for example when no installed activity can handle the URL, so a failed launch
                // does not reach the caller.
                runCatching {
                    context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(update.url)))
                }
                Unit
            }
            // Kinds 1 to 18 forward receiver and argument to a static helper on the named
            // credential controller and return whatever it returns; the argument type differs per
            // kind, so each kind must be paired with the argument type listed for it.
            1 -> CredentialProviderBeginSignInController.`$r8$lambda$g3Vvfv8fz2sC8IKs6dAYFNxPM9c`(
                receiver as CredentialProviderBeginSignInController,
                argument as v_2
            )

            2 -> CredentialProviderBeginSignInController.`$r8$lambda$XYSM6gKR0lvMg_lQxjkap1gMtlI`(
                receiver as CredentialProviderBeginSignInController,
                argument as x_2
            )

            3 -> CredentialProviderBeginSignInController.`$r8$lambda$waf9J2Q2iu_Jv6ng6bWVjqCO3M4`(
                receiver as CredentialProviderBeginSignInController,
                argument as i_2
            )

            4 -> CredentialProviderCreatePasswordController.`$r8$lambda$wfYryug0mga7GcBFvFrtxrNu1C0`(
                receiver as CredentialProviderCreatePasswordController,
                argument as g4.c_2
            )

            5 -> CredentialProviderCreatePasswordController.`$r8$lambda$yMEaevrdl94wqkNKbqT2jBvE_nI`(
                receiver as CredentialProviderCreatePasswordController,
                argument as h4.d_2
            )

            6 -> CredentialProviderCreatePublicKeyCredentialController.`$r8$lambda$zIoiRx81t3DKhQPivKDCKHlmFUk`(
                receiver as CredentialProviderCreatePublicKeyCredentialController,
                argument as JSONException
            )

            7 -> CredentialProviderCreatePublicKeyCredentialController.`$r8$lambda$EHEMpmxLLDuRrBEOfqAj5NAw998`(
                receiver as CredentialProviderCreatePublicKeyCredentialController,
                argument as Throwable
            )

            8 -> CredentialProviderCreatePublicKeyCredentialController.`$r8$lambda$tMlp5CR9RweECHA2WWRJ6onKrVY`(
                receiver as CredentialProviderCreatePublicKeyCredentialController,
                argument as g4.c_2
            )

            9 -> CredentialProviderGetSignInIntentController.`$r8$lambda$aHrcgRlEsXrMYr_nCfjpRjwptf4`(
                receiver as CredentialProviderGetSignInIntentController,
                argument as v_2
            )

            10 -> CredentialProviderGetSignInIntentController.`$r8$lambda$nl5Mzv__Z8ZHY3fHuVyEJDFXtdA`(
                receiver as CredentialProviderGetSignInIntentController,
                argument as x_2
            )

            11 -> CredentialProviderGetSignInIntentController.`$r8$lambda$_5_l1Ep_bOqnbMrFOX5fEkkTmLA`(
                receiver as CredentialProviderGetSignInIntentController,
                argument as i_2
            )

            12 -> CredentialProviderGetSignInIntentController.`$r8$lambda$9XcfrpIuJxZmXvgaPPKqXQliVj0`(
                receiver as CredentialProviderGetSignInIntentController,
                argument as j_2
            )

            13 -> CreateDigitalCredentialController.`$r8$lambda$tXDxXNPBCuBi_ksiC9MZKMgirus`(
                receiver as CreateDigitalCredentialController,
                argument as h4.d_2
            )

            14 -> CreateDigitalCredentialController.`$r8$lambda$RqyeA5QrqFE0W_Iky6IRdlNzPqk`(
                receiver as CreateDigitalCredentialController,
                argument as g4.c_2
            )

            15 -> CreatePasswordCredentialController.`$r8$lambda$OS0365DccPc0kfp3Wy5TuxWjQM0`(
                receiver as CreatePasswordCredentialController,
                argument as g4.c_2
            )

            16 -> CreatePasswordCredentialController.`$r8$lambda$7i9HaVX2YtwwpdV3dLNEkUu8Gsg`(
                receiver as CreatePasswordCredentialController,
                argument as h4.d_2
            )

            17 -> CreatePublicKeyCredentialController.`$r8$lambda$7Pbaj8QY0qWYXijdVr1avx6m7cE`(
                receiver as CreatePublicKeyCredentialController,
                argument as g4.c_2
            )

            18 -> CreatePublicKeyCredentialController.`$r8$lambda$cXqt7RJ41JfjJIeUD7hpYzA5MEM`(
                receiver as CreatePublicKeyCredentialController,
                argument as h4.d_2
            )

            // Builds a y0_2 from the l1.f receiver, an empty map and the l1.c_2 argument, and
            // returns it.
            19 -> y0_2(receiver as l1.f, emptyMap<Any?, Any?>(), argument as l1.c_2)
            20 -> {
                val viewModel = receiver as LoginViewModel
                val onSuccess = argument as () -> Any?
                val uiState = viewModel.uiState
                // Does nothing unless an account is pending; pendingAccount is read once here, so
                // the value passed on below is this one even though the state copy clears it.
                val pendingAccount = (uiState.value as LoginState).pendingAccount
                if (pendingAccount != null) {
                    // Re-reads uiState.value and calls uiState.h with it and a copy that sets
                    // isLoading, clears error and clears pendingAccount, repeating until h returns
                    // true.
                    while (true) {
                        val value = uiState.value
                        if (uiState.h(
                                value,
                                (value as LoginState).copy(isLoading = true, error = null, pendingAccount = null)
                            )
                        ) break
                    }
                    // Then hands s0.g(viewModel) and an l0_2 built from the view model, the
                    // pending account and onSuccess to p8.x_2.r.
                    p8.x_2.r(s0.g(viewModel), null, l0_2(viewModel, pendingAccount, onSuccess, null, 1), 3)
                }
                Unit
            }
            21 -> {
                val value = receiver as w_2
                val state = argument as MutableState<Any?>
                // Writes state only when b differs according to z2.l0_2.b or c differs; a value
                // equal to the stored one in both leaves state untouched, so a repeat causes no
                // write.
                if (!z2.l0_2.b(value.b, (state.value as w_2).b) || value.c != (state.value as w_2).c) {
                    state.value = value
                }
                Unit
            }
            22 -> {
                val textState = receiver as i2_2?
                var text = argument as z2.g_2
                // With a null textState the argument text is returned unchanged.
                if (textState != null) {
                    val transforms = textState.c
                    val result: z2.g_2?
                    if (transforms.isEmpty()) {
                        result = textState.b
                    } else {
                        val builder = g1_2(textState.b)
                        // Transforms run in list order on one shared g1_2, so with two transforms
                        // the second sees the first one's edits, and the final builder.b becomes
                        // the result.
                        for (index in 0 until transforms.size) {
                            (transforms[index] as (g1_2) -> Any?)(builder)
                        }
                        result = builder.b
                    }
                    // The result is stored back into textState.b even when null; a null result
                    // makes the branch return the incoming text instead.
                    textState.b = result
                    if (result != null) {
                        text = result
                    }
                }
                text
            }
            23 -> {
                val range = receiver as z2.e_2
                val uriHandler = argument as t0_2
                // Only an l_2 annotation leads to a call; any other z2.m_2 subtype makes this
                // branch do nothing and return Unit.
                val annotation = range.a as z2.m_2
                if (annotation is l_2) {
                    try {
                        uriHandler.a(annotation.a)
                    } catch (e: IllegalArgumentException) {
                        // A link that cannot be opened is ignored
                    }
                }
                Unit
            }
            24 -> {
                val viewModel = receiver as SessionViewModel
                val onDone = argument as () -> Any?
                viewModel.beginLoading()
                p8.x_2.r(s0.g(viewModel), null, i0_2(viewModel, onDone, null, 6), 3)
                Unit
            }
            25 -> {
                (receiver as (Any?) -> Any?)((argument as ChatSession).id)
                Unit
            }
            26 -> {
                (receiver as (Any?) -> Any?)(argument as ChatMessage)
                Unit
            }
            27 -> {
                (receiver as (Any?) -> Any?)((argument as Workspace).id)
                Unit
            }
            28 -> {
                val descriptor = receiver as a9.f
                // Collects every alternative name declared through a single d9.v_2 annotation into
                // a map from name to element index, after first passing descriptor and json to
                // e9.e_2.j.
                val json = argument as d9.c_2
                val knownNames: MutableMap<String, Int> = LinkedHashMap()
                val configuration = json.a
                e9.e_2.j(descriptor, json)
                // Every alternative name may belong to one element only
                for (index in 0 until descriptor.d()) {
                    val nameAnnotations = descriptor.h(index).filterIsInstance<d9.v_2>()
                    // An element with zero or several d9.v_2 annotations contributes no names.
                    val jsonNames = if (nameAnnotations.size == 1) nameAnnotations[0] else null
                    if (jsonNames != null) {
                        val names = jsonNames.names()
                        if (names != null) {
                            for (name in names) {
                                val propertyType =
                                    if (descriptor.c() == a9.h.i) "enum value" else "property"
                                // A name already mapped fails even if it came from the same
                                // element; e.g. element 0 listing "a" and "b" and element 1
                                // listing "b" throws at element 1 with a message naming both
                                // elements.
                                if (knownNames.containsKey(name)) {
                                    val message = "The suggested name '" + name + "' for " + propertyType + " " +
                                            descriptor.e(index) + " is already one of the names for " +
                                            propertyType + " " + descriptor.e(knownNames.getValue(name)) +
                                            " in " + descriptor
                                    // The thrown d9.j_2 is built from e9.e_2.e called with -1 and
                                    // the message, and also carries the message itself.
                                    throw d9.j_2(e9.e_2.e(-1, message, null, null, null), message)
                                }
                                knownNames[name] = index
                            }
                        }
                    }
                }
                // With no alternative names an empty map is returned instead of the empty
                // LinkedHashMap; otherwise the returned map keeps insertion order.
                if (knownNames.isEmpty()) {
                    emptyMap<String, Int>()
                } else knownNames
            }
            else -> {
                val viewModel = receiver as LibraryViewModel
                val workspaceId = (argument as Workspace).id
                val uiState = viewModel.uiState
                // Selecting the workspace already held in uiState makes no state change and no
                // p8.x_2.r call.
                if ((uiState.value as LibraryUiState).workspaceId != workspaceId) {
                    // Retries until uiState.h returns true for the value just read and a copy with
                    // the new workspaceId, no items and isLoading set.
                    while (true) {
                        val value = uiState.value
                        if (uiState.h(
                                value,
                                (value as LibraryUiState).copy(
                                    workspaceId = workspaceId,
                                    items = emptyList(),
                                    isLoading = true
                                )
                            )
                        ) break
                    }
                    // After the state switch, p8.x_2.r is called twice with s0.g(viewModel): once
                    // with an i0_2 and once with a ScopeExtKt, both given the workspace id.
                    p8.x_2.r(s0.g(viewModel), null, i0_2(viewModel, workspaceId, null, 7), 3)
                    p8.x_2.r(s0.g(viewModel), null, ScopeExtKt(viewModel, workspaceId, null, 4), 3)
                }
                Unit
            }
        }
    }
}
