/*
 * Gives each app event a fixed integer code that EventSender sends as the Handler message's what
 * value.
 */
package app.ads2;

public enum AppEvent {
    ShowLoading(100),
    HideLoading(101),
    SignIn(200),
    SignOut(201),
    SignInPlayGames(210),
    SignOutPlayGames(211),
    ShowLeaderBoard(220),
    SubmitLeaderBoard(221),
    Purchase(300),
    PurchasesAsync(301),
    RequestReview(400),
    ShowConfettiAnimation(500),
    HideConfettiAnimation(501),
    AddBanner(700),
    AdMoveCount(710),
    AdEarnCoin(711),
    AdChange(712),
    AdSos(713),
    AdReset(720),
    AdBack(721),
    AdTube(722),
    AdShuffle(723),
    AppUpdate(900),
    Finish(999);

    AppEvent(int code) { this.code = code; }

    /**
     * Codes must stay distinct, since the handler sees only this number; related events share a
     * hundred, such as ads at 700 to 723.
     */
    public final int code;
    public static final Companion companion = new Companion();

    public static final class Companion {

        private Companion() { }

    }
}
