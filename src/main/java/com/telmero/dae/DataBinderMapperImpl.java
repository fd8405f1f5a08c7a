/*
 * Binds the four fragment layouts of this package to their generated binding classes, and looks up
 * layout ids and variable names. getDataBinder takes an inflated root view whose tag, written as
 * layout/<name>_0, must agree with the requested layout id. A view from another layout, or one
 * whose tag was replaced, gets null. getLayoutId maps a tag to its layout id, and
 * convertBrIdToString maps a BR id back to its variable name.
 */
package com.telmero.dae;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.telmero.dae.databinding.FragmentForgetPasswordBindingImpl;
import com.telmero.dae.databinding.FragmentLogBindingImpl;
import com.telmero.dae.databinding.FragmentProfileBindingImpl;
import com.telmero.dae.databinding.FragmentSignUpBindingImpl;

/** Maps the app's data-binding layouts (root tag layout/<name>_0) to their binding classes. */
public class DataBinderMapperImpl extends DataBinderMapper {

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // A root without a tag cannot come from a data-binding layout, so this throws rather than
        // returning null. A tag that is present but different falls through to the null below.
        Object tag = view.getTag();
        if (tag == null) throw new RuntimeException("view must have a tag");
        if (layoutId == R.layout.fragment_log && "layout/fragment_log_0".equals(tag)) {
            return new FragmentLogBindingImpl(component, view);
        }
        if (layoutId == R.layout.fragment_sign_up && "layout/fragment_sign_up_0".equals(tag)) {
            return new FragmentSignUpBindingImpl(component, view);
        }
        if (layoutId == R.layout.fragment_forget_password && "layout/fragment_forget_password_0".equals(tag)) {
            return new FragmentForgetPasswordBindingImpl(component, view);
        }
        if (layoutId == R.layout.fragment_profile && "layout/fragment_profile_0".equals(tag)) {
            return new FragmentProfileBindingImpl(component, view);
        }
        return null;
    }

    /**
     * Multi-root layouts are never bound here: every call returns null, whatever the layout id.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // String.valueOf turns a null tag into the text "null", which matches no case. So a null
        // tag yields 0 instead of the NullPointerException that a switch on a null String throws.
        switch (String.valueOf(tag)) {
            case "layout/fragment_log_0":
                return R.layout.fragment_log;
            case "layout/fragment_sign_up_0":
                return R.layout.fragment_sign_up;
            case "layout/fragment_forget_password_0":
                return R.layout.fragment_forget_password;
            case "layout/fragment_profile_0":
                return R.layout.fragment_profile;
            default:
                return 0;
        }
    }

    @Override
    public String convertBrIdToString(int id) {
        // Ids outside the three BR constants, e.g. 3, give null.
        switch (id) {
            case BR._all:
                return "_all";
            case BR.onViewClick:
                return "onViewClick";
            case BR.viewModel:
                return "viewModel";
            default:
                return null;
        }
    }
}
