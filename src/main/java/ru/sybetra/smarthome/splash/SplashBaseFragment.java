/*
 * Splash screen fragment that decides on creation whether to resume a stored session or send the
 * user to country selection, then re-authorizes and hands off to MainActivity. onCreateView finds
 * the active user, falling back to a stored user marked active. It then either calls
 * checkActiveUserAndStartMain, which starts UserManager authorization with this fragment as
 * IAuthCallback, or swaps in SplashSelectCountryFragment. AuthSuccess and AuthFailed post to the
 * main looper and, by result code, go to startMain, an error dialog or country selection.
 * printStatus owns the single statusTimer that animates the status line, and goNext holds back
 * fragment navigation until the fragment is resumed.
 */
package ru.sybetra.smarthome.Splash;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.transition.Fade;
import androidx.transition.Transition;
import androidx.transition.TransitionInflater;
import androidx.transition.TransitionSet;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import org.joda.time.format.DateTimeFormat;

import ru.sybetra.authmodule.IAuthCallback;
import ru.sybetra.authmodule.Models.CountryModel;
import ru.sybetra.authmodule.Models.ProviderModel;
import ru.sybetra.authmodule.Models.UserModel;
import ru.sybetra.authmodule.UserManager;
import ru.sybetra.smarthome.Activity.MainActivity;
import ru.sybetra.smarthome.BaseApp;
import ru.sybetra.smarthome.Helper.Analytics;
import ru.sybetra.smarthome.Helper.Connectivity;
import ru.sybetra.smarthome.Helper.Utils;
import ru.sybetra.smarthome.R;
import ru.sybetra.smarthome.Views.Cookiebar.CookieBar;

/**
 * Serves both as the splash screen and as the base for other splash fragments, which reuse its
 * view fields, initView, printStatus, goNext and startMain.
 */
public class SplashBaseFragment extends Fragment implements IAuthCallback {

    /**
     * Root view inflated in onCreateView; initView looks up logo, status and rootView inside it,
     * so it must be set before initView runs.
     */
    View view;
    ImageView logo;
    ViewGroup rootView;
    Context context;
    TextView status;
    UserManager userManager;
    UserModel user;
    /**
     * The one running dots animation, or null when none runs; only printStatus sets and clears it.
     */
    Timer statusTimer;

    void setCountries(List<CountryModel> countries){
        this.countries = countries;
    }
    void setCurrentCountry(CountryModel country){
        this.currentCountry = country;
    }

    /**
     * Country list and chosen country, filled only through the two setters above.
     */
    List<CountryModel> countries;
    CountryModel currentCountry;

    boolean mShouldGoToBandControlFragment;

    /**
     * True between onResume and onPause; while it is false, goNext stores its target instead of
     * navigating.
     */
    boolean mIsVisible;

    /**
     * Pending navigation saved by goNext while hidden: the container id and the target fragment. A
     * non-null mTo means a replay is due on the next onResume; goNext resets the pair to -1 and
     * null once it navigates.
     */
    int mFrom;
    Fragment mTo;

    @Override
    public void onResume() {
        super.onResume();
        mIsVisible = true;
        // Replays the held-back transition with back-stack name "true" and without popping,
        // whatever removeLast the first call passed.
        if (mTo != null){
            goNext(mFrom,mTo, "true",false);
        }
    }
    @Override
    public void onPause() {
        mIsVisible = false;
        super.onPause();
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_splash_base, container, false);

        initView();

        userManager = UserManager.get();
        user = userManager.getActiveUser();


        // When the clone check fires, a blocking warning comes first and the user/country branch
        // runs only after OK; on that path the stored-user fallback below is not tried.
        if(isCloneApp()){

           new AlertDialog.Builder(getContext())
                   .setTitle("Внимание!")
                   .setMessage("Похоже, вы запустили копию приложения. Использование приложения в данном режиме может быть не стабильно.")
                   .setCancelable(false)
                   .setPositiveButton(R.string.ok,new DialogInterface.OnClickListener() {
                       @Override
                       public void onClick(DialogInterface dialog, int which) {
                           if (user != null) {
                               checkActiveUserAndStartMain();
                           } else {
                               drawSelectCountry();
                           }
                       }
                   })
                   .create()
                   .show();
        } else {

            // With no active user, the first stored user flagged active is passed to updateUser
            // and used; an empty list or no flagged user leaves user null, which leads to country
            // selection.
            if (user == null) {
                if (!userManager.getStoredUsers().isEmpty())
                    for (UserModel temp : userManager.getStoredUsers()) {
                        if (temp.isActive()) {
                            userManager.updateUser(temp);
                            user = temp;
                            break;
                        }
                    }
            }
            if (user != null) {
                checkActiveUserAndStartMain();
            } else {
                drawSelectCountry();
            }
        }

        return view;
    }



    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    /**
     * Reports a clone when the app's files directory path contains "999", or when the comparison
     * of the two package-name counts holds.
     */
    private boolean isCloneApp(){
       String backgroundFilesPath = BaseApp.getInstance().getFilesDir().getPath();

        String packageName = BaseApp.getInstance().getPackageName();

        int count = packageName.split(".").length -1;
        int countNeed = packageName.split(".").length -1;

       return backgroundFilesPath.contains("999") || (count > countNeed);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;

    }

    /**
     * Needs view already inflated, and the fragment attached, because calcWidth reads the
     * activity's display.
     */
    void initView(){
        logo = view.findViewById(R.id.spl_logo);
        status = view.findViewById(R.id.status);
        rootView = view.findViewById(R.id.rootViewF);
        // A final empty status stops any running dots timer and blanks the text.
        printStatus(status ,"",true);

        calcWidth();
    }

    /**
     * Authorizes the stored active user again; it is reached from onCreateView, from the clone
     * dialog and from the Retry button of showDialog(cause, needRetry).
     */
    private void checkActiveUserAndStartMain(){


        // With no connection it stops here behind a retryable dialog, so neither the logo load nor
        // authorization starts.
        if (!Connectivity.isConnected(getContext())){
            showDialog(getString(R.string.check_connection),true);
            return;
        }

        userManager = UserManager.get();

        // Loads the provider's logo, passing -1 as the id when the active user has no provider.
        // Disk caching is off, so the image is fetched again each time, and splash_default is
        // shown on error.
        if (UserManager.get().getActiveUser() != null)
            Glide.with(this)
                    .load(UserManager.get()
                            .getProviderLogo(UserManager.get().getActiveUser().getProvider() == null ? -1 : UserManager.get().getActiveUser().getProvider().getId(),true))
                    .error(R.drawable.splash_default)
                    .fitCenter()
                    .centerInside()
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(logo);


        // Code 911 makes AuthFailed show a retryable dialog and log an alarm event.
        if(Connectivity.isConnected(BaseApp.getInstance())){
            printStatus(status,getString(R.string.spl_connecting), false);
            // The result comes back asynchronously through AuthSuccess or AuthFailed of this
            // fragment.
            UserManager.get().authorizeActiveUser(this);
        } else {
            AuthFailed(userManager.getActiveUser(),911, getString(R.string.network_na));
        }
    }

    /**
     * Hides the splash logo and status, then replaces the rootView container with the country
     * picker without adding a back-stack entry.
     */
    private void drawSelectCountry() {
        logo.setVisibility(View.GONE);
        status.setVisibility(View.GONE);

        SplashSelectCountryFragment fr = new SplashSelectCountryFragment();
        getLifecycleActivity()
                .getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.rootView,fr)
                .commit();
    }

    /**
     * from is the container id to replace and backName the back-stack name. It returns silently
     * when detached; while paused it only records from and fragment for onResume, overwriting any
     * target stored earlier.
     */
    void goNext(int from,Fragment fragment,String backName, boolean removeLast){

        if (getLifecycleActivity() == null)
            return;
        if (!mIsVisible){
            mFrom = from;
            mTo = fragment;
            return;
        } else {
            mFrom = -1;
            mTo = null;
        }

        // Both fades last 200 ms, and the shared-element move waits 200 ms, so the logo moves once
        // the old screen has faded.
        Fade exitFade = new Fade();
        exitFade.setDuration(200);

        this.setExitTransition(exitFade);

        Fade fad = new Fade();
        fad.setDuration(200);
        fragment.setEnterTransition(fad);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            TransitionSet moveTransform = new TransitionSet();
            Transition changeTransform = TransitionInflater.from(getContext()).
                    inflateTransition(android.R.transition.move);
            moveTransform.addTransition(changeTransform);
            moveTransform.setDuration(200);
            moveTransform.setStartDelay(200);
            fragment.setSharedElementEnterTransition(moveTransform);
        }

        if (removeLast && getLifecycleActivity() != null){
            // Flag 1 is FragmentManager.POP_BACK_STACK_INCLUSIVE; with a null name this pops the
            // top back-stack entry synchronously before the new replace.
            getLifecycleActivity().getSupportFragmentManager().popBackStackImmediate(null, 1);
        }

        // Checked again after the synchronous pop above, which runs fragment transactions at once.
        if (getLifecycleActivity() == null)
            return;

        FragmentTransaction transaction = getLifecycleActivity()
                .getSupportFragmentManager()
                .beginTransaction();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            // The logo is paired by the transition name "tr_logo"; the target layout needs a view
            // with that name for the move to match.
            if (logo != null)
                transaction.addSharedElement(logo,"tr_logo");
        }

        // commitAllowingStateLoss lets the replace go through even after the activity has saved
        // its state.
        transaction.replace(from, fragment)
                .addToBackStack(backName)
                .commitAllowingStateLoss();
    }

    /**
     * Short CookieBar notice shown for 1000 ms, always titled as an authorization failure; only
     * the message changes.
     */
    void showDialog(final String cause){
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                CookieBar.build(getLifecycleActivity())
                        .setIcon(R.drawable.ic_warning)
                        .setMessage(cause)
                        .setDuration(1000)
                        .setTitle("Авторизация не удалась")
                        .setTitleColor(R.color.white_color)
                        .setTitleColor(R.color.white_color)
                        .setBackgroundColor(R.color.un_blue)
                        .show();
            }
        });
    }

    /**
     * Registers the provider through authUcams and logs a login event; any exception there is only
     * logged, so entry still goes ahead. The fragment then resets applicationInited, calls
     * postInitApplication and, on the main thread, marks the status done and opens MainActivity.
     */
    @Override
    public void AuthSuccess(UserModel user) {
        try {
            ProviderModel provider = UserManager.get().getProvider(user.getProviderId());

            BaseApp.getInstance().authUcams(provider);

            if (provider != null)
                Analytics.EventLogin(provider.getTitle(),user.getLogin(),true);
        } catch (Exception e){
            Utils.printError("Unable send analytics",e);
        }

        BaseApp.applicationInited = false;
        BaseApp.postInitApplication();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // The status update needs the fragment attached for getString; startMain checks
                // attachment on its own.
                if (isAdded()){
                    printStatus(status,getString(R.string.sp_done), true);
                }
                startMain();
            }
        });
    }

    /**
     * Chooses the reaction by code on the main thread: -1 shows the error and logs an alarm; -2
     * returns to country selection; 400 and 500 add an OK-only dialog; 401 and 999 show the
     * recalled-auth message; 911, 502 and 522 give a retryable dialog plus an alarm; any other
     * code gives a retryable dialog.
     */
    @Override
    public void AuthFailed(UserModel user, final int code, final String error) {

        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                switch (code){
                    case -1:
                        printStatus(status,error, true);
                        // The alarm text joins the login (empty when user is null), the error and
                        // the current time in the default locale, with "  |  " between the parts.
                        Analytics.AlarmEvent("Auth failed", (user != null ? user.getLogin() : "") + "  |  " + error + "  |  " + DateTimeFormat.forPattern("dd MMM YYYY HH:mm:ss").withLocale(Locale.getDefault()).print(System.currentTimeMillis()));
                        break;
                    case -2:
                        printStatus(status,error, true);
                        drawSelectCountry();
                        break;
                    case 400:
                    case 500:
                        printStatus(status,error, true);
                        showDialog(error,false);
                        drawSelectCountry();
                        break;
                    case 999:
                    case 401:
                        showDialog(getString(R.string.auth_recalled),false);
                        printStatus(status,getString(R.string.auth_recalled), true);
                        drawSelectCountry();

                        break;
                    case 911:
                    case 522:
                    case 502:

                        printStatus(status, error, true);
                        showDialog(error, true);
                        Analytics.AlarmEvent("Auth failed", (user != null ? user.getLogin() : "") + "  |  " + error + "  |  " + DateTimeFormat.forPattern("dd MMM YYYY HH:mm:ss").withLocale(Locale.getDefault()).print(System.currentTimeMillis()));
                        break;
                    default:
                        printStatus(status, error, true);
                        showDialog(error, true);
                        break;
                }
            }
        });

    }

    /**
     * On the main thread it finishes every activity in the task's affinity, then starts
     * MainActivity in a fresh task; NEW_TASK with CLEAR_TASK removes anything left below it. The
     * start is skipped once the fragment is no longer attached.
     */
    public void startMain(){
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {

                if (getLifecycleActivity() != null)
                    getLifecycleActivity().finishAffinity();

                Intent intent = new Intent(BaseApp.getInstance(), MainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);

                    if (getLifecycleActivity() != null && isAdded())
                    startActivity(intent);


            }
        });
    }
    /**
     * Sets the rootView width to two thirds of the screen width; for example, 1080 px gives
     * round(1080 / 1.5) = 720 px. The fragment must be attached to an activity.
     */
    private void calcWidth() {
        Display display = getLifecycleActivity().getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        int width = Math.round(outMetrics.widthPixels / 1.5f);

        ViewGroup.LayoutParams params = rootView.getLayoutParams();
        params.width = width;
        rootView.setLayoutParams(params);
    }
    /**
     * Blocking connection dialog: Exit finishes the task's activities, and the positive button
     * either retries checkActiveUserAndStartMain or just closes. Nothing is shown if the fragment
     * is detached or the activity is finishing when the post runs, and errors from show are
     * swallowed.
     */
    private void showDialog(final String cause, final boolean needRetry) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {

                if (!isAdded())
                    return;

                // Falls back to the application context when getContext returns null.
                AlertDialog.Builder builder = new AlertDialog.Builder((getContext() != null) ? getContext() : BaseApp.getInstance());
                builder.setCancelable(false)
                        .setTitle(getString(R.string.sp_cant_connect))
                        .setMessage(cause)
                        .setNegativeButton(getString(R.string.sp_exit), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                if (getLifecycleActivity() != null)
                                    getLifecycleActivity().finishAffinity();
                            }
                        });

                if (needRetry) {
                    builder.setPositiveButton(getString(R.string.retry), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Retry repeats the connectivity check and authorization; a further
                            // failure opens a new dialog.
                            checkActiveUserAndStartMain();
                            dialog.dismiss();
                        }
                    });
                } else {
                    builder.setPositiveButton(getString(R.string.sp_ok), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                }

                if (!getLifecycleActivity().isFinishing())
                    try {
                        builder.show();
                    } catch (Exception err) {
                    }
            }
        });
    }


    /**
     * Two-button dialog in which Cancel finishes the task's activities; the OK button is added
     * only when a listener is given, so a null listener leaves Cancel alone.
     */
    void showDialog(final String title, final String text, final DialogInterface.OnClickListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {

                AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                builder.setTitle(title)
                        .setCancelable(false)
                        .setMessage(text)
                        .setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (getLifecycleActivity() != null)
                                    getLifecycleActivity().finishAffinity();
                                dialog.dismiss();
                            }
                        });
                if (listener != null)
                    builder.setPositiveButton(getString(R.string.ok), listener);

                builder.show();
            }
        });
    }

    /**
     * Shows text in tw. Non-final text starts a repeating animation that appends up to three " ."
     * marks, and final text stops the animation and is set once. Only one timer runs at a time: a
     * non-final call while one is running changes nothing, and the old text keeps animating.
     */
    public void printStatus(TextView tw, String text, boolean isFinalStr){
        final String t = text;
        final int[] counter = new int[]{0};
        final TextView textView = tw;
        final boolean isFinal = isFinalStr;

            // Ticks start after 100 ms and repeat every 500 ms; each tick posts to the main looper
            // because Timer runs its tasks on its own thread.
            if (!isFinal && statusTimer == null){
                final Timer timer = new Timer();
                statusTimer = timer;
                statusTimer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                // A tick from a timer that has been cancelled or replaced exits
                                // without touching the view.
                                if (statusTimer != timer)
                                    return;
                                String dots = "";
                                // counter cycles 0, 1, 2, 3, giving "t", "t .", "t . ." and "t . .
                                // ." before it wraps back to 0.
                                for (int i = 0; i < counter[0]; i++) {
                                    dots = dots.concat(" .");
                                }
                                textView.setVisibility(View.VISIBLE);
                                textView.setText(t+dots);
                                counter[0]++;

                                if (counter[0] > 3)
                                    counter[0] = 0;
                            }
                        });
                    }
                },100,500);
            }

            if (isFinal){
                // Ticks from a cancelled timer are skipped on the main looper, so the final text
                // is always the last one written.
                if (statusTimer != null){
                    statusTimer.cancel();
                    statusTimer = null;
                }

                // Unlike the ticks, this does not make the view visible.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        textView.setText(t);
                    }
                });
            }

    }

    /**
     * Leaves outState empty.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
    }

}
