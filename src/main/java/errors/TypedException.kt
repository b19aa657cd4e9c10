package errors

/**
 * Base class for exceptions that carry a type.
 */
abstract class TypedException(
    @JvmField
    val messageText: CharSequence?,
    open val type: String
) : Exception(messageText?.toString()) {
    companion object {
        const val DEFAULT_CODE = 0
    }
}
