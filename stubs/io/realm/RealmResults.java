// Stand-in for Realm (an in-memory store); see README, Stand-ins.
package io.realm;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

/** Stand-in for Realm's RealmResults: the objects a query found in the in-memory store. */
public class RealmResults<E extends RealmObject> extends AbstractList<E> {
    private final List<E> items;

    RealmResults(List<E> items) {
        this.items = new ArrayList<>(items);
    }

    @Override
    public E get(int index) {
        return items.get(index);
    }

    @Override
    public int size() {
        return items.size();
    }

    public boolean deleteAllFromRealm() {
        for (E item : items) {
            if (item.isValid()) item.deleteFromRealm();
        }
        boolean any = !items.isEmpty();
        items.clear();
        return any;
    }
}
