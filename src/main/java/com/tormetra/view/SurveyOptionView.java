package com.tormetra.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.tormetra.databinding.LayoutSurveyOptionStyle1Binding;
import com.tormetra.databinding.LayoutSurveyOptionStyle2Binding;
import com.tormetra.databinding.LayoutSurveyOptionStyle3Binding;
import com.tormetra.model.bean.SurveyOptionBean;

/**
 * One option of a survey question, in the layout of its type (SurveyOptionBean.type): 1 the option
 * alone, 2 the option with a field for free text, 3 the field alone. Its selected state is the
 * option's choice, which its icon shows.
 */
public class SurveyOptionView extends LinearLayout {
    private EditText input;

    public SurveyOptionView(Context context) {
        this(context, (AttributeSet) null);
    }

    public SurveyOptionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public SurveyOptionView(Context context, SurveyOptionBean option) {
        this(context, (AttributeSet) null);
        LayoutInflater inflater = LayoutInflater.from(context);
        switch (option.getType()) {
            case 2: {
                LayoutSurveyOptionStyle2Binding binding = LayoutSurveyOptionStyle2Binding.inflate(inflater, this, true);
                binding.optionContentStyle2.setText(option.getOption());
                input = binding.optionEditorStyle2;
                break;
            }
            case 3:
                input = LayoutSurveyOptionStyle3Binding.inflate(inflater, this, true).optionEditorStyle3;
                break;
            default:
                LayoutSurveyOptionStyle1Binding.inflate(inflater, this, true).optionContentStyle1.setText(option.getOption());
        }
    }

    /** The option's field for free text, or null when it has none. */
    public EditText getInput() {
        return input;
    }

    /** The text typed into the option's field, or null when it has none. */
    public String getEditTextInput() {
        return input == null ? null : input.getText().toString();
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
