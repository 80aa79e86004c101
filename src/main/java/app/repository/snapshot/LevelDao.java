package app.repository.snapshot;

/**
 * Reads one LevelSnapshot row by id. saveLevel casts it to LevelDaoImpl before inserting.
 */
public interface LevelDao {
    LevelSnapshot getLevelSnapshot(String id);
}
