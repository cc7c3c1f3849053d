/*
 * Html.fromHtml calls this for the tags it hands over; an opening li becomes a line break and a
 * bullet.
 */
package com.priterio.ui;

import android.text.Editable;
import android.text.Html;

import org.xml.sax.XMLReader;

/**
 * Puts each list item of a panel text on a line of its own, behind a bullet.
 */
final class HtmlTagHandler implements Html.TagHandler {
    @Override
    public final void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
        // Closing tags add nothing.
        if (opening && tag.equalsIgnoreCase("li")) {
            output.append("\n\u2022 ");
        }
    }
}
