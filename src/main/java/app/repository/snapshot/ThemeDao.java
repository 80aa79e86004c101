package app.repository.snapshot;

/**
 * Empty marker type. saveTheme casts it to ThemeDaoImpl before inserting.
 */
public interface ThemeDao {
}
