package pool;

import java.util.ArrayList;

/** One key of a grouped linked map: its values, linked in a circular list of entries. */
public final class GroupEntry {
    public final PoolKey key;
    public ArrayList<Object> values;
    public GroupEntry next;
    public GroupEntry prev;

    public GroupEntry(PoolKey key) {
        this.prev = this;
        this.next = this;
        this.key = key;
    }
}
