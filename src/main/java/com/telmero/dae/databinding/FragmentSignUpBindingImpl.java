/*
 * Binds the sign-up screen's views to a SignUpViewModel and a click listener. Setters and LiveData
 * change callbacks set bits in mDirtyFlags and request a rebind. executeBindings takes and clears
 * those bits, then re-reads only the state and cities LiveData they name. A full refresh (0x10)
 * attaches validation rules, the sign-up click hook and toolbar navigation once. Clicks on the
 * sign-up button go through mCallback1 to _internalCallbackOnClick, which forwards them to
 * whatever listener is current at click time.
 */
package com.telmero.dae.databinding;

import android.annotation.SuppressLint;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.telmero.dae.BR;
import com.telmero.dae.R;

@SuppressLint("RestrictedApi")
public class FragmentSignUpBindingImpl extends FragmentSignUpBinding implements com.telmero.dae.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // These four views are found by id into slots 7 to 10, so the array built below needs
        // length 11.
        sViewsWithIds.put(R.id.card_view1, 7);
        sViewsWithIds.put(R.id.phone_code, 8);
        sViewsWithIds.put(R.id.phone, 9);
        sViewsWithIds.put(R.id.confirm_password, 10);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public FragmentSignUpBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentSignUpBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 reserves observable slot 0 for state and slot 1 for cities. The casts follow the
        // superclass constructor's order, so slot 10 becomes confirmPassword and slot 1 becomes
        // toolbar.
        super(bindingComponent, root, 2
            , (androidx.cardview.widget.CardView) bindings[7]
            , (android.widget.EditText) bindings[10]
            , (android.widget.EditText) bindings[3]
            , (android.widget.EditText) bindings[2]
            , (android.widget.EditText) bindings[5]
            , (android.widget.EditText) bindings[9]
            , (android.widget.EditText) bindings[8]
            , (android.widget.Button) bindings[6]
            , (android.widget.Spinner) bindings[4]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            );
        // Clears the tags on views found by tag; the id-mapped cardView1, confirmPassword, phone
        // and phoneCode are left alone.
        this.email.setTag(null);
        this.fullName.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.password.setTag(null);
        this.signUp.setTag(null);
        this.spCity.setTag(null);
        this.toolbar.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.telmero.dae.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Every mask in executeBindings (0x1b, 0x19, 0x1a, 0x10) includes 0x10, so this
                // single bit reruns all blocks.
                mDirtyFlags = 0x10L;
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
        boolean variableSet = true;
        // Accepts onViewClick and viewModel; any other id returns false.
        if (BR.onViewClick == variableId) {
            setOnViewClick((android.view.View.OnClickListener) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.telmero.dae.loginsignup.viewModel.SignUpViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setOnViewClick(@Nullable android.view.View.OnClickListener OnViewClick) {
        this.mOnViewClick = OnViewClick;
        synchronized(this) {
            // Bit 0x4 appears in no mask in executeBindings, so a new listener triggers no view
            // writes; mCallback1 reads mOnViewClick when a click happens, so the change still
            // takes effect.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.onViewClick);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.telmero.dae.loginsignup.viewModel.SignUpViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x8 is in masks 0x19 and 0x1a, so a new view model re-reads both state and cities,
            // but it skips the 0x10-only setup block.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is state and slot 1 is cities, matching the updateLiveDataRegistration calls;
        // other slots return false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelState((androidx.lifecycle.LiveData<com.telmero.dae.KotlinClasses.RequestState>) object, fieldId);
            case 1 :
                return onChangeViewModelCities((androidx.lifecycle.LiveData<java.util.List<com.telmero.dae.dataStructures.City>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelState(androidx.lifecycle.LiveData<com.telmero.dae.KotlinClasses.RequestState> ViewModelState, int fieldId) {
        // Only a LiveData change (fieldId 0) sets bit 0x1; returning true lets the base class
        // schedule the rebind.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCities(androidx.lifecycle.LiveData<java.util.List<com.telmero.dae.dataStructures.City>> ViewModelCities, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taken and zeroed under the lock so changes during this pass are kept for the next
            // one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener onViewClick = mOnViewClick;
        java.util.List<com.telmero.dae.dataStructures.City> viewModelCities = null;
        com.telmero.dae.loginsignup.viewModel.SignUpViewModel viewModel = mViewModel;
        boolean viewModelStateLoading = false;
        androidx.lifecycle.LiveData<com.telmero.dae.KotlinClasses.RequestState> viewModelState = null;
        com.telmero.dae.KotlinClasses.RequestState viewModelStateJavaLangObjectNull = null;
        androidx.lifecycle.LiveData<java.util.List<com.telmero.dae.dataStructures.City>> viewModelCities1 = null;

        // 0x1b = 0x10 | 0x8 | 0x2 | 0x1, which leaves out 0x4, so a listener-only change reads no
        // LiveData.
        if ((dirtyFlags & 0x1bL) != 0) {

            if ((dirtyFlags & 0x19L) != 0) {
                if (viewModel != null) {
                    // read viewModel.state
                    viewModelState = viewModel.getState();
                }
                // With a null view model this registers null, so the binding stops following the
                // old state LiveData.
                updateLiveDataRegistration(0, viewModelState);

                if (viewModelState != null) {
                    // read viewModel.state.getValue()
                    viewModelStateJavaLangObjectNull = viewModelState.getValue();
                }

                // A null state counts as not loading.
                viewModelStateLoading = viewModelStateJavaLangObjectNull == com.telmero.dae.KotlinClasses.RequestState.LOADING;
            }

            if ((dirtyFlags & 0x1aL) != 0) {
                if (viewModel != null) {
                    // read viewModel.cities
                    viewModelCities1 = viewModel.getCities();
                }
                // Rebinds slot 1 to the current cities LiveData, or to null when there is no view
                // model.
                updateLiveDataRegistration(1, viewModelCities1);

                if (viewModelCities1 != null) {
                    // read viewModel.cities.getValue()
                    viewModelCities = viewModelCities1.getValue();
                }
            }
        }
        // Runs only on a full refresh, so the rules and click hook are attached once rather than
        // on each data change.
        if ((dirtyFlags & 0x10L) != 0) {

            br.com.ilhasoft.support.validation.binding.TypeBindings.bindingTypeValidation(this.email, "email", (java.lang.String) null, false);
            br.com.ilhasoft.support.validation.binding.LengthBindings.bindingEmpty(this.fullName, true, (java.lang.String) null, false);
            // The password needs at least 4 characters; email gets the email type rule and
            // fullName the non-empty rule.
            br.com.ilhasoft.support.validation.binding.LengthBindings.bindingMinLength(this.password, 4, (java.lang.String) null, false);
            // The button gets mCallback1 rather than mOnViewClick directly, so later listener
            // changes need no rebinding.
            this.signUp.setOnClickListener(mCallback1);
            com.telmero.dae.utils.BindingAdaptersKt.navigateUp(this.toolbar, true);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // Bit 0x1 or a new view model drives the button's loading state, with label_signup
            // passed along.
            com.telmero.dae.utils.BindingAdaptersKt.setLoading(this.signUp, viewModelStateLoading, this.signUp.getResources().getString(R.string.label_signup));
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            com.telmero.dae.utils.BindingAdaptersKt.setSpinnerItems(this.spCity, viewModelCities);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        android.view.View.OnClickListener onViewClick = mOnViewClick;
        // onViewClick != null
        boolean onViewClickJavaLangObjectNull = false;

        // The listener is read once into a local, so one click uses one listener even if
        // setOnViewClick runs meanwhile; with no listener set, the click does nothing.
        onViewClickJavaLangObjectNull = (onViewClick) != (null);
        if (onViewClickJavaLangObjectNull) {

            onViewClick.onClick(callbackArg_0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.state
        flag 1 (0x2L): viewModel.cities
        flag 2 (0x4L): onViewClick
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
