/*
 * Abstract exception that turns an optional character sequence into its message string;
 * DEFAULT_CODE is 0.
 */
package errors

abstract class BaseTypedException(
    message: CharSequence?,
    type: String
) : Exception(message?.toString()) {
    companion object {
        const val DEFAULT_CODE = 0
    }
}
