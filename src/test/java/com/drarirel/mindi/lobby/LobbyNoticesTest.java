package com.drarirel.mindi.lobby;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;

import com.drarirel.mindi.R;
import com.drarirel.mindi.activity.Dashboard;
import com.drarirel.mindi.util.LoadingDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowChoreographer;

import standin.Player;

/** The lobby's notices: the app update the config announces, the community and video entries. */
public class LobbyNoticesTest extends LobbyAppTest {

    @Test
    public void updateCommunityAndVideoOpenFromTheLobby() throws Exception {
        // the server's newest build is newer than this one: the lobby offers the update, which may be declined
        server.config.getJSONObject("config").getJSONObject("APPUPDATE").put("vcode", 2);
        Dashboard lobby = loginAsGuest();
        Dialog update = dialogWith(R.id.button_linear);
        assertEquals(View.VISIBLE, update.findViewById(R.id.no).getVisibility());
        update.findViewById(R.id.yes).performClick();
        assertTrue(shadowOf(lobby).getNextStartedActivity().getDataString().contains(lobby.getPackageName()));
        update.findViewById(R.id.no).performClick();
        assertFalse(update.isShowing());

        // community: the Instagram button, which opens the page and closes the dialog
        while (shadowOf(lobby).getNextStartedActivity() != null) ;
        lobby.findViewById(R.id.lobby_community).performClick();
        Dialog community = dialogWith(R.id.btn_lin);
        assertEquals(View.GONE, community.findViewById(R.id.btn1).getVisibility());
        community.findViewById(R.id.btn2).performClick();
        assertFalse(community.isShowing());
        assertNotNull(shadowOf(lobby).getNextStartedActivity());

        // video task: the watched video is the lobby's video bonus (CVB): its first card (500 gold) paid, the bonus shown at it
        // (the icon's bounce and the video bonus' icon's shake restart themselves on every end, which Robolectric's frame clock never lets finish)
        ShadowChoreographer.setPaused(true);
        lobby.findViewById(R.id.lobby_video).performClick();
        Dialog video = dialogWith(R.id.video_btn_frm);
        Player me = playerOf(lobby);
        long gold = me.gold;
        video.findViewById(R.id.video_btn_frm).performClick();
        assertTrue(LoadingDialog.isLoaderVisible);
        dialogWith(R.id.gold_value5);
        assertEquals(gold + 500, me.gold);
        video.findViewById(R.id.close_btn).performClick();
        assertFalse(video.isShowing());
    }
}
