package com.drarirel.mindi.dialogs;

import static org.junit.Assert.*;

import android.app.Dialog;
import android.widget.CheckBox;
import android.widget.SeekBar;
import android.widget.TextView;

import com.drarirel.mindi.R;
import com.drarirel.mindi.activity.Dashboard;
import com.drarirel.mindi.activity.Playing;
import com.drarirel.mindi.util.GameHelper;

import org.junit.Test;

public class ModeSelectionTest extends DialogsAppTest {

    /** Play: join asks for a code; a boot above the level is locked; a private hide-mode table starts a game. */
    @Test
    public void modeSelectionStartsAGame() throws Exception {
        Dashboard lobby = loginAsGuest();
        lobby.findViewById(R.id.lobby_play).performClick();
        Dialog mode = dialogWith(R.id.create_table_btn);
        assertEquals("Create Table", ((TextView) mode.findViewById(R.id.txt_create_table)).getText().toString());
        idle(1100);
        mode.findViewById(R.id.join_btn).performClick();
        Dialog code = dialogWith(R.id.enter_code_txt);
        code.findViewById(R.id.close).performClick();
        assertFalse(code.isShowing());

        // the top boot needs level 5: locked; back to the first boot
        ((SeekBar) mode.findViewById(R.id.seekBar_boot)).setProgress(2);
        assertEquals("Required Level 5 to Unlock", ((TextView) mode.findViewById(R.id.txt_ribbon)).getText().toString());
        assertFalse(mode.findViewById(R.id.create_table_btn).isEnabled());
        ((SeekBar) mode.findViewById(R.id.seekBar_boot)).setProgress(0);
        assertEquals(GameHelper.formatChips(500), ((TextView) mode.findViewById(R.id.bet_gold_value)).getText().toString());
        // the boot's win amount, XP and trophy stand under their own labels
        assertEquals("Win 1,000 XP 10 Trophy 1", String.join(" ", text(mode, R.id.info_title1), text(mode, R.id.info_value1),
                text(mode, R.id.info_title2), text(mode, R.id.info_value2), text(mode, R.id.info_title3), text(mode, R.id.info_value3)));

        // a private hide-mode table
        ((CheckBox) mode.findViewById(R.id.want_private_radio)).setChecked(true);
        mode.findViewById(R.id.RB_hide_mode).performClick();
        mode.findViewById(R.id.create_table_btn).performClick();
        assertFalse(mode.isShowing());
        waitUntil("the table", 10000, () -> GameHelper.rejoinTableData.contains("\"mode\":\"hide\""));
        assertTrue(server.log.contains("CPT"));
        // the server keeps the boot the player chose (UENG)
        assertEquals(500, playerOf(lobby).entry);
        Playing[] table = new Playing[1];
        waitUntil("the table opens", 10000, () -> (table[0] = next(lobby, Playing.class)) != null);
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }
}
