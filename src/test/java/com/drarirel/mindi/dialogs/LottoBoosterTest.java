package com.drarirel.mindi.dialogs;

import static org.junit.Assert.*;

import com.drarirel.mindi.R;
import com.drarirel.mindi.activity.Dashboard;
import com.drarirel.mindi.activity.LottoLandScreen;
import com.drarirel.mindi.lobby.LobbyAppTest;

import org.junit.Test;

public class LottoBoosterTest extends LobbyAppTest {

    @Test
    public void aLottoWithoutItsCouponOffersItsBoosterBeforeTheLaboratoryWasOpenedAndItIsClaimed() throws Exception {
        Dashboard lobby = loginAsGuest();
        standin.Player player = playerOf(lobby);
        lobby.findViewById(R.id.lobby_lotto).performClick();
        LottoLandScreen[] screen = new LottoLandScreen[1];
        waitUntil("lotto land", 10000, () -> (screen[0] = next(lobby, LottoLandScreen.class)) != null);
        screen[0].findViewById(R.id.t_type_2).performClick();
        // no Mega Million coupon runs: its booster, known from the login (the lotto's, not a laboratory booster's
        // of the same name), is offered, held once, and claimed it runs
        android.app.Dialog booster = dialogWith(R.id.booster_active_title);
        assertEquals("You Have 1 Boosters.", ((android.widget.TextView) booster.findViewById(R.id.active_txt)).getText().toString());
        idle(1100);
        booster.findViewById(R.id.claim).performClick();
        waitUntil("the coupon running", 5000, () -> standin.ShopEvents.state(player).cards.get("mega_coupon")[2] > 0);
    }
}
