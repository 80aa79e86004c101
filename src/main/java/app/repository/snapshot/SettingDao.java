package app.repository.snapshot;

import java.util.List;

/**
 * Reads the Setting table. saveSetting casts it to SettingDaoImpl before inserting.
 */
public interface SettingDao {
    List<SettingSnapshot> getAll();
}
