/*
 * Typed handle for the fragment_log layout: it exposes its eleven views as final references and
 * holds two bound values, a LoginViewModel and one View.OnClickListener. The inflate overloads
 * create the view tree together with its binding, and bind wraps a root view that already exists.
 * Each non-deprecated overload passes DataBindingUtil's default component to its deprecated twin,
 * and the concrete subclass implements both setters and decides which views use each value.
 */
package com.telmero.dae.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.facebook.login.widget.LoginButton;
import com.telmero.dae.R;
import com.telmero.dae.loginsignup.viewModel.LoginViewModel;

public abstract class FragmentLogBinding extends ViewDataBinding {

  /**
   * btnFb is the LoginButton widget from the com.facebook.login library, separate from the plain
   * Button fbLogin.
   */
  public final LoginButton btnFb;

  public final Button btnGmailLogin;

  public final Button btnLogin;

  public final CardView cardView1;

  public final EditText email;

  public final Button fbLogin;

  public final TextView forgotPassword;

  public final EditText password;

  public final ProgressBar progressBar;

  public final Toolbar toolbar;

  public final TextView txtSignUp;

  @Bindable
  protected LoginViewModel mViewModel;

  /**
   * One listener shared by several clickable views; the subclass forwards their clicks to whatever
   * value is held here when the click happens.
   */
  @Bindable
  protected View.OnClickListener mOnViewClick;

  /**
   * Views arrive in field order; the subclass picks each one from its slot in the mapped bindings
   * array.
   */
  protected FragmentLogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LoginButton btnFb, Button btnGmailLogin, Button btnLogin, CardView cardView1, EditText email,
      Button fbLogin, TextView forgotPassword, EditText password, ProgressBar progressBar,
      Toolbar toolbar, TextView txtSignUp) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnFb = btnFb;
    this.btnGmailLogin = btnGmailLogin;
    this.btnLogin = btnLogin;
    this.cardView1 = cardView1;
    this.email = email;
    this.fbLogin = fbLogin;
    this.forgotPassword = forgotPassword;
    this.password = password;
    this.progressBar = progressBar;
    this.toolbar = toolbar;
    this.txtSignUp = txtSignUp;
  }

  public abstract void setViewModel(@Nullable LoginViewModel viewModel);

  @Nullable
  public LoginViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Implemented by the subclass, which stores the listener and marks it dirty.
   */
  public abstract void setOnViewClick(@Nullable View.OnClickListener onViewClick);

  @Nullable
  public View.OnClickListener getOnViewClick() {
    return mOnViewClick;
  }

  @NonNull
  public static FragmentLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentLogBinding>inflateInternal(inflater, R.layout.fragment_log, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentLogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller adds the returned root view
    // itself.
    return ViewDataBinding.<FragmentLogBinding>inflateInternal(inflater, R.layout.fragment_log, null, false, component);
  }

  public static FragmentLogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentLogBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a fragment_log layout for the returned binding to match this
    // type.
    return (FragmentLogBinding)bind(component, view, R.layout.fragment_log);
  }
}
