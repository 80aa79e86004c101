package app.repository.snapshot;

/**
 * Empty marker type. saveItem casts it to ItemDaoImpl to insert rows.
 */
public interface ItemDao {
}
