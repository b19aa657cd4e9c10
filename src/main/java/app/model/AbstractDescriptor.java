/*
 * Abstract base implementing ClassDescriptor, adding no members of its own.
 */
package app.model;

public abstract class AbstractDescriptor implements ClassDescriptor {
}
