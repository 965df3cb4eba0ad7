/*
 * Buys a priced avatar through the profile's avatar editor. It then checks that the price comes
 * off both the server's record and the locally stored gold, and that the local picture path
 * changes.
 */
package com.drarirel.mindi.profile;

import static org.junit.Assert.*;

import androidx.recyclerview.widget.RecyclerView;

import com.drarirel.mindi.R;
import com.drarirel.mindi.activity.ProfileScreen;
import com.drarirel.mindi.util.PrefrenceManager;
import com.yalantis.ucrop.UCropActivity;

import org.junit.Test;

public class PickAvatarTest extends ProfileAreaTest {

    @Test
    public void pickingAPaidAvatarBuysItAndShowsIt() throws Exception {
        ProfileScreen profile = ownProfile();
        // Read before any click so the 500 deduction can be checked exactly.
        long gold = me().gold;
        profile.findViewById(R.id.edit_avatar).performClick();
        next(profile, UCropActivity.class); // lets Dexter's permission activity answer
        dialogWith(R.id.frm3).findViewById(R.id.frm3).performClick();
        RecyclerView avatars = dialogWith(R.id.avatar_recycler).findViewById(R.id.avatar_recycler);
        // The list fills asynchronously; picking position 2 below needs all four items loaded
        // first.
        waitUntil("the avatar list", 10000, () -> avatars.getAdapter().getItemCount() == 4);
        // The third row is the avatar expected to end up as avatars/3.png at a cost of 500 gold.
        row(avatars, 2).findViewById(R.id.profile_pic).performClick();
        // Waits on the server record first, so the gold assertion right after runs once the
        // purchase is processed.
        waitUntil("the bought avatar", 10000, () -> me().picture.equals("avatars/3.png"));
        assertEquals(gold - 500, me().gold);
        // the lobby's wallet follows (UG)
        waitUntil("the gold left", 10000, () -> PrefrenceManager.getGold() == gold - 500);
        assertEquals("avatars/3.png", PrefrenceManager.getFimg());
    }
}
