/*
 * Concrete binding for the forget-password screen: it finds the layout's views, watches the view
 * model's state LiveData and drives the recover-password button's loading look from it.
 * setViewModel, onChangeViewModelState and invalidateAll record changes as bits in mDirtyFlags and
 * each asks for a rebind. executeBindings later takes and clears those bits under the object lock
 * and updates only the views they affect. The email validation rule and toolbar up-navigation are
 * applied just on the initial-binding bit.
 */
package com.telmero.dae.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.telmero.dae.BR;
import com.telmero.dae.R;

public class FragmentForgetPasswordBindingImpl extends FragmentForgetPasswordBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // card_view1 is found by resource ID rather than by binding tag and goes to slot 4 of the
        // bindings array.
        sViewsWithIds.put(R.id.card_view1, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentForgetPasswordBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 5-slot array: 0 root LinearLayout, 1 toolbar, 2 email, 3 recover
        // button, 4 card view; the private constructor casts each slot to its type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentForgetPasswordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves a single observed-field slot, used for viewModel.state in
        // executeBindings.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[3]
            , (androidx.cardview.widget.CardView) bindings[4]
            , (android.widget.EditText) bindings[2]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            );
        // Clearing tags removes the binding markers on the tagged views; the card view is left
        // alone because it was located by ID.
        this.btnRecoverPassword.setTag(null);
        this.email.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.toolbar.setTag(null);
        setRootTag(root);
        // Replaces the all-ones starting value with just 0x4, so the first executeBindings runs
        // every section.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment, not OR, so earlier pending bits are dropped; 0x4 alone still passes
                // both masks in executeBindings.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only BR.viewModel is accepted; any other id returns false and changes nothing, and a
        // value of the wrong type fails the cast.
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.telmero.dae.loginsignup.viewModel.LoginViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.telmero.dae.loginsignup.viewModel.LoginViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 alone is enough to recompute the loading state, since executeBindings tests
            // against 0x7.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observed field, registered by updateLiveDataRegistration(0, ...) in
        // executeBindings.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelState((androidx.lifecycle.LiveData<com.telmero.dae.KotlinClasses.RequestState>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelState(androidx.lifecycle.LiveData<com.telmero.dae.KotlinClasses.RequestState> ViewModelState, int fieldId) {
        // LiveData changes arrive with fieldId 0, which marks the state dirty; any other id
        // returns false and asks for no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing the flags in one locked step means a change that arrives during
            // binding sets fresh bits and gets its own pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.telmero.dae.loginsignup.viewModel.LoginViewModel viewModel = mViewModel;
        androidx.lifecycle.LiveData<com.telmero.dae.KotlinClasses.RequestState> viewModelState = null;
        android.content.res.Resources btnRecoverPasswordAndroidResources = null;
        boolean viewModelStateGetValueEnumLOADING = false;
        java.lang.String ViewModelbtnRecoverPasswordAndroidResourcesGetStringLabelRecoverPassword = null;
        com.telmero.dae.KotlinClasses.RequestState viewModelStateGetValue = null;

        // Any of the three bits recomputes the state; e.g. the state turning LOADING sets 0x1, 0x1
        // & 0x7 is non-zero, so setLoading gets true with the recover-password label.
        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.state
                    viewModelState = viewModel.getState();
                }
                // Re-registering slot 0 on each pass moves the observer to the current view
                // model's LiveData, or drops it when the model or its state is null.
                updateLiveDataRegistration(0, viewModelState);


                // A null view model or null state leaves the value null, which is not equal to
                // LOADING, so the button shows as not loading.
                if (viewModelState != null) {
                    // read viewModel.state.getValue()
                    viewModelStateGetValue = viewModelState.getValue();
                }


                // read viewModel.state.getValue() == com.telmero.dae.KotlinClasses.RequestState.LOADING
                viewModelStateGetValueEnumLOADING = (viewModelStateGetValue) == (com.telmero.dae.KotlinClasses.RequestState.LOADING);
                    // read btnRecoverPassword.getResources()
                    btnRecoverPasswordAndroidResources = btnRecoverPassword.getResources();
                    // read btnRecoverPassword.getResources().getString(R.string.label_recover_password)
                    ViewModelbtnRecoverPasswordAndroidResourcesGetStringLabelRecoverPassword = btnRecoverPasswordAndroidResources.getString(R.string.label_recover_password);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            com.telmero.dae.utils.BindingAdaptersKt.setLoading(this.btnRecoverPassword, viewModelStateGetValueEnumLOADING, ViewModelbtnRecoverPasswordAndroidResourcesGetStringLabelRecoverPassword);
        }
        // 0x4 is set only by invalidateAll, so the email rule and toolbar up-navigation are
        // applied on the first pass and after later invalidateAll calls, not on state or model
        // changes.
        if ((dirtyFlags & 0x4L) != 0) {

            br.com.ilhasoft.support.validation.binding.TypeBindings.bindingTypeValidation(this.email, "email", (java.lang.String)null, false);
            com.telmero.dae.utils.BindingAdaptersKt.navigateUp(this.toolbar, true);
        }
    }
    // dirty flag: 0x1 viewModel.state, 0x2 viewModel, 0x4 initial binding
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
