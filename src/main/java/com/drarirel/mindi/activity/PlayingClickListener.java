/*
 * Captures a Playing screen together with a set of its views and adapter arrays when it is built.
 * On each click it forwards all of them unchanged, plus the clicked view, to the static
 * Playing.dispatchCardUpdate. The class has no logic of its own, so what a click does depends only
 * on dispatchCardUpdate and the values captured here.
 */
package com.drarirel.mindi.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drarirel.mindi.util.MagicTextView;

import app.adapter.EmojiAdapter;
import app.adapter.MessageAdapter;

public final class PlayingClickListener implements View.OnClickListener {
    /**
     * All fields are final, so every click from this instance forwards the same references and the
     * same position value.
     */
    public final Playing host;
    public final int position;
    public final LinearLayout container;
    public final MagicTextView magicText;
    public final TextView label;
    public final LinearLayout rowLayout;
    public final MessageAdapter[] rowItems;
    public final RecyclerView recycler;
    public final ImageView icon;
    public final TextView subtitle;
    public final EmojiAdapter[] options;

    public PlayingClickListener(Playing host, int position, LinearLayout container, MagicTextView magicText,
                                TextView label, LinearLayout rowLayout, MessageAdapter[] rowItems, RecyclerView recycler,
                                ImageView icon, TextView subtitle, EmojiAdapter[] options) {
        this.host = host;
        this.position = position;
        this.container = container;
        this.magicText = magicText;
        this.label = label;
        this.rowLayout = rowLayout;
        this.rowItems = rowItems;
        this.recycler = recycler;
        this.icon = icon;
        this.subtitle = subtitle;
        this.options = options;
    }

    @Override
    public final void onClick(View v) {
        // The argument order must match dispatchCardUpdate's parameter list, with the clicked view
        // passed last.
        Playing.dispatchCardUpdate(
                this.host,
                this.position,
                this.container,
                this.magicText,
                this.label,
                this.rowLayout,
                this.rowItems,
                this.recycler,
                this.icon,
                this.subtitle,
                this.options,
                v);
    }
}
