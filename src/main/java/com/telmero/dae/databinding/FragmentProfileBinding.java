/*
 * Typed handle for the fragment_profile layout: it exposes the card, an email TextView, the
 * fullName, phone and phoneCode fields, the spCity Spinner, a circular memberImage and the
 * updateProfile button as final references, and holds the UpdateProfileViewModel to bind. The
 * inflate overloads build the view tree with its binding, while bind wraps an existing root. Each
 * non-deprecated overload forwards DataBindingUtil's default component to its deprecated twin, and
 * the concrete subclass implements setViewModel.
 */
package com.telmero.dae.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telmero.dae.R;
import com.telmero.dae.loginsignup.viewModel.UpdateProfileViewModel;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class FragmentProfileBinding extends ViewDataBinding {

  public final CardView cardView1;

  public final TextView email;

  public final EditText fullName;

  /**
   * A CircleImageView from the de.hdodenhof library, which draws its image clipped to a circle.
   */
  public final CircleImageView memberImage;

  public final EditText phone;

  public final EditText phoneCode;

  public final Spinner spCity;

  public final Button updateProfile;

  @Bindable
  protected UpdateProfileViewModel mViewModel;

  /**
   * _localFieldCount tells the base class how many observable values the subclass will watch; the
   * views are assigned once and never replaced.
   */
  protected FragmentProfileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardView1, TextView email, EditText fullName, CircleImageView memberImage,
      EditText phone, EditText phoneCode, Spinner spCity, Button updateProfile) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView1 = cardView1;
    this.email = email;
    this.fullName = fullName;
    this.memberImage = memberImage;
    this.phone = phone;
    this.phoneCode = phoneCode;
    this.spCity = spCity;
    this.updateProfile = updateProfile;
  }

  public abstract void setViewModel(@Nullable UpdateProfileViewModel viewModel);

  @Nullable
  public UpdateProfileViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies DataBindingUtil's default component and forwards to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentProfileBinding>inflateInternal(inflater, R.layout.fragment_profile, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller adds the returned root view
    // itself.
    return ViewDataBinding.<FragmentProfileBinding>inflateInternal(inflater, R.layout.fragment_profile, null, false, component);
  }

  public static FragmentProfileBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentProfileBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a fragment_profile layout for the returned binding to match
    // this type.
    return (FragmentProfileBinding)bind(component, view, R.layout.fragment_profile);
  }
}
