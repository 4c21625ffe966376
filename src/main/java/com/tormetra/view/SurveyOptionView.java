package com.tormetra.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * One option of a survey question, with a field for the free text that goes with the answer.
 * Its selected state is the option's choice.
 */
public class SurveyOptionView extends LinearLayout {
    private final EditText input;

    public SurveyOptionView(Context context) {
        this(context, null);
    }

    public SurveyOptionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        input = new EditText(context);
        addView(input, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /** The text typed into the option's field. */
    public String getEditTextInput() {
        return input.getText().toString();
    }

    /**
     * With clear set the option is unchosen. Otherwise a tap toggles it, and focusing its field
     * chooses it.
     */
    public void updateSelectedState(boolean clear, boolean editTextFocusChange) {
        setSelected(!clear && (editTextFocusChange || !isSelected()));
    }

    /** A chosen option answers its question. */
    public boolean isOptionViewDone() {
        return isSelected();
    }
}
