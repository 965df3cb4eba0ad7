package com.drarirel.mindi.dialogs;

import static org.junit.Assert.*;

import com.drarirel.mindi.R;
import com.drarirel.mindi.activity.Dashboard;
import com.drarirel.mindi.activity.LottoLandScreen;
import com.drarirel.mindi.lobby.LobbyAppTest;

import org.junit.Test;

public class LottoBoosterTest extends LobbyAppTest {

    @Test
    public void aLottoWithoutItsCouponOffersItsBoosterBeforeTheLaboratoryWasOpened() throws Exception {
        Dashboard lobby = loginAsGuest();
        lobby.findViewById(R.id.lobby_lotto).performClick();
        LottoLandScreen[] screen = new LottoLandScreen[1];
        waitUntil("lotto land", 10000, () -> (screen[0] = next(lobby, LottoLandScreen.class)) != null);
        screen[0].findViewById(R.id.t_type_1).performClick();
        // no bumper coupon runs: its booster, known from the login, is offered
        assertTrue(dialogWith(R.id.booster_active_title).isShowing());
    }
}
