/*
 * Names the ad slots that AdManager.loadAd switches on, pairing each constant with two strings
 * fixed at class load.
 */
package app.ads2;

public enum AdUnit {
    MoveCount(
            "YOUR_MOVE_COUNT_AD_UNIT_ID",
            "ca-app-pub-3940256099942544/5224354917"
    ),
    EarnCoin(
            "YOUR_EARN_COIN_AD_UNIT_ID",
            "ca-app-pub-3940256099942544/5224354917"
    ),
    Change(
            "YOUR_CHANGE_AD_UNIT_ID",
            "ca-app-pub-3940256099942544/5224354917"
    ),
    Sos(
            "YOUR_SOS_AD_UNIT_ID",
            "ca-app-pub-3940256099942544/5224354917"
    ),
    Reset(
            "YOUR_RESET_AD_UNIT_ID",
            "ca-app-pub-3940256099942544/1033173712"
    ),
    Back(
            "YOUR_BACK_AD_UNIT_ID",
            "ca-app-pub-3940256099942544/1033173712"
    ),
    Tube(
            "YOUR_TUBE_AD_UNIT_ID",
            "ca-app-pub-3940256099942544/1033173712"
    ),
    Shuffle(
            "YOUR_SHUFFLE_AD_UNIT_ID",
            "ca-app-pub-3940256099942544/1033173712"
    ),
    Banner(
            "YOUR_BANNER_AD_UNIT_ID",
            "ca-app-pub-3940256099942544/6300978111"
    );

    /**
     * Stores only its first argument; nothing from the second argument is kept in any field.
     */
    AdUnit(String adUnitId, String testAdUnitId) {
        this.adUnitId = adUnitId;
    }

    /**
     * Final, so each constant's identifier is fixed once the enum class is initialized.
     */
    public final String adUnitId;
}
