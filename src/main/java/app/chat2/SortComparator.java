package app.chat2;

import java.util.Comparator;
import java.util.Map;
import java.util.Objects;

import data.dto.Citation;

public final class SortComparator implements Comparator {
    public final int kind;

    public SortComparator(int i) {
        this.kind = i;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Citation citation = (Citation) obj;
                Citation citation2 = (Citation) obj2;
                // Kind 0 orders citations by ascending index.
                return Integer.valueOf(citation.index).compareTo(citation2.index);
            default:
                Map.Entry entry = (Map.Entry) obj;
                Map.Entry entry2 = (Map.Entry) obj2;
                // Other kinds order map entries by the natural order of their keys. A null entry
                // or key throws NullPointerException, and keys that cannot be compared throw
                // ClassCastException.
                Objects.requireNonNull(entry);
                Objects.requireNonNull(entry2);
                Comparable comparable = (Comparable) entry.getKey();
                Comparable comparable2 = (Comparable) entry2.getKey();
                comparable.getClass();
                comparable2.getClass();
                return comparable.compareTo(comparable2);
        }
    }
}
