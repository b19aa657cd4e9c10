package app.signin

import androidx.credentials.exceptions.GetCredentialException

/** Failure of the Google sign-in flow; the underlying credential error, if any, is the cause. */
class SignInException : Exception {
    constructor(message: String, cause: GetCredentialException?) : super(message, cause)

    /**
     * Takes any cause; a cast to Throwable selects this constructor.
     */
    constructor(message: String?, cause: Throwable?) : super(message, cause)
}
