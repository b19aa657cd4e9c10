/*
 * A comparator with two kinds: kind 0 orders Citation objects by index, and any other kind orders
 * Map.Entry objects by the natural order of their keys.
 */
package app.chat2;

import java.util.Comparator;
import java.util.Map;
import java.util.Objects;

import data.dto.Citation;

public final class SortComparator implements Comparator {
    public final int kind;

    public SortComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object left, Object right) {
        switch (this.kind) {
            case 0:
                Citation leftCitation = (Citation) left;
                Citation rightCitation = (Citation) right;
                // Integer.compareTo avoids the overflow that subtracting the indices could cause;
                // indices 2 and 5 compare as negative, and equal indices compare as 0.
                return Integer.valueOf(leftCitation.index).compareTo(rightCitation.index);
            default:
                Map.Entry leftEntry = (Map.Entry) left;
                Map.Entry rightEntry = (Map.Entry) right;
                // Null entries and null keys throw NullPointerException before any comparison. The
                // keys must be mutually Comparable, or the cast or compareTo throws
                // ClassCastException.
                Objects.requireNonNull(leftEntry);
                Objects.requireNonNull(rightEntry);
                Comparable leftKey = (Comparable) leftEntry.getKey();
                Comparable rightKey = (Comparable) rightEntry.getKey();
                leftKey.getClass();
                rightKey.getClass();
                return leftKey.compareTo(rightKey);
        }
    }
}
