/*
 * Binds a call screen layout to a calls view model and a controls view model. It shows or hides
 * three stub areas from LiveData booleans: audio routes, paused call and remotely paused call. It
 * also passes the models to an included buttons binding. Setters and LiveData callbacks set bits
 * in mDirtyFlags and request a rebind. executeBindings then takes and clears those bits, re-reads
 * only the chains whose bits are set, re-registers observers on whatever LiveData it reaches, and
 * pushes the results to the stubs and child bindings.
 */
package ru.sybetra.skudmodule.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import ru.sybetra.skudmodule.BR;

public class VoipSingleCallFragmentBindingLandImpl extends VoipSingleCallFragmentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are nine binding slots. Slot 0 is the root, and its included voip_buttons layout
        // is bound into slot 4. The id table below puts the three stubs in slots 1 to 3 and the
        // remaining views with ids in slots 5 to 8. The count passed to mapBindings must stay at 9
        // to match.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(0, 
            new String[] {"voip_buttons"},
            new int[] {4},
            new int[] {ru.sybetra.skudmodule.R.layout.voip_buttons});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(ru.sybetra.skudmodule.R.id.stubbed_audio_routes, 1);
        sViewsWithIds.put(ru.sybetra.skudmodule.R.id.stubbed_remotely_paused_call, 2);
        sViewsWithIds.put(ru.sybetra.skudmodule.R.id.stubbed_paused_call, 3);
        sViewsWithIds.put(ru.sybetra.skudmodule.R.id.group, 5);
        sViewsWithIds.put(ru.sybetra.skudmodule.R.id.remote_name, 6);
        sViewsWithIds.put(ru.sybetra.skudmodule.R.id.background, 7);
        sViewsWithIds.put(ru.sybetra.skudmodule.R.id.voip_contact_avatar, 8);
    }
    /**
     * This is the root ConstraintLayout, taken from slot 0 of the mapped bindings.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public VoipSingleCallFragmentBindingLandImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Walks the view tree once and fills a nine-element array by slot, using the include and
        // id tables above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private VoipSingleCallFragmentBindingLandImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts and slot indices must match the tables and the superclass constructor's
        // parameter order. Slot 1 is audio routes, slot 3 is paused call and slot 2 is remotely
        // paused call. The 5 is the number of observed field ids, 0 to 4, that onFieldChange
        // handles. Each ViewStub is wrapped in a ViewStubProxy so it can be addressed both before
        // and after inflation.
        super(bindingComponent, root, 5
            , (android.view.View) bindings[7]
            , (androidx.constraintlayout.widget.Group) bindings[5]
            , (ru.sybetra.skudmodule.databinding.VoipButtonsBinding) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (androidx.databinding.ViewStubProxy) new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[1])
            , (androidx.databinding.ViewStubProxy) new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[3])
            , (androidx.databinding.ViewStubProxy) new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[2])
            , (android.widget.FrameLayout) bindings[8]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Registers the included buttons binding as a child, and makes this binding the container
        // of each stub so a stub's binding is tied to this one once it inflates.
        setContainedBinding(this.primaryButtons);
        this.stubbedAudioRoutes.setContainingBinding(this);
        this.stubbedPausedCall.setContainingBinding(this);
        this.stubbedRemotelyPausedCall.setContainingBinding(this);
        setRootTag(root);
        // This must run after every field is assigned, because invalidateAll touches
        // primaryButtons and schedules the first full pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x100 is the bind-everything bit, and every mask tested in executeBindings
                // includes it. Assigning it rather than OR-ing is enough, since it already covers
                // every other input.
                mDirtyFlags = 0x100L;
        }
        primaryButtons.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Bindings are pending if this object has any dirty bit or the included buttons
            // binding still has work queued.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (primaryButtons.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for any variable id not handled here, so a caller can tell the variable
        // was not accepted.
        boolean variableSet = true;
            if (BR.callsViewModel == variableId) {
                setCallsViewModel((org.linphone.activities.voip.viewmodels.CallsViewModel) variable);
            }
            else if (BR.previewTouchListener == variableId) {
                setPreviewTouchListener((android.view.View.OnTouchListener) variable);
            }
            else if (BR.controlsViewModel == variableId) {
                setControlsViewModel((org.linphone.activities.voip.viewmodels.ControlsViewModel) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setCallsViewModel(@Nullable org.linphone.activities.voip.viewmodels.CallsViewModel callsViewModel) {
        this.mCallsViewModel = callsViewModel;
        synchronized(this) {
            // 0x20 marks a new calls view model. It is part of masks 0x133, 0x123, 0x132, 0x122
            // and 0x120, so the whole current-call chain is re-read and the buttons binding
            // receives the model.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.callsViewModel);
        super.requestRebind();
    }
    @Override
    public void setPreviewTouchListener(@Nullable android.view.View.OnTouchListener PreviewTouchListener) {
        // Only stores the listener. It sets no dirty bit and requests no rebind.
        this.mPreviewTouchListener = PreviewTouchListener;
    }
    @Override
    public void setControlsViewModel(@Nullable org.linphone.activities.voip.viewmodels.ControlsViewModel controlsViewModel) {
        this.mControlsViewModel = controlsViewModel;
        synchronized(this) {
            // 0x80 marks a new controls view model. It is part of masks 0x184 and 0x180, so the
            // audio-routes chain is re-read and the model goes to the buttons and an inflated
            // audio-routes binding.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.controlsViewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same owner to the included binding so its LiveData observers follow the same
        // lifecycle as this one.
        primaryButtons.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id given to updateLiveDataRegistration in executeBindings. Id 0 is
        // isRemotelyPaused, 1 is currentCallData, 2 is audioRoutesEnabled and 4 is isPaused, while
        // 3 stands for primaryButtons. Unknown ids return false.
        switch (localFieldId) {
            case 0 :
                return onChangeCallsViewModelCurrentCallDataIsRemotelyPaused((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeCallsViewModelCurrentCallData((androidx.lifecycle.MutableLiveData<org.linphone.activities.voip.data.CallData>) object, fieldId);
            case 2 :
                return onChangeControlsViewModelAudioRoutesEnabled((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangePrimaryButtons((ru.sybetra.skudmodule.databinding.VoipButtonsBinding) object, fieldId);
            case 4 :
                return onChangeCallsViewModelCurrentCallDataIsPaused((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCallsViewModelCurrentCallDataIsRemotelyPaused(androidx.lifecycle.MutableLiveData<java.lang.Boolean> CallsViewModelCurrentCallDataIsRemotelyPaused, int fieldId) {
        // A LiveData change arrives with BR._all. The handler sets dirty bit 0x1 and returns true
        // so a rebind is scheduled. Any other field id leaves the flags untouched and returns
        // false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCallsViewModelCurrentCallData(androidx.lifecycle.MutableLiveData<org.linphone.activities.voip.data.CallData> CallsViewModelCurrentCallData, int fieldId) {
        // Sets bit 0x2 for a new CallData value. It lies in masks 0x123, 0x132 and 0x122, so both
        // pause chains and the paused-call data are refreshed.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeControlsViewModelAudioRoutesEnabled(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ControlsViewModelAudioRoutesEnabled, int fieldId) {
        // Sets bit 0x4, which only mask 0x184 tests, so only the audio-routes visibility is
        // recomputed.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePrimaryButtons(ru.sybetra.skudmodule.databinding.VoipButtonsBinding PrimaryButtons, int fieldId) {
        // Sets bit 0x8 when the included buttons binding reports a whole-object change.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCallsViewModelCurrentCallDataIsPaused(androidx.lifecycle.MutableLiveData<java.lang.Boolean> CallsViewModelCurrentCallDataIsPaused, int fieldId) {
        // Sets bit 0x10, which only mask 0x133 and the isPaused mask 0x132 contain, so only the
        // paused-call stub is refreshed.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags under the lock, then works on the copy. A change that
        // arrives during this pass sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean controlsViewModelAudioRoutesEnabled = null;
        int controlsViewModelAudioRoutesEnabledViewVISIBLEViewGONE = 0;
        org.linphone.activities.voip.viewmodels.CallsViewModel callsViewModel = mCallsViewModel;
        androidx.lifecycle.MutableLiveData<org.linphone.activities.voip.data.CallData> constCallsViewModelCurrentCallData = null;
        org.linphone.activities.voip.viewmodels.ControlsViewModel controlsViewModel = mControlsViewModel;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> controlsViewModelAudioRoutesEnabledJavaLangObjectNullControlsViewModelAudioRoutesEnabled = null;
        boolean callsViewModelCurrentCallDataIsRemotelyPausedBooleanTrue = false;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> callsViewModelCurrentCallDataIsRemotelyPausedJavaLangObjectNullCallsViewModelCurrentCallDataIsRemotelyPaused = null;
        boolean controlsViewModelAudioRoutesEnabledBooleanTrue = false;
        boolean callsViewModelCurrentCallDataIsPausedBooleanTrue = false;
        int callsViewModelCurrentCallDataIsPausedViewVISIBLEViewGONE = 0;
        int callsViewModelCurrentCallDataIsRemotelyPausedViewVISIBLEViewGONECallsViewModelCurrentCallDataIsRemotelyPausedIntegerViewVISIBLEViewGONEJavaLangObjectNull = 0;
        org.linphone.activities.voip.data.CallData callsViewModelCurrentCallDataJavaLangObjectNull = null;
        java.lang.Boolean callsViewModelCurrentCallDataIsPausedJavaLangObjectNullCallsViewModelCurrentCallDataIsPaused = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> callsViewModelCurrentCallDataIsPausedJavaLangObjectNull = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> callsViewModelCurrentCallDataIsRemotelyPausedJavaLangObjectNull = null;

        // 0x133 combines everything that can affect the current call (0x100, 0x20, 0x10, 0x2 and
        // 0x1), so currentCallData is read only when one of those changed.
        if ((dirtyFlags & 0x133L) != 0) {



                if (callsViewModel != null) {
                    // read callsViewModel.currentCallData
                    constCallsViewModelCurrentCallData = callsViewModel.getCurrentCallData();
                }
                // Observes the current currentCallData under id 1. Passing null when there is no
                // view model drops the old observer.
                updateLiveDataRegistration(1, constCallsViewModelCurrentCallData);


                if (constCallsViewModelCurrentCallData != null) {
                    // read callsViewModel.currentCallData.getValue()
                    callsViewModelCurrentCallDataJavaLangObjectNull = constCallsViewModelCurrentCallData.getValue();
                }


            // 0x123 is the remotely-paused chain: full rebind, new view model, new CallData or a
            // change in isRemotelyPaused.
            if ((dirtyFlags & 0x123L) != 0) {



                    if (callsViewModelCurrentCallDataJavaLangObjectNull != null) {
                        // read callsViewModel.currentCallData.getValue().isRemotelyPaused
                        callsViewModelCurrentCallDataIsRemotelyPausedJavaLangObjectNull = callsViewModelCurrentCallDataJavaLangObjectNull.isRemotelyPaused();
                    }
                    // Re-points observer id 0 at the isRemotelyPaused LiveData of the CallData
                    // just read, so a new call's flag is the one observed.
                    updateLiveDataRegistration(0, callsViewModelCurrentCallDataIsRemotelyPausedJavaLangObjectNull);


                    if (callsViewModelCurrentCallDataIsRemotelyPausedJavaLangObjectNull != null) {
                        // read callsViewModel.currentCallData.getValue().isRemotelyPaused.getValue()
                        callsViewModelCurrentCallDataIsRemotelyPausedJavaLangObjectNullCallsViewModelCurrentCallDataIsRemotelyPaused = callsViewModelCurrentCallDataIsRemotelyPausedJavaLangObjectNull.getValue();
                    }


                    // read ViewDataBinding.safeUnbox(callsViewModel.currentCallData.getValue().isRemotelyPaused.getValue())
                    callsViewModelCurrentCallDataIsRemotelyPausedBooleanTrue = ViewDataBinding.safeUnbox(callsViewModelCurrentCallDataIsRemotelyPausedJavaLangObjectNullCallsViewModelCurrentCallDataIsRemotelyPaused);
                if((dirtyFlags & 0x123L) != 0) {
                    if(callsViewModelCurrentCallDataIsRemotelyPausedBooleanTrue) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }


                    // read callsViewModel.currentCallData.getValue().isRemotelyPaused.getValue() ? View.VISIBLE : View.GONE
                    callsViewModelCurrentCallDataIsRemotelyPausedViewVISIBLEViewGONECallsViewModelCurrentCallDataIsRemotelyPausedIntegerViewVISIBLEViewGONEJavaLangObjectNull = ((callsViewModelCurrentCallDataIsRemotelyPausedBooleanTrue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // 0x132 is the paused chain. For example, if currentCallData switches to a CallData
            // whose isPaused holds true, bit 0x2 enters here, observer id 4 moves to that
            // LiveData, and the visibility becomes VISIBLE.
            if ((dirtyFlags & 0x132L) != 0) {



                    if (callsViewModelCurrentCallDataJavaLangObjectNull != null) {
                        // read callsViewModel.currentCallData.getValue().isPaused
                        callsViewModelCurrentCallDataIsPausedJavaLangObjectNull = callsViewModelCurrentCallDataJavaLangObjectNull.isPaused();
                    }
                    updateLiveDataRegistration(4, callsViewModelCurrentCallDataIsPausedJavaLangObjectNull);


                    if (callsViewModelCurrentCallDataIsPausedJavaLangObjectNull != null) {
                        // read callsViewModel.currentCallData.getValue().isPaused.getValue()
                        callsViewModelCurrentCallDataIsPausedJavaLangObjectNullCallsViewModelCurrentCallDataIsPaused = callsViewModelCurrentCallDataIsPausedJavaLangObjectNull.getValue();
                    }


                    // read ViewDataBinding.safeUnbox(callsViewModel.currentCallData.getValue().isPaused.getValue())
                    callsViewModelCurrentCallDataIsPausedBooleanTrue = ViewDataBinding.safeUnbox(callsViewModelCurrentCallDataIsPausedJavaLangObjectNullCallsViewModelCurrentCallDataIsPaused);
                if((dirtyFlags & 0x132L) != 0) {
                    if(callsViewModelCurrentCallDataIsPausedBooleanTrue) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }


                    // read callsViewModel.currentCallData.getValue().isPaused.getValue() ? View.VISIBLE : View.GONE
                    callsViewModelCurrentCallDataIsPausedViewVISIBLEViewGONE = ((callsViewModelCurrentCallDataIsPausedBooleanTrue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        // 0x184 covers a full rebind, a new controls view model or a change in audioRoutesEnabled.
        // Observer id 2 is re-registered and the value becomes VISIBLE only when it is true.
        if ((dirtyFlags & 0x184L) != 0) {



                if (controlsViewModel != null) {
                    // read controlsViewModel.audioRoutesEnabled
                    controlsViewModelAudioRoutesEnabledJavaLangObjectNullControlsViewModelAudioRoutesEnabled = controlsViewModel.getAudioRoutesEnabled();
                }
                updateLiveDataRegistration(2, controlsViewModelAudioRoutesEnabledJavaLangObjectNullControlsViewModelAudioRoutesEnabled);


                if (controlsViewModelAudioRoutesEnabledJavaLangObjectNullControlsViewModelAudioRoutesEnabled != null) {
                    // read controlsViewModel.audioRoutesEnabled.getValue()
                    controlsViewModelAudioRoutesEnabled = controlsViewModelAudioRoutesEnabledJavaLangObjectNullControlsViewModelAudioRoutesEnabled.getValue();
                }


                // read ViewDataBinding.safeUnbox(controlsViewModel.audioRoutesEnabled.getValue())
                controlsViewModelAudioRoutesEnabledBooleanTrue = ViewDataBinding.safeUnbox(controlsViewModelAudioRoutesEnabled);
            if((dirtyFlags & 0x184L) != 0) {
                if(controlsViewModelAudioRoutesEnabledBooleanTrue) {
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                }
            }


                // read controlsViewModel.audioRoutesEnabled.getValue() ? View.VISIBLE : View.GONE
                controlsViewModelAudioRoutesEnabledViewVISIBLEViewGONE = ((controlsViewModelAudioRoutesEnabledBooleanTrue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }

        // The buttons binding gets the calls view model only when that model or a full rebind is
        // flagged.
        if ((dirtyFlags & 0x120L) != 0) {

                this.primaryButtons.setCallsViewModel(callsViewModel);
        }
        if ((dirtyFlags & 0x180L) != 0) {

                this.primaryButtons.setControlsViewModel(controlsViewModel);
                // An inflated audio-routes layout also receives the controls view model. Before
                // inflation there is no binding to receive it.
                if (this.stubbedAudioRoutes.isInflated()) {
                    this.stubbedAudioRoutes.getBinding().setVariable(BR.controlsViewModel, controlsViewModel);
                }
        }
        if ((dirtyFlags & 0x184L) != 0) {

                // Before inflation the visibility is applied to the ViewStub itself. After
                // inflation it is handed to the inflated binding as inflatedVisibility instead.
                if (!this.stubbedAudioRoutes.isInflated()) {

                    this.stubbedAudioRoutes.getViewStub().setVisibility(controlsViewModelAudioRoutesEnabledViewVISIBLEViewGONE);
                }
                if (this.stubbedAudioRoutes.isInflated()) {
                    this.stubbedAudioRoutes.getBinding().setVariable(BR.inflatedVisibility, controlsViewModelAudioRoutesEnabledViewVISIBLEViewGONE);
                }
        }
        if ((dirtyFlags & 0x132L) != 0) {

                if (!this.stubbedPausedCall.isInflated()) {

                    this.stubbedPausedCall.getViewStub().setVisibility(callsViewModelCurrentCallDataIsPausedViewVISIBLEViewGONE);
                }
                if (this.stubbedPausedCall.isInflated()) {
                    this.stubbedPausedCall.getBinding().setVariable(BR.inflatedVisibility, callsViewModelCurrentCallDataIsPausedViewVISIBLEViewGONE);
                }
        }
        // The CallData is passed to the paused-call layout only once it is inflated. Mask 0x122
        // leaves out the isPaused bit because that flag does not change which CallData is current.
        if ((dirtyFlags & 0x122L) != 0) {

                if (this.stubbedPausedCall.isInflated()) {
                    this.stubbedPausedCall.getBinding().setVariable(BR.data, callsViewModelCurrentCallDataJavaLangObjectNull);
                }
        }
        // The remotely-paused stub follows the same before-and-after-inflation rule, using the
        // value computed under mask 0x123.
        if ((dirtyFlags & 0x123L) != 0) {

                if (!this.stubbedRemotelyPausedCall.isInflated()) {

                    this.stubbedRemotelyPausedCall.getViewStub().setVisibility(callsViewModelCurrentCallDataIsRemotelyPausedViewVISIBLEViewGONECallsViewModelCurrentCallDataIsRemotelyPausedIntegerViewVISIBLEViewGONEJavaLangObjectNull);
                }
                if (this.stubbedRemotelyPausedCall.isInflated()) {
                    this.stubbedRemotelyPausedCall.getBinding().setVariable(BR.inflatedVisibility, callsViewModelCurrentCallDataIsRemotelyPausedViewVISIBLEViewGONECallsViewModelCurrentCallDataIsRemotelyPausedIntegerViewVISIBLEViewGONEJavaLangObjectNull);
                }
        }
        // Child bindings run their own pending work at the end of this pass. Each stub binding
        // runs only once getBinding is non-null, that is, after its stub has inflated.
        executeBindingsOn(primaryButtons);
        if (stubbedAudioRoutes.getBinding() != null) {
            executeBindingsOn(stubbedAudioRoutes.getBinding());
        }
        if (stubbedPausedCall.getBinding() != null) {
            executeBindingsOn(stubbedPausedCall.getBinding());
        }
        if (stubbedRemotelyPausedCall.getBinding() != null) {
            executeBindingsOn(stubbedRemotelyPausedCall.getBinding());
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
