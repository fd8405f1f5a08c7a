/*
 * Adds not-empty and minimum-length rules to Validator; a null message gets fixed English text.
 */
package br.com.ilhasoft.support.validation.binding;

import android.widget.TextView;

import br.com.ilhasoft.support.validation.Validator;

/** Stand-in for the ilhasoft data-binding-validator length rules (served by no registry): not empty, minimum length. */
public final class LengthBindings {
    private LengthBindings() {
    }

    public static void bindingEmpty(TextView view, boolean empty, String errorMessage, boolean autoDismiss) {
        if (!empty) return;
        Validator.addRule(view, text -> !text.trim().isEmpty(),
                errorMessage != null ? errorMessage : "This field is required", autoDismiss);
    }

    public static void bindingMinLength(TextView view, int minLength, String errorMessage, boolean autoDismiss) {
        Validator.addRule(view, text -> text.length() >= minLength,
                errorMessage != null ? errorMessage : "Use at least " + minLength + " characters", autoDismiss);
    }
}
