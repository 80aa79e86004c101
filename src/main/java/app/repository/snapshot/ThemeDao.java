package app.repository.snapshot;

import java.util.List;

/**
 * Reads the ThemeSnapshot table. saveTheme casts it to ThemeDaoImpl before inserting.
 */
public interface ThemeDao {
    List<ThemeSnapshot> getAll();
}
