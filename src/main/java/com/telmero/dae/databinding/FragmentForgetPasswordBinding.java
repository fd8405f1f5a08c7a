/*
 * Typed handle for the fragment_forget_password layout: it exposes the recover-password button,
 * card, email field and toolbar as final references and holds the LoginViewModel to bind. The
 * inflate overloads create the view tree and its binding together, while bind wraps a root view
 * that is already inflated. Each non-deprecated overload forwards to its deprecated twin with
 * DataBindingUtil's default component, and the concrete subclass implements setViewModel and
 * decides how the model's values reach the views.
 */
package com.telmero.dae.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telmero.dae.R;
import com.telmero.dae.loginsignup.viewModel.LoginViewModel;

public abstract class FragmentForgetPasswordBinding extends ViewDataBinding {

  public final Button btnRecoverPassword;

  public final CardView cardView1;

  public final EditText email;

  public final Toolbar toolbar;

  @Bindable
  protected LoginViewModel mViewModel;

  /**
   * _localFieldCount is the number of observable values the subclass watches; the view arguments
   * come from the subclass's mapping of the inflated tree.
   */
  protected FragmentForgetPasswordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnRecoverPassword, CardView cardView1, EditText email, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnRecoverPassword = btnRecoverPassword;
    this.cardView1 = cardView1;
    this.email = email;
    this.toolbar = toolbar;
  }

  public abstract void setViewModel(@Nullable LoginViewModel viewModel);

  @Nullable
  public LoginViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentForgetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentForgetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentForgetPasswordBinding>inflateInternal(inflater, R.layout.fragment_forget_password, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentForgetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentForgetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // itself.
    return ViewDataBinding.<FragmentForgetPasswordBinding>inflateInternal(inflater, R.layout.fragment_forget_password, null, false, component);
  }

  public static FragmentForgetPasswordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentForgetPasswordBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a fragment_forget_password layout for the returned binding to
    // match this type.
    return (FragmentForgetPasswordBinding)bind(component, view, R.layout.fragment_forget_password);
  }
}
