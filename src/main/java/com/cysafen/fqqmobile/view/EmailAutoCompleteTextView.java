/*
 * Rebuilds its adapter from the suffix list every time filtering runs, so the suggestions always
 * carry the current name part. Filtering stops and the dropdown closes for empty input, more than
 * one '@', an empty name, or when no suffix is left.
 */
package com.cysafen.fqqmobile.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 邮箱输入框：输入时在下拉列表里补全邮箱后缀。For "tom" or "tom@ex" it offers "tom@" + each known
 * suffix that starts with what follows the '@'; picking one replaces the whole text. The suffix list
 * can be replaced with setMailSuffixes.
 */
public class EmailAutoCompleteTextView extends AutoCompleteTextView {

    /**
     * Replaced as a whole by setMailSuffixes; each entry is matched with startsWith, so case
     * matters.
     */
    private String[] mailSuffixes = {"example.com", "example.net", "example.org", "mail.example"};

    public EmailAutoCompleteTextView(Context context) {
        super(context);
        init();
    }

    public EmailAutoCompleteTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public EmailAutoCompleteTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        // Suggestions start from the first character typed. An adapter must be present from the
        // start, or the view never filters.
        setThreshold(1);
        setAdapter(new ArrayAdapter<String>(getContext(),
                android.R.layout.simple_dropdown_item_1line, new ArrayList<String>()));
    }

    public void setMailSuffixes(String[] suffixes) {
        if (suffixes != null) {
            mailSuffixes = suffixes;
        }
    }

    /**
     * Builds the suggestions for the current text each time, so the default filter only has to keep
     * the ones that start with it.
     */
    @Override
    protected void performFiltering(CharSequence text, int keyCode) {
        String input = text.toString().trim();
        // "a@b@c" has different first and last '@' positions, so nothing is offered.
        if (input.length() == 0 || input.indexOf('@') != input.lastIndexOf('@')) {
            dismissDropDown();
            return;
        }
        int at = input.indexOf('@');
        String name = at < 0 ? input : input.substring(0, at);
        // Without an '@' the typed suffix is empty, and every suffix starts with it, so "tom"
        // lists all of them.
        String typedSuffix = at < 0 ? "" : input.substring(at + 1);
        // Input such as "@ex" has an empty name and gets no suggestions.
        if (name.length() == 0) {
            dismissDropDown();
            return;
        }
        List<String> items = new ArrayList<String>();
        for (String suffix : mailSuffixes) {
            if (suffix.startsWith(typedSuffix) && !suffix.equals(typedSuffix)) {
                items.add(name + "@" + suffix);
            }
        }
        // A new adapter is set on every pass, replacing the previous suggestions.
        setAdapter(new ArrayAdapter<String>(getContext(),
                android.R.layout.simple_dropdown_item_1line, items));
        if (items.isEmpty()) {
            dismissDropDown();
            return;
        }
        // The trimmed input is passed on, so surrounding spaces do not stop the adapter's filter
        // from matching the built items.
        super.performFiltering(input, keyCode);
    }
}
