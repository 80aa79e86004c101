package app.repository.snapshot;

/**
 * Empty marker type. saveLevel casts it to LevelDaoImpl before inserting.
 */
public interface LevelDao {
}
