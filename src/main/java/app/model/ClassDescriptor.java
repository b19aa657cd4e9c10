/*
 * Describes a class by name, kind and indexed parameters, with lookups by index and by name;
 * annotations default to empty, and the inline and external flags default to false.
 */
package app.model;

import app.library.ui.UiUtils;

import java.util.List;

import kotlin.collections.EmptyList;

public interface ClassDescriptor {
    default List getAnnotations() {
        return EmptyList.INSTANCE;
    }

    String getName();

    int getParameterCount();

    ClassDescriptor getParameterDescriptor(int i);

    UiUtils getKind();

    String getParameterName(int parameterIndex);

    int getIndexOfName(String parameterName);

    List getTypeArguments(int parameterIndex);

    default boolean isInline() {
        return false;
    }

    boolean isNullableAt(int parameterIndex);

    default boolean isExternal() {
        return false;
    }
}
