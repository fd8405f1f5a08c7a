/*
 * Concrete binding for the login screen: it maps the layout's views, watches the view model's
 * state LiveData to switch three buttons into a loading look, and routes clicks on three views to
 * a single listener. setViewModel, setOnViewClick, onChangeViewModelState and invalidateAll record
 * bits in mDirtyFlags and ask for a rebind; executeBindings takes and clears the bits under the
 * lock and updates only the affected views. Clicks go through callback objects that call back into
 * _internalCallbackOnClick, which reads mOnViewClick at click time, so the listener can be set or
 * swapped without reattaching anything.
 */
package com.telmero.dae.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.telmero.dae.BR;
import com.telmero.dae.R;

public class FragmentLogBindingImpl extends FragmentLogBinding implements com.telmero.dae.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // These four views are found by resource ID rather than by binding tag and land in slots 8
        // to 11.
        sViewsWithIds.put(R.id.toolbar, 8);
        sViewsWithIds.put(R.id.card_view1, 9);
        sViewsWithIds.put(R.id.progress_bar, 10);
        sViewsWithIds.put(R.id.btn_fb, 11);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Each callback carries the source id passed to its constructor; the field suffix is one
     * higher than that id, e.g. mCallback2 has id 1.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;

    public FragmentLogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 slots: 0 root LinearLayout, 1 email, 2 password, 3 forgotPassword, 4 btnLogin, 5
        // fbLogin, 6 btnGmailLogin, 7 txtSignUp, and 8 to 11 the ID-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private FragmentLogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves a single observed-field slot, used for viewModel.state.
        super(bindingComponent, root, 1
            , (com.facebook.login.widget.LoginButton) bindings[11]
            , (android.widget.Button) bindings[6]
            , (android.widget.Button) bindings[4]
            , (androidx.cardview.widget.CardView) bindings[9]
            , (android.widget.EditText) bindings[1]
            , (android.widget.Button) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.EditText) bindings[2]
            , (android.widget.ProgressBar) bindings[10]
            , (androidx.appcompat.widget.Toolbar) bindings[8]
            , (android.widget.TextView) bindings[7]
            );
        // Tags are cleared only on the views in slots 0 to 7; the ID-mapped ones are left as they
        // are.
        this.btnGmailLogin.setTag(null);
        this.btnLogin.setTag(null);
        this.email.setTag(null);
        this.fbLogin.setTag(null);
        this.forgotPassword.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.password.setTag(null);
        this.txtSignUp.setTag(null);
        setRootTag(root);
        // listeners
        mCallback4 = new com.telmero.dae.generated.callback.OnClickListener(this, 3);
        mCallback2 = new com.telmero.dae.generated.callback.OnClickListener(this, 1);
        mCallback3 = new com.telmero.dae.generated.callback.OnClickListener(this, 2);
        // Sets the flags to 0x8, so the first pass runs all three sections: 0x8 & 0xd and 0x8 &
        // 0x8 are both non-zero.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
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
        // Accepts BR.onViewClick and BR.viewModel; any other id returns false and changes nothing.
        if (BR.onViewClick == variableId) {
            setOnViewClick((android.view.View.OnClickListener) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.telmero.dae.loginsignup.viewModel.LoginViewModel) variable);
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
            // Bit 0x2 lies outside both 0xd and 0x8, so a new listener starts a rebind pass that
            // updates no view; the callbacks attached on 0x8 already read mOnViewClick when
            // clicked.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.onViewClick);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.telmero.dae.loginsignup.viewModel.LoginViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x4 falls inside 0xd, so a new view model recomputes the loading state of all three
            // buttons.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is viewModel.state, registered in executeBindings.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelState((androidx.lifecycle.LiveData<com.telmero.dae.KotlinClasses.RequestState>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelState(androidx.lifecycle.LiveData<com.telmero.dae.KotlinClasses.RequestState> ViewModelState, int fieldId) {
        // Only fieldId 0, the LiveData value change, marks the state dirty; other ids return
        // false.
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
            // Copying and zeroing in one locked step keeps a change made during binding for the
            // next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener onViewClick = mOnViewClick;
        com.telmero.dae.loginsignup.viewModel.LoginViewModel viewModel = mViewModel;
        androidx.lifecycle.LiveData<com.telmero.dae.KotlinClasses.RequestState> viewModelState = null;
        boolean viewModelStateGetValueEnumLOADING = false;
        android.content.res.Resources btnGmailLoginAndroidResources = null;
        android.content.res.Resources fbLoginAndroidResources = null;
        com.telmero.dae.KotlinClasses.RequestState viewModelStateGetValue = null;
        android.content.res.Resources btnLoginAndroidResources = null;
        java.lang.String ViewModelfbLoginAndroidResourcesGetStringLabelFbLogin = null;
        java.lang.String ViewModelbtnGmailLoginAndroidResourcesGetStringLabelGmailLogin = null;
        java.lang.String ViewModelbtnLoginAndroidResourcesGetStringLabelLogin = null;

        // 0xd is 0x1 | 0x4 | 0x8, meaning state change, new view model or initial pass; e.g.
        // dirtyFlags 0x2 gives 0x2 & 0xd = 0 and skips this block.
        if ((dirtyFlags & 0xdL) != 0) {



                if (viewModel != null) {
                    // read viewModel.state
                    viewModelState = viewModel.getState();
                }
                // Re-registers slot 0 on the current model's LiveData, or unregisters it when the
                // model or its state is null.
                updateLiveDataRegistration(0, viewModelState);


                // A null model or state leaves the value null, so the loading flag stays false.
                if (viewModelState != null) {
                    // read viewModel.state.getValue()
                    viewModelStateGetValue = viewModelState.getValue();
                }


                // read viewModel.state.getValue() == com.telmero.dae.KotlinClasses.RequestState.LOADING
                viewModelStateGetValueEnumLOADING = (viewModelStateGetValue) == (com.telmero.dae.KotlinClasses.RequestState.LOADING);
                    // read btnGmailLogin.getResources()
                    btnGmailLoginAndroidResources = btnGmailLogin.getResources();
                    // read fbLogin.getResources()
                    fbLoginAndroidResources = fbLogin.getResources();
                    // read btnLogin.getResources()
                    btnLoginAndroidResources = btnLogin.getResources();
                    // read fbLogin.getResources().getString(R.string.label_fb_login)
                    ViewModelfbLoginAndroidResourcesGetStringLabelFbLogin = fbLoginAndroidResources.getString(R.string.label_fb_login);
                    // read btnGmailLogin.getResources().getString(R.string.label_gmail_login)
                    ViewModelbtnGmailLoginAndroidResourcesGetStringLabelGmailLogin = btnGmailLoginAndroidResources.getString(R.string.label_gmail_login);
                    // read btnLogin.getResources().getString(R.string.label_login)
                    ViewModelbtnLoginAndroidResourcesGetStringLabelLogin = btnLoginAndroidResources.getString(R.string.label_login);
        }
        // All three buttons get the same loading flag, each paired with its own label string read
        // from resources.
        if ((dirtyFlags & 0xdL) != 0) {

            com.telmero.dae.utils.BindingAdaptersKt.setLoading(this.btnGmailLogin, viewModelStateGetValueEnumLOADING, ViewModelbtnGmailLoginAndroidResourcesGetStringLabelGmailLogin);
            com.telmero.dae.utils.BindingAdaptersKt.setLoading(this.btnLogin, viewModelStateGetValueEnumLOADING, ViewModelbtnLoginAndroidResourcesGetStringLabelLogin);
            com.telmero.dae.utils.BindingAdaptersKt.setLoading(this.fbLogin, viewModelStateGetValueEnumLOADING, ViewModelfbLoginAndroidResourcesGetStringLabelFbLogin);
        }
        // Runs only on the 0x8 bit from invalidateAll: it attaches the click callbacks, an
        // email-type rule on email and an emptiness rule on password.
        if ((dirtyFlags & 0x8L) != 0) {

            this.btnLogin.setOnClickListener(mCallback3);
            br.com.ilhasoft.support.validation.binding.TypeBindings.bindingTypeValidation(this.email, "email", (java.lang.String)null, false);
            this.forgotPassword.setOnClickListener(mCallback2);
            br.com.ilhasoft.support.validation.binding.LengthBindings.bindingEmpty(this.password, true, (java.lang.String)null, false);
            this.txtSignUp.setOnClickListener(mCallback4);
        }
    }
    // callback impls: forgot password (1), login (2) and sign up (3) all go to the same listener
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // The listener is read at click time and a null one makes the click a no-op; because ids 1
        // to 3 share one branch, the listener must tell the views apart by the View passed in.
        switch(sourceId) {
            case 1:
            case 2:
            case 3: {
                android.view.View.OnClickListener onViewClick = mOnViewClick;
                if (onViewClick != null) {
                    onViewClick.onClick(callbackArg_0);
                }
                break;
            }
        }
    }
    // dirty flag: 0x1 viewModel.state, 0x2 onViewClick, 0x4 viewModel, 0x8 initial binding
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
