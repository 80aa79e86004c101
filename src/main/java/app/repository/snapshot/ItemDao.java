package app.repository.snapshot;

import java.util.List;

/**
 * Reads the ItemSnapshot table. saveItem casts it to ItemDaoImpl to insert rows.
 */
public interface ItemDao {
    List<ItemSnapshot> getAll();
}
