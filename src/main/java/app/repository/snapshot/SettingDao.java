package app.repository.snapshot;

/**
 * Empty marker type. saveSetting casts it to SettingDaoImpl before inserting.
 */
public interface SettingDao {
}
