/*
 * Defines the sign-up layout's binding type: it holds the layout's views as final fields and two
 * bindable variables, a click listener and a SignUpViewModel. It also offers factories that
 * inflate R.layout.fragment_sign_up or bind a view already inflated from it. The variables can
 * only be changed through abstract setters, so each change goes through the subclass, which marks
 * the binding dirty.
 */
package com.telmero.dae.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telmero.dae.R;
import com.telmero.dae.loginsignup.viewModel.SignUpViewModel;

/**
 * Subclasses pass in the views they located and implement the setters that record and rebind the
 * variables.
 */
public abstract class FragmentSignUpBinding extends ViewDataBinding {

    @NonNull
    public final CardView cardView1;

    @NonNull
    public final EditText confirmPassword;

    @NonNull
    public final EditText email;

    @NonNull
    public final EditText fullName;

    @NonNull
    public final EditText password;

    @NonNull
    public final EditText phone;

    @NonNull
    public final EditText phoneCode;

    @NonNull
    public final Button signUp;

    @NonNull
    public final Spinner spCity;

    @NonNull
    public final Toolbar toolbar;

    /**
     * Read by getOnViewClick; written by the subclass setter, which also flags a rebind.
     */
    @Bindable
    protected View.OnClickListener mOnViewClick;

    /**
     * Read by getViewModel; assigned only through setViewModel.
     */
    @Bindable
    protected SignUpViewModel mViewModel;

    /**
     * _localFieldCount is the number of observable slots the subclass will register; the view
     * parameters are stored unchanged as the public fields.
     */
    protected FragmentSignUpBinding(Object _bindingComponent, View _root, int _localFieldCount,
        CardView cardView1, EditText confirmPassword, EditText email, EditText fullName,
        EditText password, EditText phone, EditText phoneCode, Button signUp, Spinner spCity,
        Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardView1 = cardView1;
        this.confirmPassword = confirmPassword;
        this.email = email;
        this.fullName = fullName;
        this.password = password;
        this.phone = phone;
        this.phoneCode = phoneCode;
        this.signUp = signUp;
        this.spCity = spCity;
        this.toolbar = toolbar;
    }

    /**
     * Abstract so the implementation can record the change and schedule a rebind along with
     * storing the listener.
     */
    public abstract void setOnViewClick(@Nullable View.OnClickListener onViewClick);

    @Nullable
    public View.OnClickListener getOnViewClick() {
        return mOnViewClick;
    }

    public abstract void setViewModel(@Nullable SignUpViewModel viewModel);

    @Nullable
    public SignUpViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static FragmentSignUpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the app's default binding component when none is given.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentSignUpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates fragment_sign_up under root, attaching it only when attachToRoot is true, and
        // returns its binding.
        return ViewDataBinding.<FragmentSignUpBinding>inflateInternal(inflater, R.layout.fragment_sign_up, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentSignUpBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentSignUpBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and no attachment, so the caller must add the returned root view
        // itself.
        return ViewDataBinding.<FragmentSignUpBinding>inflateInternal(inflater, R.layout.fragment_sign_up, null, false, component);
    }
    @NonNull
    public static FragmentSignUpBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentSignUpBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must come from fragment_sign_up; the result is cast to this type.
        return (FragmentSignUpBinding)bind(component, view, R.layout.fragment_sign_up);
    }
}
