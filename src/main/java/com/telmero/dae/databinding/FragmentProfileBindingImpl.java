/*
 * Binds the profile screen's views to an UpdateProfileViewModel. Setters and LiveData change
 * callbacks each set a bit in mDirtyFlags and request a rebind. executeBindings then takes and
 * clears those bits, re-reads and re-observes only the LiveData whose bits are set, and pushes the
 * values into the views. Bit 0x1 is user, 0x2 is state, 0x4 is cities and 0x8 is cityPos. Bit 0x10
 * marks a new view model, and 0x20 marks a full refresh that also attaches the one-time validation
 * rule.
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

/**
 * Binding for the profile layout: the superclass holds the view references and mViewModel, and
 * this class keeps them in step with the view model's four LiveData values.
 */
@SuppressLint("RestrictedApi")
public class FragmentProfileBindingImpl extends FragmentProfileBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // card_view1 is located by its id rather than by a binding tag, and lands in slot 8 of the
        // array that mapBindings fills.
        sViewsWithIds.put(R.id.card_view1, 8);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentProfileBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array length 9 must exceed the highest slot used, which is card_view1 at index 8;
        // slots 0 to 7 hold the bound views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentProfileBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 reserves the observable slots 0 to 3 that updateLiveDataRegistration and
        // onFieldChange use for user, state, cities and cityPos. The array casts must follow the
        // superclass constructor's parameter order, or views land in the wrong fields.
        super(bindingComponent, root, 4
            , (androidx.cardview.widget.CardView) bindings[8]
            , (android.widget.TextView) bindings[1]
            , (android.widget.EditText) bindings[2]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[7]
            , (android.widget.EditText) bindings[5]
            , (android.widget.EditText) bindings[4]
            , (android.widget.Spinner) bindings[3]
            , (android.widget.Button) bindings[6]
            );
        // Clears the tags that located each bound view; cardView1 is skipped because it was found
        // by id.
        this.email.setTag(null);
        this.fullName.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.memberImage.setTag(null);
        this.phone.setTag(null);
        this.phoneCode.setTag(null);
        this.spCity.setTag(null);
        this.updateProfile.setTag(null);
        // Attaches this binding to the root view so a later bind on the same root can find it.
        setRootTag(root);
        // Starts with a full refresh so the first executeBindings fills every view and attaches
        // the validation rule.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment rather than OR is enough: every mask tested in executeBindings
                // (0x31, 0x32, 0x34, 0x38 and 0x20) contains 0x20, so this one bit reruns every
                // block.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the all-ones starting value, counts as pending work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the viewModel variable belongs to this layout; any other id returns false so the
        // caller knows it was not applied.
        if (BR.viewModel == variableId) {
            setViewModel((com.telmero.dae.loginsignup.viewModel.UpdateProfileViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.telmero.dae.loginsignup.viewModel.UpdateProfileViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x10 is part of each LiveData mask. For example, 0x10 & 0x31 is nonzero, so a new
            // view model re-reads user, state, cities and cityPos, but it skips the 0x20-only
            // validation block.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration in executeBindings: 0 user,
        // 1 state, 2 cities, 3 cityPos; unknown slots are ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelUser((androidx.lifecycle.LiveData<com.telmero.dae.loginsignup.Models.User>) object, fieldId);
            case 1 :
                return onChangeViewModelState((androidx.lifecycle.LiveData<com.telmero.dae.KotlinClasses.RequestState>) object, fieldId);
            case 2 :
                return onChangeViewModelCities((androidx.lifecycle.LiveData<java.util.List<com.telmero.dae.dataStructures.City>>) object, fieldId);
            case 3 :
                return onChangeViewModelCityPos((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelUser(androidx.lifecycle.LiveData<com.telmero.dae.loginsignup.Models.User> ViewModelUser, int fieldId) {
        // LiveData changes arrive with fieldId 0. Returning true marks bit 0x1 and lets the base
        // class schedule a rebind; any other id is ignored.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelState(androidx.lifecycle.LiveData<com.telmero.dae.KotlinClasses.RequestState> ViewModelState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCities(androidx.lifecycle.LiveData<java.util.List<com.telmero.dae.dataStructures.City>> ViewModelCities, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCityPos(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelCityPos, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and zeroed under the lock, so a change that arrives while views are
        // being written sets fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelUserProfileFullName = null;
        java.lang.String viewModelUserProfileEmail = null;
        // mViewModel is read once into a local so the whole pass uses one view model even if
        // setViewModel runs meanwhile.
        com.telmero.dae.loginsignup.viewModel.UpdateProfileViewModel viewModel = mViewModel;
        boolean viewModelStateLoading = false;
        androidx.lifecycle.LiveData<com.telmero.dae.KotlinClasses.RequestState> viewModelState = null;
        com.telmero.dae.KotlinClasses.RequestState viewModelStateJavaLangObjectNull = null;
        androidx.lifecycle.LiveData<java.util.List<com.telmero.dae.dataStructures.City>> viewModelCities1 = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelCityPos = null;
        java.lang.String viewModelUserProfileNumber = null;
        int androidxDatabindingViewDataBindingSafeUnboxViewModelCityPos = 0;
        java.util.List<com.telmero.dae.dataStructures.City> viewModelCitiesJavaLangObjectNull = null;
        androidx.lifecycle.LiveData<com.telmero.dae.loginsignup.Models.User> viewModelUser = null;
        com.telmero.dae.loginsignup.Models.User viewModelUserJavaLangObjectNull = null;
        java.lang.Integer viewModelCityPosJavaLangObjectNull = null;
        java.lang.String viewModelUserProfileProfileImage = null;
        java.lang.String viewModelUserProfilePhoneCode = null;
        com.telmero.llb.module.Profile viewModelUserProfile = null;

        // 0x3f covers all six bits; with none set there is nothing to read.
        if ((dirtyFlags & 0x3fL) != 0) {

            if ((dirtyFlags & 0x31L) != 0) {
                if (viewModel != null) {
                    // read viewModel.user
                    viewModelUser = viewModel.getUser();
                }
                // Runs even when viewModel is null, in which case the slot is registered with null
                // and stops following the previous user LiveData.
                updateLiveDataRegistration(0, viewModelUser);

                if (viewModelUser != null) {
                    // read viewModel.user.getValue()
                    viewModelUserJavaLangObjectNull = viewModelUser.getValue();
                }

                // Each link of the user, profile and field chain is null-checked, so a missing
                // view model, user value or profile leaves all five strings null.
                if (viewModelUserJavaLangObjectNull != null) {
                    // read viewModel.user.getValue().getProfile()
                    viewModelUserProfile = viewModelUserJavaLangObjectNull.getProfile();
                }

                if (viewModelUserProfile != null) {
                    // read viewModel.user.getValue().getProfile().getFullName()
                    viewModelUserProfileFullName = viewModelUserProfile.getFullName();
                    // read viewModel.user.getValue().getProfile().getEmail()
                    viewModelUserProfileEmail = viewModelUserProfile.getEmail();
                    // read viewModel.user.getValue().getProfile().getNumber()
                    viewModelUserProfileNumber = viewModelUserProfile.getNumber();
                    // read viewModel.user.getValue().getProfile().getPhoneCode()
                    viewModelUserProfilePhoneCode = viewModelUserProfile.getPhoneCode();
                    // read viewModel.user.getValue().getProfile().getProfileImage()
                    viewModelUserProfileProfileImage = viewModelUserProfile.getProfileImage();
                }
            }

            // 0x32 = 0x20 | 0x10 | 0x2: a full refresh, a new view model or a state change.
            if ((dirtyFlags & 0x32L) != 0) {
                if (viewModel != null) {
                    // read viewModel.state
                    viewModelState = viewModel.getState();
                }
                updateLiveDataRegistration(1, viewModelState);

                if (viewModelState != null) {
                    // read viewModel.state.getValue()
                    viewModelStateJavaLangObjectNull = viewModelState.getValue();
                }

                // A null state compares unequal to LOADING, so the button is treated as not
                // loading.
                viewModelStateLoading = viewModelStateJavaLangObjectNull == com.telmero.dae.KotlinClasses.RequestState.LOADING;
            }

            // 0x34 = 0x20 | 0x10 | 0x4: re-reads and re-observes the cities list.
            if ((dirtyFlags & 0x34L) != 0) {
                if (viewModel != null) {
                    // read viewModel.cities
                    viewModelCities1 = viewModel.getCities();
                }
                updateLiveDataRegistration(2, viewModelCities1);

                if (viewModelCities1 != null) {
                    // read viewModel.cities.getValue()
                    viewModelCitiesJavaLangObjectNull = viewModelCities1.getValue();
                }
            }

            if ((dirtyFlags & 0x38L) != 0) {
                if (viewModel != null) {
                    // read viewModel.cityPos
                    viewModelCityPos = viewModel.getCityPos();
                }
                updateLiveDataRegistration(3, viewModelCityPos);

                if (viewModelCityPos != null) {
                    // read viewModel.cityPos.getValue()
                    viewModelCityPosJavaLangObjectNull = viewModelCityPos.getValue();
                }

                // safeUnbox turns a null Integer into 0, so a missing cityPos selects index 0. For
                // example, a cityPos value of 3 gives 3.
                androidxDatabindingViewDataBindingSafeUnboxViewModelCityPos = androidx.databinding.ViewDataBinding.safeUnbox(viewModelCityPosJavaLangObjectNull);
            }
        }
        // View writes use the same masks as the reads above, so a view is touched only when its
        // source was re-read in this pass.
        if ((dirtyFlags & 0x31L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.email, viewModelUserProfileEmail);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.fullName, viewModelUserProfileFullName);
            // Passes the image value with the ic_member_default drawable as the third argument,
            // resolved from the image view's own context.
            com.telmero.dae.utils.BindingAdaptersKt.loadImage(this.memberImage, viewModelUserProfileProfileImage, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.memberImage.getContext(), R.drawable.ic_member_default));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.phone, viewModelUserProfileNumber);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.phoneCode, viewModelUserProfilePhoneCode);
        }
        // Only the full-refresh bit reaches here, so the non-empty rule on fullName is attached
        // once per invalidateAll, not on every data change.
        if ((dirtyFlags & 0x20L) != 0) {

            br.com.ilhasoft.support.validation.binding.LengthBindings.bindingEmpty(this.fullName, true, (java.lang.String) null, false);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            // In one pass that changes both cities and cityPos, the spinner gets its items here
            // before the selected index is applied below.
            com.telmero.dae.utils.BindingAdaptersKt.setSpinnerItems(this.spCity, viewModelCitiesJavaLangObjectNull);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            com.telmero.dae.utils.BindingAdaptersKt.setSelectedItem(this.spCity, androidxDatabindingViewDataBindingSafeUnboxViewModelCityPos);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            // The label_update_profile string goes along with the loading flag; state bit 0x2 or a
            // new view model triggers this.
            com.telmero.dae.utils.BindingAdaptersKt.setLoading(this.updateProfile, viewModelStateLoading, this.updateProfile.getResources().getString(R.string.label_update_profile));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.user
        flag 1 (0x2L): viewModel.state
        flag 2 (0x4L): viewModel.cities
        flag 3 (0x8L): viewModel.cityPos
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
    flag mapping end*/
}
