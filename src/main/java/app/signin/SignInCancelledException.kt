package app.signin

/** The person dismissed the Google account sheet. */
class SignInCancelledException : Exception("Sign-in cancelled")
