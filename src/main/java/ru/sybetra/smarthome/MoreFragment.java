/*
 * Builds the "more" tab of the main screen: account actions, provider branding, region and office
 * contacts, language choice, settings and logout. onCreateView inflates the layout, binds the
 * annotated views, reads the active user and its provider, and calls initView. initView wires the
 * click listeners and fills the panels that depend on the provider, and every provider update
 * observed from UserManager runs it again. Clicks from both the manual listeners and the
 * ButterKnife binding reach onClick, which dispatches on view id. Choosing a region stores its
 * Contact in a field, so the office dialog lists that region's offices; each office is shown
 * through the inner ContactView, and socBtn buttons open the region's social links.
 */
package ru.sybetra.smarthome;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.google.android.material.button.MaterialButton;

import java.io.File;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import ru.sybetra.SkudModule.SkudManager;
import ru.sybetra.authmodule.IAuthCallback;
import ru.sybetra.authmodule.Models.Contact;
import ru.sybetra.authmodule.Models.Office;
import ru.sybetra.authmodule.Models.ProviderModel;
import ru.sybetra.authmodule.Models.UserModel;
import ru.sybetra.authmodule.UserManager;
import ru.sybetra.smarthome.Activity.MainActivity;
import ru.sybetra.smarthome.Activity.SettingsActivity;
import ru.sybetra.smarthome.Activity.SplashActivity;
import ru.sybetra.smarthome.Helper.Analytics;
import ru.sybetra.smarthome.Helper.Constants;
import ru.sybetra.smarthome.Helper.Utils;
import ru.sybetra.smarthome.Helper.UtilsUI;
import ru.sybetra.smarthome.InfoMessages.InfoMessageActivity;
import ru.sybetra.smarthome.Views.Toolbar;
import ru.sybetra.telemetrymodule.TelemetryManager;
import ru.sybetra.ucams_module.UcamsManager;

/**
 * Более
 */
public class MoreFragment extends Fragment implements View.OnClickListener {
    /**
     * Region and office selection buttons; their listeners are attached only at the end of
     * initView, which is reached only when a provider exists.
     */
    @BindView(R.id.btnChangeOffice)
    Button btnChangeOffice;
    @BindView(R.id.btnChangeCity)
    Button btnSelectCity;

    // views
    @BindView(R.id.logo)
    ImageView logo;
    /**
     * Plain fields filled by findViewById in initView rather than by ButterKnife, so they are
     * looked up again and reassigned on every initView call.
     */
    private Button btnChangePass;
    private Button btnLogin;
    private CardView btnSettings;
    @BindView(R.id.panel_messages)
    View panel_notifications;
    private Button changeAcc;
    @BindView(R.id.panel_contact)
    CardView panel_contact;
    @BindView(R.id.panel_language)
    CardView panel_language;
    @BindView(R.id.panel_regions)
    View panel_regions;
    @BindView(R.id.panel_offices)
    View panel_offices;
    @BindView(R.id.tvCityNam)
    TextView tvCityNam;
    @BindView(R.id.provider_title)
    TextView provider_title;
    /**
     * Hidden in onCreateView when the provider cached on the user has no support phone; reportBtn
     * is hidden in the same way when it has no support email.
     */
    @BindView(R.id.hotLineBtn)
    MaterialButton hotLineBtn;
    @BindView(R.id.reportBtn)
    MaterialButton reportBtn;
    @BindView(R.id.llSocs)
    LinearLayout llSocs;
    /**
     * Shows the display name of the stored app language, written by setCurrentLang.
     */
    @BindView(R.id.currLangTv)
    TextView currentLang;
    private Toolbar toolbar;
    /**
     * Holds one ContactView at a time: setRegionContact and setOffice both clear it before adding
     * a new card.
     */
    @BindView(R.id.containerOffice)
    FrameLayout containerOffice;

    /**
     * Active user, read once in onCreateView; its login fills the contract field, the support
     * email subject and the log file lookup.
     */
    private UserModel user;
    /**
     * Starts as the provider cached on the user and is replaced by each value emitted from the
     * provider LiveData.
     */
    private ProviderModel provider;
    /**
     * Region last shown by setRegionContact; the office dialog lists its offices, and it stays
     * null until a non-null region is shown.
     */
    private Contact contact;
    /**
     * Root of the inflated layout; initView looks up the children that are not bound by
     * ButterKnife through it.
     */
    private View view;
    /**
     * Returned by ButterKnife.bind and released in onDestroyView to drop the bound view
     * references.
     */
    private Unbinder unbinder;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * The shared toolbar is retitled only when this fragment's menu becomes visible; hiding it
     * changes nothing.
     */
    @Override
    public void setMenuVisibility(boolean menuVisible) {
        super.setMenuVisibility(menuVisible);
        if (menuVisible) {
            setupToolbar();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_more, container, false);
        user = UserManager.get().getActiveUser();
        // Binding must follow inflation and precede initView, which uses bound fields such as
        // logo, panel_contact and currentLang.
        unbinder = ButterKnife.bind(this, view);

        if (user != null && user.getProvider() != null) {
            provider = user.getProvider();

            // Observing with the view lifecycle owner ties updates to this view's life; each
            // emission replaces provider and reruns initView, so the logo, contacts and language
            // panel follow the newest provider data.
            UserManager.get().getProviderLD(user.getProviderId()).observe(getViewLifecycleOwner(), prov -> {
                provider = prov;
                initView();
            });

            // These visibility checks use only the provider cached on the user at creation time;
            // later LiveData values do not show or hide the two buttons again.
            if (provider == null || provider.getPhoneSupport() == null || provider.getPhoneSupport().isEmpty())
                hotLineBtn.setVisibility(View.GONE);

            if (provider == null || provider.getEmailSupport() == null || provider.getEmailSupport().isEmpty())
                reportBtn.setVisibility(View.GONE);
        }

        // Runs even when there is no user or provider; with no provider, initView hides the
        // contact panel and returns early.
        initView();

        return view;
    }

    /**
     * Can run several times for one view: each call looks the views up again, replaces their
     * listeners and reloads the logo and texts. Without a provider it returns before wiring the
     * language, region and office controls, so those stay without listeners.
     */
    private void initView() {
        TextView tvAgreement = view.findViewById(R.id.agr);
        tvAgreement.setMovementMethod(LinkMovementMethod.getInstance());

        btnChangePass = view.findViewById(R.id.btn_change_pass);
        btnChangePass.setOnClickListener(this);

        changeAcc = view.findViewById(R.id.btn_change_acc);
        changeAcc.setOnClickListener(this);

        btnLogin = view.findViewById(R.id.btn_login);
        // The button is used only for logging out here, so its label is set to logout whatever the
        // layout text is.
        btnLogin.setText(R.string.logout);

        btnLogin.setOnClickListener(this);

        // The logo comes from UserManager for the provider id; Glide shows splash_default if
        // loading fails, and with no provider the layout's own image stays.
        if (provider != null) {
            Glide.with(this)
                    .load(UserManager.get().getProviderLogo(provider.getId(), false))
                    .fitCenter()
                    .error(R.drawable.splash_default)
                    .into(logo);
        }

        btnSettings = view.findViewById(R.id.panel_settings);
        btnSettings.setOnClickListener(this);

        // Method reference to click, the same entry point the ButterKnife binding uses.
        panel_notifications.setOnClickListener(this::click);

        ((TextView) view.findViewById(R.id.contractTv)).setText(user.getLogin());
        ((TextView) view.findViewById(R.id.versionTv)).setText(getString(R.string.more_app_ver) + " 2.1.26");

        // Returning here also skips the language listener, so the language panel does not respond
        // while there is no provider.
        if (provider == null) {
            panel_contact.setVisibility(View.GONE);
            return;
        } else {
            panel_contact.setVisibility(View.VISIBLE);
        }

        // смена языка
        panel_language.setOnClickListener(this);
        setCurrentLang();

        // смена региона и офиса
        setRegionContact(provider.getDefaultContact());
        btnSelectCity.setOnClickListener(this);
        btnChangeOffice.setOnClickListener(this);
    }

    /**
     * The isAdded check guards getString, which needs the fragment to be attached;
     * setMenuVisibility can be called before that.
     */
    private void setupToolbar() {
        if (MainActivity.getInstance() != null && isAdded()) {
            toolbar = MainActivity.getInstance().getToolbar();
            toolbar.setBundle(getString(R.string.tab_more), null, null);
        }
    }

    /**
     * ButterKnife routes the toolbar, messages panel, hot line and report buttons here; the work is
     * done in onClick.
     */
    @OnClick({R.id.toolbar, R.id.panel_messages, R.id.hotLineBtn, R.id.reportBtn})
    public void click(View view) {
        // Forwards to the shared id dispatch so bound and manually set listeners behave the same
        // way.
        onClick(view);
    }

    /**
     * Each id is tested with its own if and no else; view ids are distinct, so one click runs one
     * branch. Settings is matched through btnSettings.getId(), which is the panel_settings id.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_change_pass) {
            // The password form replaces the content of rootViewM through the child fragment
            // manager and is added to the back stack, so Back returns to this screen.
            getChildFragmentManager().beginTransaction().replace(R.id.rootViewM, new ChangePassFragment()).addToBackStack(null).commit();
        }

        if (v.getId() == R.id.panel_language) {
            showChangeLang();
        }

        if (v.getId() == R.id.panel_messages) {
            startActivity(new Intent(requireActivity(), InfoMessageActivity.class));
        }

        if (v.getId() == R.id.btn_change_acc) {
            showSavedAccounts();
        }

        if (v.getId() == R.id.btn_login) {
            // The dialog layout holds a purge checkbox that is read only when OK is pressed:
            // checked removes the stored account, unchecked keeps it but marks it inactive.
            View dialogView = getLayoutInflater().inflate(R.layout.dialog_logout, null);
            new androidx.appcompat.app.AlertDialog.Builder(getContext())
                    .setTitle(getString(R.string.logout))
                    .setView(dialogView)
                    .setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            CheckBox cb = dialogView.findViewById(R.id.purge);
                            logout(cb.isChecked());
                        }
                    })
                    .setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                        }
                    })
                    .create().show();
        }

        if (v.getId() == R.id.btnChangeOffice) {
            // Uses the contact field, so before any region has been shown the office dialog
            // returns without opening.
            showSelectOfficeDialog(contact);
        }

        if (v.getId() == R.id.hotLineBtn) {
            // Brackets, dashes and spaces are stripped before dialing, so "8 (800) 123-45-67"
            // becomes "88001234567".
            call(user.getProvider().getPhoneSupport().replace("(", "").replace(")", "").replace("-", "").replace(" ", ""));
        }

        if (v.getId() == R.id.reportBtn) {
            // A null support address is replaced inside sendEmail by a fixed default address.
            sendEmail(provider.getEmailSupport());
        }

        if (v.getId() == R.id.btnChangeCity) {
            showSelectCityDialog();
        }

        if (v.getId() == btnSettings.getId()) {
            startActivity(new Intent(getContext(), SettingsActivity.class));
        }
    }

    /**
     * Adapter rows are added in the same order as the stored list, so the tapped index "which"
     * maps straight back to its UserModel.
     */
    private void showSavedAccounts() {
        List<UserModel> list = UserManager.get().getStoredUsers();

        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(requireActivity());
        builder.setIcon(R.drawable.ic_launcher);
        builder.setTitle("Выберите учетную запись");

        final ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(requireActivity(), android.R.layout.simple_expandable_list_item_1);
        for (UserModel u : list) {
            arrayAdapter.add(u.getLogin());
        }

        builder.setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setAdapter(arrayAdapter, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                UserModel u = list.get(which);
                // The chosen account is flagged active before authenticating with it.
                u.setActive(true);
                UserManager.get().authByUser(u, new IAuthCallback() {
                    @Override
                    public void AuthSuccess(UserModel user) {
                        // On success the application's init flag is cleared and post-init runs
                        // again, then the task is finished on the main thread and the splash
                        // screen started, so every screen is rebuilt for the new account.
                        BaseApp.applicationInited = false;
                        BaseApp.postInitApplication();

                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                // finishAndRemoveTask exists from API 21; older systems fall back
                                // to finishAffinity, which closes the activities of this affinity.
                                if (Build.VERSION.SDK_INT >= 21) {
                                    getLifecycleActivity().finishAndRemoveTask();
                                } else {
                                    getLifecycleActivity().finishAffinity();
                                }

                                startActivity(new Intent(BaseApp.getInstance(), SplashActivity.class));
                            }
                        });

                    }

                    @Override
                    public void AuthFailed(UserModel user, int code, String text) {
                        // Posting to the main looper keeps the toast on the UI thread whatever
                        // thread delivers the callback.
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                UtilsUI.CoolToast("Неудачная авторизация учетной записи", Toast.LENGTH_LONG);
                            }
                        });
                    }
                });
            }
        });

        builder.show();
    }

    /**
     * Builds a colored custom title, then lists the names from R.array.lang. R.array.lang_code is
     * read as a parallel array, so the tapped index picks the locale code saved by setAppLanguage.
     * The label is refreshed at once, and a notice says a restart is needed to apply the change.
     */
    private void showChangeLang() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(getContext());
        LinearLayout.LayoutParams titleLP = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        titleLP.gravity = Gravity.CENTER_VERTICAL;
        LinearLayout adTitle = new LinearLayout(getContext());
        adTitle.setOrientation(LinearLayout.HORIZONTAL);
        adTitle.setBackgroundColor(getResources().getColor(R.color.un_blue2));
        adTitle.setLayoutParams(titleLP);

        TextView tv = new TextView(getContext());
        tv.setText(R.string.ch_lang_selection);
        tv.setGravity(Gravity.CENTER);
        tv.setTextAppearance(getContext(), R.style.TextAppearance_AppCompat_Title);
        tv.setTextColor(Color.WHITE);
        tv.setLayoutParams(titleLP);
        ((LinearLayout.LayoutParams) tv.getLayoutParams()).setMargins(30, 30, 30, 30);
        adTitle.addView(tv);

        dialog.setCustomTitle(adTitle);

        final String[] languages = getResources().getStringArray(R.array.lang);
        final String[] locals = getResources().getStringArray(R.array.lang_code);
        dialog.setItems(languages, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                UtilsUI.setAppLanguage(getContext(), locals[which]);
                setCurrentLang();

                AlertDialog ad = new AlertDialog.Builder(getContext()).create();
                ad.setMessage(getString(R.string.restart_app_to_apply));
                ad.setTitle(null);

                ad.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.ok),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                ad.show();
            }
        });
        dialog.setNegativeButton(getText(R.string.cancel), null);

        dialog.create().show();
    }

    /**
     * Looks up the stored code from prefs_app_lang, defaulting to the device language, in the
     * lang_code array and shows the name at the same index of lang. For example, with codes {"ru",
     * "en"} and "en" stored, idx is 1 and the second name is shown; a code not in the list falls
     * back to index 0.
     */
    private void setCurrentLang() {
        final String[] languages = getResources().getStringArray(R.array.lang);
        final String[] locals = getResources().getStringArray(R.array.lang_code);

        String curLang = BaseApp.getSp().getString("prefs_app_lang", Locale.getDefault().getLanguage());

        int idx = 0;
        List<String> list = Arrays.asList(locals);
        if (list.contains(curLang)) {
            idx = list.indexOf(curLang);
        }

        currentLang.setText(languages[idx]);
    }

    /**
     * Region titles are listed in the provider's contact order, so the tapped index picks the same
     * Contact from allContacts; an empty contact list gives a dialog with only the cancel button.
     */
    private void showSelectCityDialog() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(getContext());
        LinearLayout.LayoutParams titleLP = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        titleLP.gravity = Gravity.CENTER_VERTICAL;
        LinearLayout adTitle = new LinearLayout(getContext());
        adTitle.setOrientation(LinearLayout.HORIZONTAL);
        adTitle.setBackgroundColor(getResources().getColor(R.color.un_blue2));
        adTitle.setLayoutParams(titleLP);

        TextView tv = new TextView(getContext());
        tv.setText(R.string.change_region);
        tv.setGravity(Gravity.CENTER);
        tv.setTextAppearance(getContext(), R.style.TextAppearance_AppCompat_Title);
        tv.setTextColor(Color.WHITE);
        tv.setLayoutParams(titleLP);
        ((LinearLayout.LayoutParams) tv.getLayoutParams()).setMargins(30, 30, 30, 30);
        adTitle.addView(tv);

        dialog.setCustomTitle(adTitle);

        List<Contact> allContacts = provider.getContacts();

        final String[] contactTitles = new String[allContacts.size()];
        for (int i = 0; i < allContacts.size(); i++) {
            contactTitles[i] = allContacts.get(i).getTitle();
        }

        dialog.setItems(contactTitles, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                setRegionContact(allContacts.get(which));
            }
        });

        dialog.setNegativeButton(getText(R.string.cancel), null);

        dialog.create().show();
    }

    /**
     * A null contact hides the region and office panels and leaves the contact field unchanged.
     * Otherwise it stores the contact, shows the provider and region names, shows the region's
     * default office card and rebuilds the social buttons.
     */
    private void setRegionContact(Contact contact) {
        if (contact == null) {
            panel_regions.setVisibility(View.GONE);
            panel_offices.setVisibility(View.GONE);
            return;
        }

        panel_regions.setVisibility(View.VISIBLE);
        panel_offices.setVisibility(View.VISIBLE);

        this.contact = contact;
        provider_title.setText(provider.getTitle());
        tvCityNam.setText(contact.getTitle());

        ContactView view = new ContactView(getContext(), contact.getDefaultOffice());
        containerOffice.removeAllViews();
        containerOffice.addView(view);

        // Cleared first so that choosing another region does not keep buttons from the previous
        // one.
        llSocs.removeAllViews();
        // Each link gets a button only when it is non-empty; buttons are added in the order vk,
        // instagram, facebook, od, site.
        if (contact.getVk() != null && !contact.getVk().isEmpty()) {
            socBtn btn = new socBtn(getContext(), R.drawable.ic_vk, contact.getVk());
            btn.setPadding(UtilsUI.dpToPx(8), 0, UtilsUI.dpToPx(8), 0);
            llSocs.addView(btn);
        }

        if (contact.getInstagram() != null && !contact.getInstagram().isEmpty()) {
            socBtn btn = new socBtn(getContext(), R.drawable.ic_inst, contact.getInstagram());
            btn.setPadding(UtilsUI.dpToPx(8), 0, UtilsUI.dpToPx(8), 0);
            llSocs.addView(btn);
        }

        if (contact.getFacebook() != null && !contact.getFacebook().isEmpty()) {
            socBtn btn = new socBtn(getContext(), R.drawable.ic_facebook, contact.getFacebook());
            btn.setPadding(UtilsUI.dpToPx(8), 0, UtilsUI.dpToPx(8), 0);
            llSocs.addView(btn);
        }

        if (contact.getOd() != null && !contact.getOd().isEmpty()) {
            socBtn btn = new socBtn(getContext(), R.drawable.ic_ok, contact.getOd());
            btn.setPadding(UtilsUI.dpToPx(8), 0, UtilsUI.dpToPx(8), 0);
            llSocs.addView(btn);
        }

        if (contact.getSite() != null && !contact.getSite().isEmpty()) {
            socBtn btn = new socBtn(getContext(), R.drawable.ic_site, contact.getSite());
            btn.setPadding(UtilsUI.dpToPx(8), 0, UtilsUI.dpToPx(8), 0);
            llSocs.addView(btn);
        }
    }

    /**
     * Lists the offices of the given region in order; the tapped index picks the Office passed to
     * setOffice. With no region selected it returns without showing anything.
     */
    private void showSelectOfficeDialog(Contact contact) {
        if (contact == null) return;

        AlertDialog.Builder dialog = new AlertDialog.Builder(getContext());
        LinearLayout.LayoutParams titleLP = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        titleLP.gravity = Gravity.CENTER_VERTICAL;
        LinearLayout adTitle = new LinearLayout(getContext());
        adTitle.setOrientation(LinearLayout.HORIZONTAL);
        adTitle.setBackgroundColor(getResources().getColor(R.color.un_blue2));
        adTitle.setLayoutParams(titleLP);

        TextView tv = new TextView(getContext());
        tv.setText(R.string.change_office);
        tv.setGravity(Gravity.CENTER);
        tv.setTextAppearance(getContext(), R.style.TextAppearance_AppCompat_Title);
        tv.setTextColor(Color.WHITE);
        tv.setLayoutParams(titleLP);
        ((LinearLayout.LayoutParams) tv.getLayoutParams()).setMargins(30, 30, 30, 30);
        adTitle.addView(tv);

        dialog.setCustomTitle(adTitle);

        List<Office> allOffices = contact.getOffices();

        final String[] officeTitles = new String[allOffices.size()];
        for (int i = 0; i < allOffices.size(); i++) {
            officeTitles[i] = allOffices.get(i).getTitle();
        }

        dialog.setItems(officeTitles, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                setOffice(allOffices.get(which));
            }
        });

        dialog.setNegativeButton(getText(R.string.cancel), null);

        dialog.create().show();
    }

    /**
     * Swaps only the office card; the region name and social buttons stay as setRegionContact left
     * them.
     */
    private void setOffice(Office office) {
        if (office == null) return;

        ContactView view = new ContactView(getContext(), office);
        containerOffice.removeAllViews();
        containerOffice.addView(view);
    }

    private void call(String phone) {
        // ACTION_DIAL opens the dialer with the number filled in; the call itself is left to the
        // user.
        startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse(String.format("tel:%s", phone))));
    }

    private void toGeo(String address, double lon, double lat) {
        // The geo URI puts latitude before longitude even though the parameters arrive as lon,
        // lat. For lat 55.75, lon 37.62 and address "Main St 1" the URI is
        // "geo:55.75,37.62?q=Main%20St%201".
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("geo:" + lat + "," + lon + "?q=" + Uri.encode(address))));
    }

    private void openUrl(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));

        startActivity(intent);
    }

    /**
     * Order of steps: read the active user, drop the saved last tab, log the analytics event, log
     * out of the camera and access modules, drop the private groups preference, then remove or
     * deactivate the stored account before asking UserManager to log out. The telemetry database
     * is cleared right after the logout call returns, without waiting for its callback.
     */
    private void logout(boolean purge) {
        UserModel u = UserManager.get().getActiveUser();

        BaseApp.getSp().edit().remove("perms_last_tab").apply();

        if (u != null) {
            Analytics.EventLogin("logout", u.getLogin(), false);
        }

        UcamsManager.logout();
        SkudManager.get().logout();
        BaseApp.getSp().edit().remove(Constants.SP_CHECHED_PRIVATE_GROUPS).apply();

        if (purge) {
            UserManager.get().removeStoredAccount(u.getLogin());
        } else {
            u.setActive(false);
            UserManager.get().updateStoredAccount(u);
        }

        UserManager.get().logout(u, new IAuthCallback() {
            @Override
            public void AuthSuccess(UserModel user) {
                // On success the splash screen is started from the main thread and every activity
                // of this affinity is finished.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        startActivity(new Intent(BaseApp.getInstance(), SplashActivity.class));
                        if (getLifecycleActivity() != null) {
                            getLifecycleActivity().finishAffinity();
                        }
                    }
                });
            }

            @Override
            public void AuthFailed(UserModel user, int code, String text) {
                // The failure path runs without posting to the main looper and finishes only the
                // current activity.
                startActivity(new Intent(BaseApp.getInstance(), SplashActivity.class));
                if (getLifecycleActivity() != null) {
                    getLifecycleActivity().finish();
                }
            }
        });

        TelemetryManager.get().clearDb();
    }

    /**
     * Opens a mail chooser addressed to the support email. The subject joins the app name,
     * platform and app version, user login, device name and OS release with slashes. When a log
     * file exists for the login it is attached.
     */
    private void sendEmail(String email) {
        Intent emailIntent = new Intent(Intent.ACTION_SEND);
        emailIntent.setType("plain/text");

        String emailTxt = email;

        if (emailTxt == null) {
            emailTxt = "support@mail.example";
        }

        emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{emailTxt});
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name) + "/Android [2.1.26]/" +
                user.getLogin() + "/" + Utils.getDeviceName() + "/OS " +
                Build.VERSION.RELEASE);

        File logs = Utils.getLogs(user.getLogin());
        if (logs != null) {
            // The log file is shared as a FileProvider content URI under this authority, and the
            // read-permission flag lets the chosen mail app open it.
            emailIntent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(getContext(), "ru.sybetra.smarthome", logs));
            emailIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }

        // Wrapping the intent in a chooser lets the user pick the mail client each time.
        startActivity(Intent.createChooser(emailIntent, getString(R.string.choise_mail_client)));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops ButterKnife's references to the destroyed view; the fragment instance itself can
        // outlive its view.
        unbinder.unbind();
    }

    /**
     * Outlined MaterialButton that shows one social icon. Every constructor forces the outlined
     * style and ignores any defStyleAttr passed in. Only the (context, icon, url) constructor sets
     * url; buttons made by the others do nothing when clicked.
     */
    class socBtn extends MaterialButton implements View.OnClickListener {
        String url;

        public socBtn(Context context) {
            super(context, null, R.style.Widget_MaterialComponents_Button_OutlinedButton);
            initView(0);
        }

        public socBtn(Context context, AttributeSet attrs) {
            super(context, attrs, R.style.Widget_MaterialComponents_Button_OutlinedButton);
            initView(0);
        }

        public socBtn(Context context, int resIcon, String url) {
            super(context, null, R.style.Widget_MaterialComponents_Button_OutlinedButton);
            this.url = url;
            initView(resIcon);
        }

        public socBtn(Context context, AttributeSet attrs, int defStyleAttr) {
            super(context, attrs, R.style.Widget_MaterialComponents_Button_OutlinedButton);
            initView(0);
        }

        /**
         * White background with no stroke, and the icon at the start of the text with no padding
         * and no tint; the button also registers itself as its own click listener.
         */
        private void initView(int icon) {
            setIconResource(icon);
            setBackgroundColor(Color.WHITE);
            setIconGravity(ICON_GRAVITY_TEXT_START);
            setIconPadding(0);
            setIconTint(null);
            setIconTintMode(PorterDuff.Mode.ADD);
            setStrokeColor(null);
            setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // A button without a url ignores clicks, so it never starts an intent with a null URI.
            if (url == null) return;

            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));

            startActivity(intent);
        }
    }

    /**
     * Card for one office. Only the (context, office) constructor stores the office and inflates
     * the content; the other constructors leave the frame empty.
     */
    class ContactView extends FrameLayout implements View.OnClickListener {
        private Context context;
        private Office office;

        public ContactView(Context context) {
            super(context);
        }

        public ContactView(Context context, Office office) {
            super(context);
            this.context = context;
            this.office = office;

            initView();
        }

        public ContactView(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        public ContactView(Context context, AttributeSet attrs, int defStyleAttr) {
            super(context, attrs, defStyleAttr);
        }

        public ContactView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
            super(context, attrs, defStyleAttr, defStyleRes);
        }

        /**
         * Inflates include_contacts detached and then adds it to this frame. The title, address,
         * phone and working hours rows are each hidden when the value is null or empty, and the
         * address is clickable only when shown.
         */
        private void initView() {
            View view = inflate(context, R.layout.include_contacts, null);

            if (office != null && office.getTitle() != null && !office.getTitle().isEmpty()) {
                ((TextView) view.findViewById(R.id.title)).setText(office.getTitle());
            } else {
                view.findViewById(R.id.title).setVisibility(GONE);
            }

            if (office != null && office.getAddress() != null && !office.getAddress().isEmpty()) {
                ((TextView) view.findViewById(R.id.tvAddress)).setText(office.getAddress());
                view.findViewById(R.id.tvAddress).setOnClickListener(this);
            } else {
                view.findViewById(R.id.tvAddress).setVisibility(GONE);
            }

            LinearLayout llPhone = view.findViewById(R.id.llPhone);
            // The phone row's listener is set even when the row is hidden below; a hidden row does
            // not receive taps.
            llPhone.setOnClickListener(this);

            if (office != null && office.getTel() != null && !office.getTel().isEmpty()) {
                ((TextView) view.findViewById(R.id.tvPhone)).setText(office.getTel());
            } else {
                llPhone.setVisibility(GONE);
            }

            LinearLayout llWH = view.findViewById(R.id.llWorkHourses);

            if (office != null && office.getWorkingHours() != null && !office.getWorkingHours().isEmpty()) {
                ((TextView) view.findViewById(R.id.tvWorkHourses)).setText(office.getWorkingHours());
            } else {
                llWH.setVisibility(GONE);
            }

            addView(view);
        }

        @Override
        public void onClick(View v) {
            // Dials the office phone as stored; unlike the hot line button, this number is not
            // stripped of formatting first.
            if (v.getId() == R.id.llPhone) {
                call(office.getTel());
            }

            // The map opens only when both coordinates are strictly positive, so an office with
            // zero or negative coordinates does not open a map from its address.
            if (v.getId() == R.id.tvAddress && office.getLongitude() > 0 && office.getLatitude() > 0) {
                toGeo(office.getAddress(), office.getLongitude(), office.getLatitude());
            }
        }
    }
}
