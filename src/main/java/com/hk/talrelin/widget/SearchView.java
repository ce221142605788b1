/*
 * A LinearLayout holding one single-line EditText whose keyboard action is set to search. The
 * editor-action listener reacts only to that action and passes the trimmed text to the
 * OnSearchResult given to setOnSearchResult. It consumes the action even when no listener is set;
 * setHintText and clearSearch act on the same EditText.
 */
package com.hk.talrelin.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * A search box: the search key on the keyboard hands the trimmed text to OnSearchResult.
 */
public class SearchView extends LinearLayout {
    public interface OnSearchResult {
        void onResult(String result);
    }

    private final EditText editText;
    private OnSearchResult onSearchResult;

    public SearchView(Context context) {
        this(context, null);
    }

    public SearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        editText = new EditText(context);
        editText.setSingleLine();
        editText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        editText.setOnEditorActionListener((v, actionId, event) -> {
            // Returning false for other action ids leaves them to the EditText's default handling.
            if (actionId != EditorInfo.IME_ACTION_SEARCH) return false;
            if (onSearchResult != null) onSearchResult.onResult(editText.getText().toString().trim());
            return true;
        });
        addView(editText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setHintText(String hint) {
        editText.setHint(hint);
    }

    public void setOnSearchResult(OnSearchResult onSearchResult) {
        this.onSearchResult = onSearchResult;
    }

    /**
     * Empties the box without searching.
     */
    public void clearSearch() {
        editText.setText("");
    }
}
