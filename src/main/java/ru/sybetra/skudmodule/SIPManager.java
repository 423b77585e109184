/*
 * Drives a Linphone-based SIP service for intercom calls. init stores a context in the singleton.
 * createAndStart then starts LinphoneService if needed and polls on a worker thread until it is
 * ready or times out. It applies audio preferences from Settings, attaches a core listener that
 * forwards call and registration events to the SipEventListener, and logs in through genericLogIn.
 * The listener stops the service when a call ends, is missed or is released. The listener, preview
 * view, picture and token are read when startup runs, so set them before createAndStart. Echo
 * calibration uses a separate start path, _create.
 */
package ru.sybetra.SkudModule;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;

import java.util.List;

import org.linphone.LinphoneManager;
import org.linphone.LinphoneService;
import org.linphone.call.CallIncomingActivity;
import org.linphone.compatibility.Compatibility;
import org.linphone.core.Address;
import org.linphone.core.AuthInfo;
import org.linphone.core.Call;
import org.linphone.core.Core;
import org.linphone.core.CoreListenerStub;
import org.linphone.core.EcCalibratorStatus;
import org.linphone.core.Factory;
import org.linphone.core.ProxyConfig;
import org.linphone.core.RegistrationState;
import org.linphone.core.TransportType;
import org.linphone.settings.LinphonePreferences;

import ru.sybetra.SkudModule.Models.SipMessage;

public class SIPManager {

    /**
     * Singleton shared by all callers. releaseManager sets it back to null, so the next init
     * builds a fresh object.
     */
    private static SIPManager instance;
    /**
     * Static, so it survives releaseManager. configLinPhone applies it on every service start.
     */
    private static boolean     routeToSpeacker;
    /**
     * Replaced on every init call, so the most recent caller's context is the one used.
     */
    private        Context context;
    /**
     * Pushed to the service's notification manager at startup, and again whenever it is set while
     * the service is ready.
     */
    private Bitmap incomingPic;
    private String openDoorUrl;
    /**
     * Filled only by createAndStart(SipMessage). It is handed to LinphoneManager once the service
     * is ready.
     */
    private String tokenSH;

    /**
     * Values passed to onServiceState: 0 while starting, 1 on success, 2 on timeout.
     */
    public static int STATE_CREATE_SUCCESS     = 1;
    public static int STATE_CREATE_FAILED      = 2;
    public static int STATE_CREATE_IN_PROCESS  = 0;
    
    /**
     * Invoked from the worker threads started by create and createAndStart, and from the core
     * listener, not only from the caller's thread.
     */
    private Interfaces.SipEventListener eventListener;
    private View injectPreview;

    
    private boolean isCallReceived = false;
    
    
    /* PUBLIC */
    
    public static SIPManager init(Context context) {
        if (instance == null) {
            instance = new SIPManager();
        }

        // This runs even when the instance already exists, so a later init overrides the earlier
        // context.
        instance.context = context;

        LinphonePreferences.instance().setContext(context);
        
        return instance;
    }
    
    /**
     * Returns null and logs an error until init has run, so callers must check the result.
     */
    public static SIPManager getInstance() {
        if (instance == null) {
            Utils.printError(":: SIPManager :: - Context null");
            return null;
        }
        return instance;
    }
    
    public void create() {
        // Captured before the service start request, so the start call itself counts toward the
        // timeout.
        final long startTime = System.currentTimeMillis();
        if (eventListener != null) {
            eventListener.onServiceState(SIPManager.STATE_CREATE_IN_PROCESS, "Creation in process");
        }
        // The service is started only when it is not ready yet, so a running service is reused.
        if (!LinphoneService.isReady()) {

            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.setClass(context, LinphoneService.class);
            intent.putExtra("ForceStartForeground", true);
            Compatibility.startService(context, intent);
        }

        // Polling runs off the caller's thread, so create returns at once and results arrive later
        // through the listener.
        new Thread(new Runnable() {
            public void run() {

                boolean isCreated = false;

                // Wait for Service Creation
                while (isCreated == false) {
                    if (LinphoneService.isReady()) {
                        isCreated = true;
                    }
                    else {
                        // Keeps sleeping in 300 ms steps while the elapsed whole seconds are
                        // within SIP_SERVICE_CREATION_TIMEOUT_SEC.
                        if (((System.currentTimeMillis() - startTime) / 1000) <= Constants.SIP_SERVICE_CREATION_TIMEOUT_SEC) {
                            try {
                                Thread.sleep(300);
                            }
                            catch (InterruptedException e) {
                                throw new RuntimeException("waiting thread sleep() has been interrupted");
                            }
                        }
                        else {
                            if (eventListener != null) {
                                // On timeout this path reports failure and gives up, but it leaves
                                // the started service running.
                                eventListener.onServiceState(SIPManager.STATE_CREATE_FAILED, "Service created");
                            }
                            break;
                        }
                    }
                }

                if (!isCreated) {
                    return;
                }

                if (eventListener != null) {
                    eventListener.onServiceState(SIPManager.STATE_CREATE_SUCCESS, "Service created");
                }
                // Runs only after isReady, because configLinPhone calls
                // LinphoneService.instance().
                configLinPhone();
            }
        }).start();
    }

    /**
     * Start path used by echo calibration. It requests the service without forcing the foreground,
     * and it reports success to the callback it is given rather than to eventListener.
     */
    public void _create(final Interfaces.SipEventListener callback) {
        if (!LinphoneService.isReady()) {

            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.setClass(context, LinphoneService.class);
            intent.putExtra("ForceStartForeground", false);
            intent.putExtra("startForeground", false);
            Compatibility.startService(context, intent);
        }

        new Thread(new Runnable() {
            @Override
            public void run() {
            // Wait for Service Creation
                while (LinphoneService.isReady() == false) {
                    try {
                        Thread.sleep(300);
                    }
                    catch (InterruptedException e) {
                        throw new RuntimeException("waiting thread sleep() has been interrupted");
                    }

                }

                    if (callback != null) {
                        callback.onServiceState(SIPManager.STATE_CREATE_SUCCESS, "Service created");
                    }

            }
        }).start();
    }

    public void createAndStart(final int skudId, final String login, final String pass, final String domain, final int port) {

        // Same timeout measurement as create: the clock starts before the service start request.
        final long startTime = System.currentTimeMillis();
        if (eventListener != null) {
            eventListener.onServiceState(SIPManager.STATE_CREATE_IN_PROCESS, "Creation in process");
        }

        if (!LinphoneService.isReady()) {

            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.setClass(context, LinphoneService.class);
            intent.putExtra("ForceStartForeground", true);
            Compatibility.startService(context, intent);

        }

        new Thread(new Runnable() {
            public void run() {

                boolean isCreated = false;

                // Wait for Service Creation
                while(isCreated == false) {
                    if (LinphoneService.isReady()) {
                        isCreated = true;
                    }
                    else {
                        // Same whole-second timeout check as create, using
                        // SIP_SERVICE_CREATION_TIMEOUT_SEC.
                        if (((System.currentTimeMillis() - startTime)/1000) <= Constants.SIP_SERVICE_CREATION_TIMEOUT_SEC) {
                            try {
                                Thread.sleep(300);
                            }
                            catch (InterruptedException e) {
                                throw new RuntimeException("waiting thread sleep() has been interrupted");
                            }
                        }
                        else {
                            if (eventListener != null) {
                                eventListener.onServiceState(SIPManager.STATE_CREATE_FAILED, "Service NOT created");
                            }
                            // Unlike create, a timeout here also stops the service that was
                            // started.
                            LinphoneService.stopService();
                            break;
                        }
                    }
                }

                if (!isCreated) {
                    return;
                }

                // Passes the intercom id and the token from createAndStart(SipMessage) to
                // LinphoneManager, only after the service is ready.
                LinphoneManager.getInstance().setSkudId(skudId);
                LinphoneManager.getInstance().setTokenSH(tokenSH);

                if (eventListener != null) {
                    eventListener.onServiceState(SIPManager.STATE_CREATE_SUCCESS, "Service created");
                }
                // The preview View is attached on the main looper. The service is checked again
                // there because the post runs later.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (LinphoneService.instance() != null) {
                             LinphoneService.instance().setPreview(injectPreview);
                        }
                    }
                });
                // incomingPic stays null unless setIncomingPicture was called earlier.
                LinphoneService.instance().getNotificationManager().setNotifPreview(incomingPic);

                // Audio and speaker preferences are applied before the login below, so they are in
                // place when registration and calls start.
                configLinPhone();

                // Single-element arrays let the anonymous listener change these counters. count
                // limits reconnect attempts, and missedReported makes the missed-call report fire
                // only once.
                final int[] count = {0};
                final boolean[] missedReported = {false};
                CoreListenerStub listener = new CoreListenerStub()
                {
                    @Override
                    public void onCallStateChanged(Core lc, Call call, Call.State state, String message)
                    {
                        super.onCallStateChanged(lc, call, state, message);

                        if (eventListener != null) {
                            // A call that goes End and then Released produces onCallStateEnd
                            // twice, once for each state.
                            if (state == Call.State.End || state == Call.State.Error || state == Call.State.Released) {
                                eventListener.onCallStateEnd();
                            }
                            eventListener.onCallStateChanged(state.toInt(), message);
                        }

                        // Each new incoming call clears the missed flag, so the next missed call
                        // is reported again.
                        if (state == Call.State.IncomingReceived) {
                            isCallReceived = true;
                            missedReported[0] = false;
                        }

                        if (state == Call.State.StreamsRunning) {
                            if (eventListener != null) {
                                eventListener.onCallStateAccepted();
                            }
                        }

                        // The log status is checked on every state change, but a missed call
                        // reports onCallStateMissed only once.
                        boolean isMissedCall = call.getCallLog().getStatus() == Call.Status.Missed && !missedReported[0];
                        if (isMissedCall) {
                            missedReported[0] = true;
                            if (eventListener != null) {
                                eventListener.onCallStateMissed();
                            }
                            if (CallIncomingActivity.isInstanciated())
                            {
                                CallIncomingActivity.instance().finish();
                            }
                        }
                        boolean isCallEnd = state == Call.State.End;

                        // Both flags are already computed, so the non-short-circuit | just
                        // combines them. An ended or missed call stops the service.
                        if (isCallEnd | isMissedCall) {
                            Utils.printInfo(":: createAndStart :: service shutdown by call end");
                            release();
                        }
                        // Released triggers release as well, so a call passing End and then
                        // Released calls release twice. release checks isReady itself.
                        if (state == Call.State.Released) {
                            Utils.printInfo(":: createAndStart :: service shutdown by call release");
                            release();
                        }
                    }

                    @Override
                    public void onRegistrationStateChanged(Core lc, ProxyConfig cfg, RegistrationState state,
                                                           String smessage)
                    {
                        // The first three Failed registrations (count 0, 1 and 2) each trigger
                        // reconnect and are not forwarded. The fourth and later failures, and
                        // every other state, reach onRegistrationState. count is never reset
                        // inside this listener.
                        if(state == RegistrationState.Failed && (count[0] < 3)) {
                            Utils.printInfo((":: Creating Call :: reconnect " + count[0]));
                            reconnect();
                            ++count[0];
                        }
                        else {
                            if (eventListener != null) {
                                eventListener.onRegistrationState(state.toInt(), smessage);
                            }
                        }
                    }
                };

                // Added before genericLogIn, so the listener receives the registration events that
                // the login causes.
                LinphoneManager.getLc().addListener(listener);

                // The login is used as username, auth user id and display name, over UDP.
                genericLogIn(login, login, pass, login, domain, port, TransportType.Udp);
            }
        }).start();
    }

    public void createAndStart(SipMessage sipMsg) {
        // Every field must be present, with a positive port and intercom id. Otherwise the call
        // does nothing and no event is sent.
        if (sipMsg != null &&
                sipMsg.getDomain() != null &&
                sipMsg.getPort() > 0 &&
                sipMsg.getUsername() != null &&
                sipMsg.getPassword() != null &&
                sipMsg.getSkudId() > 0
           ) {

            // Stored before delegating, because the worker thread in createAndStart reads tokenSH
            // only after the service is ready.
            tokenSH = sipMsg.getToken();
             createAndStart(sipMsg.getSkudId(), sipMsg.getUsername(), sipMsg.getPassword(), sipMsg.getDomain(), sipMsg.getPort());
        }
    }

    /**
     * Disabling and then re-enabling account index 0 makes Linphone register that account again.
     * After genericLogIn, index 0 is the only proxy config. Nothing happens if the service or core
     * is not available.
     */
    public void reconnect() {
        if (LinphoneService.isReady()) {
            if(LinphoneManager.getLcIfManagerNotDestroyedOrNull() == null) {
                Utils.printError(":: SIPManager.reconnect() ::  Core is null");
                return;
            }

            LinphonePreferences.instance().setAccountEnabled(0, false);
            LinphonePreferences.instance().setAccountEnabled(0, true);

        }
        else {
            Utils.printError(":: SIPManager.reconnect() ::  Сервис не запущен");
        }
    }

    /**
     * Stops the service on a separate thread but keeps the singleton and its fields.
     */
    public void release() {
        new Thread(new Runnable() {
            public void run() {
                if (LinphoneService.isReady()) {
                    LinphoneService.stopService();
                }
                else {
                    Utils.printInfo(":: SIPManager.release() ::  Сервис не запущен");
                }
            }
        }).start();
    }

    /**
     * Stops the service and also drops the singleton, so the next init starts with empty fields.
     * The static routeToSpeacker is kept.
     */
    public static void releaseManager() {
        new Thread(new Runnable() {
            public void run() {
                if (LinphoneService.isReady()) {
                    LinphoneService.stopService();
                }
                else {
                    Utils.printInfo(":: SIPManager.release() ::  Сервис не запущен");
                }

                // getInstance logs an error and returns null when init was never called, and that
                // case ends here.
                if (getInstance() == null) {
                    return;
                }

                if (instance != null) {
                    instance = null;
                    System.gc();
                }
            }
        }).start();


    }

    /**
     * Установим ссылку для открытия домофона
     */
    public void setOpenDoorURL(String openDoorUrl) {
        this.openDoorUrl = openDoorUrl;
    }

    public static int getDomofonPlaceholder() {
        // Returns a drawable resource id that callers can show as the intercom avatar.
        return R.drawable.sip_domofon_ava;
    }

    /**
     * The flag is stored statically so configLinPhone applies it on the next start. It is applied
     * at once if LinphoneManager already exists.
     */
    public void routeToSpeaker(boolean f) {
        routeToSpeacker = f;
        if (LinphoneManager.getInstance() != null) {
            LinphoneManager.getInstance().enableSpeaker(routeToSpeacker);
        }
    }

    public void setEventListener(Interfaces.SipEventListener eventListener) {
        this.eventListener = eventListener;
    }

    public Settings getSettings() {
        return Settings.getInstance(context);
    }

    /**
     * The View is kept for the next createAndStart and attached at once if the service is already
     * ready.
     */
    public void injectPreview(View preview) {
        this.injectPreview = preview;
        if (LinphoneService.isReady()) {
            LinphoneService.instance().setPreview(injectPreview);
        }
    }
    
    /* private */
    
    private void genericLogIn(String username, String userid, String passwd, String displayName, String domain, int port, TransportType transport) {

        // Returns silently if the core is gone, so no registration happens and no event is sent.
        Core core = LinphoneManager.getLcIfManagerNotDestroyedOrNull();
        if (core == null) {
            return;
        }
        
        LinphonePreferences.instance().setDebugEnabled(true);

        // Clearing first leaves exactly one account and proxy. This is what makes reconnect's
        // index 0 refer to it.
        core.clearAllAuthInfo();
        core.clearProxyConfig();

        // The arguments are username, user id, password, no ha1, no realm, and the domain.
        AuthInfo authInfo = Factory.instance().createAuthInfo(username, userid, passwd, null, null, domain);
        core.addAuthInfo(authInfo);
        
        // create proxy config
        ProxyConfig proxyCfg = core.createProxyConfig();
        
        String identity = "sip:" + username  + "@" + domain;

        Address identityAddr = Factory.instance().createAddress(identity);
        // If the identity cannot be parsed, the proxy config is added without an identity address.
        if (identityAddr != null) {
            identityAddr.setDisplayName(displayName);
            proxyCfg.setIdentityAddress(identityAddr);
        }

        
        proxyCfg.setServerAddr("<sip:" + domain + ((port>0)?(":"+port):("")) + ";transport=" + transport.name().toLowerCase() + ">");
        
        // The SIP transport timeout is 5000 ms.
        core.setSipTransportTimeout(5000);
        
        core.addProxyConfig(proxyCfg); // add it to linphone
        core.setDefaultProxyConfig(proxyCfg);
        
        // Starts registration right away instead of waiting for the next refresh.
        core.refreshRegisters();
    }

    public static Fragment getSettingsFragment() {
        return  SettingsFragment.get();
    }

    /**
     * Must run only after the service is ready, because its last line calls
     * LinphoneService.instance().
     */
    private void configLinPhone() {
        LinphonePreferences prefs = LinphonePreferences.instance();

        prefs.setDebugEnabled(true);

        prefs.enableAdaptiveRateControl(true);


        // Echo cancellation defaults to on, mic gain to 2 and playback gain to 1 when Settings has
        // no stored values.
        prefs.setEchoCancellation(getSettings().getEchoCancelationEnabled());
        prefs.enableDeviceRingtone(true);

        prefs.setMicGainDb(Settings.getInstance(context).getMicVolume());
        prefs.setPlaybackGainDb(Settings.getInstance(context).getGainVolume());
        prefs.enableIncomingCallVibration(true);
        prefs.useIpv6(true);

        // Video is turned off together with video capture, so calls set up here are audio-only.
        prefs.enableVideo(false);
        prefs.setAutomaticallyAcceptVideoRequests(false);

        if (LinphoneManager.getLc() != null) {
            LinphoneManager.getLc().enableVideoCapture(false);
        }

        LinphoneService.instance().setSpeackerEnabled(routeToSpeacker);
    }

    /**
     * If the service is not ready yet, createAndStart applies the picture later.
     */
    public void setIncomingPicture(Bitmap pic) {
        incomingPic = pic;
        if (LinphoneService.isReady())
            LinphoneService.instance().getNotificationManager().setNotifPreview(incomingPic);
    }

    public Bitmap getIncomingPic() {
        return incomingPic;
    }

    public void setCustomRingtone(Uri ringtone) {
        // Settings ignores a null Uri, so passing null keeps the previously stored ringtone.
        Settings.getInstance(context).setCustomRingtone(ringtone);
    }

    /**
     * Written only to LinphonePreferences and not to Settings. configLinPhone sets this back to
     * false on the next start.
     */
    public void acceptVideoCalls(boolean b) {
        LinphonePreferences prefs = LinphonePreferences.instance();
        prefs.setAutomaticallyAcceptVideoRequests(b);
    }

    /**
     * Not persisted in Settings. configLinPhone overwrites it from Settings on the next start.
     */
    public void enableEchoCanceller(boolean b) {
        LinphonePreferences prefs = LinphonePreferences.instance();
        prefs.setEchoCancellation(b);
    }

    /**
     * Asks for RECORD_AUDIO at runtime. When it is granted, calibration starts, first starting the
     * service through _create if needed. No denial action is registered, so a refused permission
     * means the callback is never called.
     */
    public void startEchoCalibration(boolean withDestroy, final Interfaces.EchoCalibrationCallback callback) {

        AndPermission.with(context)
                .runtime()
                .permission("android.permission.RECORD_AUDIO")
                .onGranted(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> permissions) {
                        if (!LinphoneService.isReady()) {
                            // Only STATE_CREATE_SUCCESS matters here. _create reports nothing else
                            // to this listener.
                            _create(new Interfaces.SipEventListener() {
                                @Override
                                public void onServiceState(int service_state, String msg) {
                                    if (service_state == SIPManager.STATE_CREATE_SUCCESS) {
                                        _startEchoCalibration(withDestroy, callback);
                                    }
                                }

                                @Override
                                public void onRegistrationState(int registration_state, String msg) {

                                }

                                @Override
                                public void onCallStateChanged(int state, String msg) {

                                }

                                @Override
                                public void onCallStateEnd() {

                                }

                                @Override
                                public void onCallStateMissed() {

                                }

                                @Override
                                public void onCallStateAccepted() {

                                }
                            });
                        }
                        else {
                            _startEchoCalibration(withDestroy, callback);
                        }
                    }
                }).start();
    }

    private void _startEchoCalibration(boolean withDestroy, final Interfaces.EchoCalibrationCallback callback) {

        // If the core is null, nothing is started and the callback is never called.
        Core core = LinphoneManager.getLc();
        if (core != null) {
            // The listener is attached before calibration starts, so the result cannot arrive
            // before it is registered.
            core.addListener(new CoreListenerStub() {
                @Override
                public void onEcCalibrationResult(Core core, EcCalibratorStatus status, int delayMs) {
                    // Intermediate InProgress results are skipped. Only the final status reaches
                    // the callback.
                    if (status == EcCalibratorStatus.InProgress) {
                        return;
                    }
                    // The listener removes itself, so later calibrations do not call this callback
                    // again.
                    core.removeListener(this);

                    // Audio goes back to the receiver in normal mode after calibration.
                    LinphoneManager.getInstance().routeAudioToReceiver();

                    AudioManager am = ((AudioManager) context.getSystemService(Context.AUDIO_SERVICE));
                    am.setMode(AudioManager.MODE_NORMAL);

                    if (callback != null) {
                        callback.onResult(status.toInt(), delayMs);
                    }

                    // withDestroy stops the service afterwards, for example when it was started
                    // only for calibration.
                    if (withDestroy) {
                        release();
                    }
                }
            });
            LinphoneManager.getInstance().startEcCalibration();
        }
    }
    
    // Заготовка уведомления о пропущенном звонке, нигде не вызывается
    private void _createMissedNotification() {
        Intent notifIntent = new Intent();

        int id = (int) ((System.currentTimeMillis()) % 10000000L);
        PendingIntent.getActivity(context, id, notifIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        Notification mNotify  = Compatibility.createSimpleNotification(context, "dfdfdf", "dgghhhh");


        NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        mNotificationManager.notify(id , mNotify);
    }
}
