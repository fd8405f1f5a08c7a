/*
 * Supplies the navigation actions that leave the login screen. Each static factory wraps one
 * action id, for sign-up or password recovery, in a NavDirections with no arguments, ready to pass
 * to a NavController.
 */
package com.telmero.dae.loginsignup.Fragments;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.telmero.dae.R;

public class LoginFragmentDirections {
  private LoginFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionLoginFragmentToDestSignUp() {
    return new ActionOnlyNavDirections(R.id.action_loginFragment_to_dest_sign_up);
  }

  @NonNull
  public static NavDirections actionLoginFragmentToForgetPassword2() {
    return new ActionOnlyNavDirections(R.id.action_loginFragment_to_forgetPassword2);
  }
}
