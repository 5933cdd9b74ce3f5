/*
 * Taps a RecyclerView row by the text it shows. find walks the view tree depth first and returns
 * the first TextView whose text equals the wanted one. tapRow then climbs from that TextView to
 * the row view directly under the RecyclerView and clicks it, so the list's own item click
 * handling runs.
 */
package com.obrevo.walk;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/** Taps the list row that shows a text, as a user taps a record. */
final class RecordRows {

    private RecordRows() {
    }

    /**
     * A missing text fails with an AssertionError that names it. The text must also sit inside a
     * RecyclerView, because the climb only stops at a RecyclerView parent.
     */
    static void tapRow(View root, String text) {
        View view = find(root, text);
        if (view == null) {
            throw new AssertionError("no row shows " + text);
        }
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    /**
     * contentEquals compares characters, so styled text also matches. Children are searched in
     * order, and the first match wins.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
