/*
 * Splash screen that offers four ways to sign in: login form, phone number, QR code and stored
 * accounts. The login and phone buttons hand over to the next splash fragment through goNext. QR
 * asks for camera permission, runs a ZXing scan and passes the scanned text to QrReaderActivity. A
 * stored account is picked from a dialog and authorized through UserManager, with this fragment as
 * the callback. While an authorization runs, disableUI locks the four buttons and the activity's
 * back navigation; the SmartLock callbacks then either continue to startMain or unlock the screen.
 */
package ru.sybetra.smarthome.Splash;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;

import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.gun0912.tedpermission.PermissionListener;
import com.gun0912.tedpermission.TedPermission;

import java.util.List;

import ru.sybetra.authmodule.Helpers.SmartLock.SmartLockActivity;
import ru.sybetra.authmodule.Helpers.SmartLock.SmartLockHelper;
import ru.sybetra.authmodule.Models.UserModel;
import ru.sybetra.authmodule.UserManager;
import ru.sybetra.smarthome.Activity.QrReaderActivity;
import ru.sybetra.smarthome.Activity.SplashActivity;
import ru.sybetra.smarthome.Helper.Connectivity;
import ru.sybetra.smarthome.Helper.Utils;
import ru.sybetra.smarthome.Helper.UtilsUI;
import ru.sybetra.smarthome.R;

public class SplashSelectMethodFragment extends SplashBaseFragment implements View.OnClickListener, SmartLockHelper.SmartLockResult {

    @Override public View onCreateView( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState ) {
        // view, logo, status, countries, currentCountry and context come from SplashBaseFragment;
        // initView runs before the buttons are looked up.
        view = inflater.inflate( R.layout.fragment_splash_select_method, container, false );
        
        initView();
        
        logo = ( ImageView ) view.findViewById( R.id.spl_logo );
        
        btnLogin = view.findViewById( R.id.spl_login );
        btnLogin.setOnClickListener( this );
        
        btnPhone = view.findViewById( R.id.spl_phone );
        btnPhone.setOnClickListener( this );
        
        btnQR = view.findViewById( R.id.spl_qr );
        btnQR.setOnClickListener( this );
        
        btnSL = view.findViewById( R.id.spl_saved );
        btnSL.setOnClickListener( this );
    
        // INVISIBLE keeps the button's space in the layout, unlike GONE for the phone button
        // below.
        if ( !Utils.isGooglePlayServicesAvailable( getContext() ) )
            btnSL.setVisibility( View.INVISIBLE );
        
        // With no current country, the phone button stays visible.
        if ( currentCountry != null && !currentCountry.isPhoneAuthEnabled() )
            btnPhone.setVisibility( View.GONE );
        
        return view;
    }

    @Override public void onResume() {
        super.onResume();
        // gotoQR disables the QR button to block a second tap while the scanner opens; the button
        // is enabled again whenever the fragment resumes.
        btnQR.setEnabled( true );
    }
    
    private Button btnLogin, btnPhone, btnQR, btnSL;
    
    /**
     * The ids are distinct, so at most one branch runs per click; a QR tap is ignored while the
     * button is disabled.
     */
    @Override public void onClick( View view ) {
        if ( view.getId() == R.id.spl_login ) {
            SplashLoginFragment loginFragment = new SplashLoginFragment();
            goNext( R.id.rootView, loginFragment, null, false );
        }
        
        if ( view.getId() == R.id.spl_phone ) {
            SplashPhoneEnterFragment phoneFragment = new SplashPhoneEnterFragment();
            // The phone screen receives the country list and the current choice from this
            // fragment, and the "enter_phone" tag goes to goNext.
            phoneFragment.setCountries( countries );
            phoneFragment.setCurrentCountry( currentCountry );
            goNext( R.id.rootView, phoneFragment, "enter_phone", false );
        }
        if ( view.getId() == R.id.spl_qr && btnQR.isEnabled() )
            gotoQR();
        
        if ( view.getId() == R.id.spl_saved )
            showSavedAccounts();
        
    }
    
    private void showSavedAccounts() {
        List< UserModel > list = UserManager.get().getStoredUsers();
        // With no stored users, only a toast is shown and no dialog opens.
        if ( list.isEmpty() ) {
            UtilsUI.CoolToast( "У вас нет сохраненных аккаунтов", 2 );
            return;
        }
        
        AlertDialog.Builder builder = new AlertDialog.Builder( requireActivity() );
        builder.setIcon( R.drawable.ic_launcher );
        builder.setTitle( R.string.select_acc );
        
        final ArrayAdapter< String > adapter = new ArrayAdapter<>( requireActivity(), android.R.layout.simple_expandable_list_item_1 );
        
        // Logins are added in list order, so the dialog index i below maps straight back to
        // list.get(i).
        for ( UserModel u : list )
            adapter.add( u.getLogin() );
        
        builder.setNegativeButton( getString( R.string.cancel ), new DialogInterface.OnClickListener() {
            @Override public void onClick( DialogInterface dialog, int which ) {
                dialog.dismiss();
            }
        } );
        builder.setAdapter( adapter, new DialogInterface.OnClickListener() {
            @Override public void onClick( DialogInterface dialogInterface, int i ) {
                UserModel user = list.get( i );
                // The chosen user is marked active before authorization, and this fragment is
                // passed as the result callback.
                user.setActive( true );
                UserManager.get().authByUser( user, SplashSelectMethodFragment.this );
                
                // Buttons and back navigation stay locked until a failure callback calls
                // disableUI(false) or a success path reaches startMain.
                disableUI( true );
                status.setText( getString( R.string.spl_connecting ) );
                
            }
        } );
        
        builder.show();
    }
    
    private void disableUI( boolean disable ) {
        if ( disable ) {
            // The back flag is changed only while the fragment is attached to an activity; the
            // buttons are toggled either way.
            if ( getLifecycleActivity() != null )
                ( ( SplashActivity ) getLifecycleActivity() ).setCanBack( false );
            btnPhone.setEnabled( false );
            btnLogin.setEnabled( false );
            btnQR.setEnabled( false );
            btnSL.setEnabled( false );
        }
        else {
            if ( getLifecycleActivity() != null )
                ( ( SplashActivity ) getLifecycleActivity() ).setCanBack( true );
            btnPhone.setEnabled( true );
            btnLogin.setEnabled( true );
            btnQR.setEnabled( true );
            btnSL.setEnabled( true );
        }
    }
    
    void gotoQR() {
        // This method does not re-enable the button, on the permission-denied path as well; only
        // onResume turns it back on.
        btnQR.setEnabled( false );
        ( ( SplashActivity ) getLifecycleActivity() ).setSmartLockCallback( null, this, true );
        
        PermissionListener permissionlistener = new PermissionListener() {
            @Override public void onPermissionGranted() {
                // forSupportFragment makes the scan result return to this fragment's
                // onActivityResult.
                IntentIntegrator.forSupportFragment( SplashSelectMethodFragment.this )
                        .setDesiredBarcodeFormats( IntentIntegrator.QR_CODE_TYPES )
                        .setPrompt( "" )
                        .setCameraId( 0 )
                        .setBeepEnabled( false )
                        .initiateScan();
                // Replaces the default activity transition with the fade pair when the scanner
                // launches.
                getLifecycleActivity().overridePendingTransition( R.anim.fade_in_activity, R.anim.fade_out_activity );
            }
            
            @Override public void onPermissionDenied( List< String > deniedPermissions ) {
                Log.d( "Камера", "разрешение не дано" );
                UtilsUI.CoolToast( getString( R.string.camera_no_permission ), 1 );
            }
        };
        
        TedPermission.with( getContext() )
                .setPermissionListener( permissionlistener )
                .setPermissions( "android.permission.CAMERA" )
                .check();
    }
    
    @Override public void onActivityResult( int requestCode, int resultCode, Intent data ) {
        // parseActivityResult returns null for request codes that are not the scanner's, and those
        // go to super. Null contents mean the scan was cancelled, and nothing happens.
        IntentResult result = IntentIntegrator.parseActivityResult( requestCode, resultCode, data );
        if ( result != null ) {
            if ( result.getContents() != null ) {
                // With no connection, the scanned text is dropped after a toast, so the user must
                // scan again.
                if ( !Connectivity.isConnected( context ) ) {
                    UtilsUI.CoolToast( getString( R.string.check_connection ), 1 );
                    return;
                }
                QrReaderActivity.openForAuth( getLifecycleActivity(), result.getContents() );
                Log.d( "In onActivityResult", result.getContents() + "" );
            }
        }
        else
            super.onActivityResult( requestCode, resultCode, data );
    
    }
    
    /**
     * Whether the Smart Lock save succeeds or fails, the flow continues through startMain.
     */
    @Override public void OnSmartLockSaveSuccess( String login ) {
        startMain();
    }
    
    @Override public void OnSmartLockSaveFail( String error ) {
        startMain();
    }
    
    @Override public void OnSmartLockReadSuccess( String login, String password ) {
        // Locks the screen, shows the connecting status, then authorizes and saves the
        // credentials, with this fragment passed for both callback parameters.
        disableUI( true );
        printStatus( status, getString( R.string.spl_connecting ), false );
        UserManager.get().authorizeUserWithSave( login, password, ( SmartLockActivity ) getLifecycleActivity(), this, this );
    }
    
    @Override public void OnSmartLockReadFail( String error ) {
        // Both the read failure and the no-saved-account case unlock the screen so that another
        // method can be chosen.
        disableUI( false );
    }
    
    @Override public void OnSmartLockNoSaved( UserModel user ) {
        disableUI( false );
    }
    
    /**
     * Follows the same steps as OnSmartLockReadSuccess: lock the UI, show the connecting status,
     * then authorize and save.
     */
    @Override public void OnQrReaded( String login, String password ) {
        disableUI( true );
        printStatus( status, getString( R.string.spl_connecting ), false );
        UserManager.get().authorizeUserWithSave( login, password, ( SmartLockActivity ) getLifecycleActivity(), this, this );
    }
    
    @Override public void onSaveInstanceState( Bundle outState ) {
    }
}
