package app.repository.snapshot;

/**
 * Each constant names one Setting row (its id is name()), with flag and value as the seeded
 * defaults.
 */
public enum SettingKey {
    UserAgreements(false, ""),
    ReleaseNotes(false, "0"),
    Sound(true, ""),
    AddTubeTutorial(false, ""),
    ChangeTutorial(false, ""),
    SosTutorial(false, "");
    
    public final boolean flag;
    public final String value;

    SettingKey(boolean flag, String value) {
        this.flag = flag;
        this.value = value;
    }
}
