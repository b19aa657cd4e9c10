/*
 * Two-value enum; declaration order sets the ordinals, USER 0 and ASSISTANT 1.
 */
package data.dto;

public enum ChatRole {
    USER,
    ASSISTANT
}
