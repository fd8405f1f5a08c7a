package br.com.ilhasoft.support.validation;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Stand-in for Validator of the ilhasoft data-binding-validator (served by no registry): checks the rules that the
 * adapters of br.com.ilhasoft.support.validation.binding put on the text fields of a binding, and shows the message
 * of each broken rule on its field.
 */
public class Validator {

    /** One rule on a text field. */
    public interface Rule {
        boolean isValid(String text);
    }

    private static final class FieldRule {
        final Rule rule;
        final String message;

        FieldRule(Rule rule, String message) {
            this.rule = rule;
            this.message = message;
        }
    }

    private static final Map<TextView, List<FieldRule>> RULES = new WeakHashMap<>();

    /** Puts a rule on a field; with autoDismiss its message goes away as soon as the text changes. */
    public static void addRule(TextView view, Rule rule, String message, boolean autoDismiss) {
        List<FieldRule> rules = RULES.get(view);
        if (rules == null) RULES.put(view, rules = new ArrayList<>());
        rules.add(new FieldRule(rule, message));
        if (autoDismiss) {
            view.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    view.setError(null);
                }
            });
        }
    }

    private final ViewDataBinding binding;

    public Validator(ViewDataBinding binding) {
        this.binding = binding;
    }

    /** Checks every field of the binding: true when all rules hold; each field with a broken rule shows its message. */
    public boolean validate() {
        return validate(binding.getRoot());
    }

    private static boolean validate(View view) {
        boolean valid = true;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) valid &= validate(group.getChildAt(i));
        }
        List<FieldRule> rules = RULES.get(view);
        if (rules != null) {
            TextView field = (TextView) view;
            field.setError(null);
            for (FieldRule r : rules) {
                if (!r.rule.isValid(field.getText().toString())) {
                    field.setError(r.message);
                    valid = false;
                    break;
                }
            }
        }
        return valid;
    }
}
