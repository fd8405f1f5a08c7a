/*
 * Accepts only the email type; any other type throws IllegalArgumentException.
 */
package br.com.ilhasoft.support.validation.binding;

import android.util.Patterns;
import android.widget.TextView;

import br.com.ilhasoft.support.validation.Validator;

/** Stand-in for the ilhasoft data-binding-validator type rules (served by no registry): "email". */
public final class TypeBindings {
    private TypeBindings() {
    }

    public static void bindingTypeValidation(TextView view, String type, String errorMessage, boolean autoDismiss) {
        if (!"email".equals(type)) throw new IllegalArgumentException("unknown validation type " + type);
        Validator.addRule(view, text -> Patterns.EMAIL_ADDRESS.matcher(text.trim()).matches(),
                errorMessage != null ? errorMessage : "Enter a valid e-mail address", autoDismiss);
    }
}
