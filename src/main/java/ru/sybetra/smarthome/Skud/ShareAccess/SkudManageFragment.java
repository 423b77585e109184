/*
 * Runs the guest-access screen for the active user: a grid of face photos ending in an add tile,
 * and a list of share guests, both filled by observing live data from SkudManager's share section.
 * onCreateView wires the views, starts those observers, and then fires loadPhotos and
 * loadShareGuests. Their success callbacks here do nothing, so the lists change only through the
 * observers; swipe-to-refresh repeats both loads. The user field holds the active user, and its
 * token is read each time a request is sent. The shared dialog field links the invite address
 * picker to the QR dialog that replaces it.
 */
package ru.sybetra.smarthome.Skud.ShareAccess;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.textfield.TextInputEditText;
import com.google.zxing.BarcodeFormat;
import com.journeyapps.barcodescanner.BarcodeEncoder;

import java.util.ArrayList;
import java.util.List;

import ru.sybetra.SkudModule.Interfaces;
import ru.sybetra.SkudModule.Models.PhotoModel;
import ru.sybetra.SkudModule.Models.SkudModel;
import ru.sybetra.SkudModule.Models.SkudShareGuestModel;
import ru.sybetra.SkudModule.SkudManager;
import ru.sybetra.authmodule.Models.ContractObject;
import ru.sybetra.authmodule.Models.UserModel;
import ru.sybetra.authmodule.UserManager;
import ru.sybetra.smarthome.BaseApp;
import ru.sybetra.smarthome.Helper.Connectivity;
import ru.sybetra.smarthome.Helper.UtilsUI;
import ru.sybetra.smarthome.R;
import ru.sybetra.smarthome.Skud.ShareAccess.FaceDetect.FaceScannerActivity;
import ru.sybetra.smarthome.Views.Cookiebar.CookieBar;
import ru.sybetra.smarthome.Views.DialogPlus.DialogPlus;
import ru.sybetra.smarthome.Views.DialogPlus.ViewHolder;
import ru.sybetra.ucams_module.Models.CameraModel;
import ru.sybetra.ucams_module.UcamsManager;

/**
 * Registers itself as the swiper's refresh listener, so a pull gesture calls onRefresh.
 */
public class SkudManageFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {
    private View view;
    private RecyclerView rvPhoto;
    private RecyclerView rvShare;
    private PhotoAnaliticRvAdapter adapterPhoto;
    private SkudShareRVAdapter adapterShare;
    /**
     * Backing rows of the photo grid. resetList swaps in a new list whose only entry is the add
     * item, and the photo observer inserts server photos ahead of it.
     */
    private List<PhotoModel> list = new ArrayList<>();
    private UserModel user;
    private Button addShare;
    private Button photoSettings;
    private Button addBLE;
    private ViewGroup facePanel;
    private ViewGroup sharePanel;
    /**
     * Holds the AlertDialog most recently shown by the address-picker flows; generateQR dismisses
     * it before storing the QR dialog in its place.
     */
    private AlertDialog dialog = null;
    private SwipeRefreshLayout swiper;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.activity_skud_manage, container, false);
        facePanel = view.findViewById(R.id.facePanel);
        sharePanel = view.findViewById(R.id.sharePanel);
        swiper = view.findViewById(R.id.swiper);
        swiper.setOnRefreshListener(this);


        // Read synchronously because the loads below need the token at once, so the active user
        // must not be null here; the observer only keeps the field current afterwards.
        this.user = UserManager.get().getActiveUser();
        UserManager.get().getActiveUserLD().observe(getViewLifecycleOwner(), new Observer<UserModel>() {
            @Override
            public void onChanged(UserModel userModel) {
                user = userModel;
            }
        });

        initRv();
        // Users with no contract objects of their own see no sharing panel; the same empty check
        // later hides the add-share and photo-settings controls.
        sharePanel.setVisibility(UserManager.get().getMyContractObjects().isEmpty() ? View.GONE : View.VISIBLE);


        SkudManager.get().withShare().getAllShareLD().observe(getViewLifecycleOwner(), new Observer<List<SkudShareGuestModel>>() {
            @Override
            public void onChanged(List<SkudShareGuestModel> skudListModels) {
                // initRv has already created the adapter by this point, so each emission replaces
                // the guest rows.
                if (adapterShare != null) adapterShare.setItems(skudListModels);
            }
        });
        SkudManager.get().withShare().getAllPhotoLD().observe(getViewLifecycleOwner(), new Observer<List<PhotoModel>>() {
            @Override
            public void onChanged(List<PhotoModel> photoModels) {
                // Panel visibility is recomputed on every photo emission from hasFaced, not from
                // the size of the emitted list.
                facePanel.setVisibility(SkudManager.get().withShare().hasFaced() ? View.VISIBLE : View.GONE);
                // Starts from a new list holding just the add tile on every emission, so photos
                // from an earlier emission are not kept.
                resetList();
                if (adapterPhoto != null) adapterPhoto.setNewData(list);
                // photos go before the trailing "add" item
                list.addAll(list.size() - 1, photoModels);
            }
        });

        // This call takes the callback first and the token second, the reverse of loadShareGuests;
        // errors are shown as a toast.
        SkudManager.get().withShare().loadPhotos(new Interfaces.SkudReqCallback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(String error) {
                UtilsUI.CoolToast(error, 1);
            }
        }, user.getTokenSH());


        // Errors are ignored here, and the empty success callback leaves the guest list to the
        // observer above.
        SkudManager.get().withShare().loadShareGuests(user.getTokenSH(), new Interfaces.SkudShareCallback() {
            @Override
            public void onSuccess(List<SkudShareGuestModel> models) {
            }

            @Override
            public void onError(int code, String error) {
            }
        });

        photoSettings = view.findViewById(R.id.btnPhotoSetting);
        addBLE = view.findViewById(R.id.btnAddBle);
        addBLE.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        addShare = view.findViewById(R.id.btnAddShare);
        // Hides the entry points that need a contract object, since addShare and photoSettings
        // both build their choices from getMyContractObjects.
        if (UserManager.get().getMyContractObjects().isEmpty()) {
            addShare.setVisibility(View.GONE);
            photoSettings.setVisibility(View.GONE);
            view.findViewById(R.id.addShareTitle).setVisibility(View.GONE);
        }
        addShare.setOnClickListener(v -> addShare());
        photoSettings.setOnClickListener(v -> photoSettings());

        return view;
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

    }


    /**
     * Fixed column count for the photo grid, so rotating the device does not change the layout.
     */
    private int getCountCol() {
        return 4;
    }

    /**
     * initAdapter must run first so both adapters exist before they are attached to their
     * RecyclerViews.
     */
    private void initRv() {
        initAdapter();

        rvPhoto = view.findViewById(R.id.rvPhoto);
        rvPhoto.setLayoutManager(new GridLayoutManager(getContext(), getCountCol()));
        rvPhoto.setAdapter(adapterPhoto);

        rvShare = view.findViewById(R.id.shareAccessRV);
        rvShare.setLayoutManager(new LinearLayoutManager(getContext()));
        rvShare.setAdapter(adapterShare);
    }

    private void resetList() {
        list = new ArrayList<>();
        list.add(PhotoModel.getAddModel());
    }

    /**
     * Builds the photo adapter over the current list and the share adapter whose item click asks
     * for confirmation before deleting a guest.
     */
    private void initAdapter() {
        resetList();

        adapterPhoto = new PhotoAnaliticRvAdapter(list);
        adapterPhoto.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    // The add tile reports clicks through its buttonRoot child and real photos
                    // through photoItem, so one listener covers both kinds of row.
                    case R.id.buttonRoot:
                        addPhoto();
                        break;
                    case R.id.photoItem:
                        // Guards against a position past the end of the adapter or a null item
                        // before opening the status info.
                        if (position <= adapter.getItemCount() - 1 && adapter.getItem(position) != null)
                            photoInfo((PhotoModel) adapter.getItem(position));
                        break;
                }
            }
        });
        adapterPhoto.setOnItemChildLongClickListener(new BaseQuickAdapter.OnItemChildLongClickListener() {
            @Override
            public boolean onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {
                // Returning true consumes the long press, so the normal click handler does not
                // also fire.
                showPhotoPopupMenu(view, position);
                return true;
            }
        });

        if (list.size() < 2) list.add(PhotoModel.getAddModel());

        adapterShare = new SkudShareRVAdapter(new SkudShareRVAdapter.ISkudShareClick() {
            @Override
            public void OnClick(View view, SkudShareGuestModel item) {
                // Only the delete request is sent on confirm; the guest rows themselves are not
                // edited here.
                new AlertDialog.Builder(getContext())
                        .setTitle(null)
                        .setMessage("Вы действительно хотите удалить?")
                        .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();
                                SkudManager.get().withShare().deleteShareGuests(user.getTokenSH(), item.getId(), new Interfaces.SkudReqCallback() {
                                    @Override
                                    public void onSuccess() {
                                        UtilsUI.CoolToast(getString(R.string.deleted), 0);
                                    }

                                    @Override
                                    public void onError(String error) {
                                        UtilsUI.CoolToast(error, 1);
                                    }
                                });
                            }
                        })
                        .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();
                            }
                        })
                        .create().show();
            }
        });
    }


    /**
     * Checks connectivity first so the scanner is not opened offline; the user sees the
     * no-connection banner instead.
     */
    private void addPhoto() {
        if (!Connectivity.isConnected(getContext())) {
            showNoConnectionDialog();
            return;
        }

        FaceScannerActivity.startFaceScannerCamera(getContext());
    }


    private void addPhotoFromDomofon() {
        List<SkudModel> skudList = SkudManager.get().getAllSkudWithCameras();
        String[] addressArray = new String[skudList.size()];
        for (int i = 0; i < addressArray.length; i++)
            addressArray[i] = skudList.get(i).getAddress();

        ArrayAdapter<String> adapter = new ArrayAdapter<String>(getContext(), R.layout.dropdown_item, addressArray);
        final SkudModel[] selectedObj = new SkudModel[1];

        View dialogView = getLayoutInflater().inflate(R.layout.dialog_photo_enter_name, null);
        dialogView.findViewById(R.id.skud_lay).setVisibility(View.VISIBLE);

        AutoCompleteTextView address = dialogView.findViewById(R.id.selAddress);
        TextInputEditText name = dialogView.findViewById(R.id.name);

        Button btnNext = dialogView.findViewById(R.id.btnNext);
        name.setVisibility(View.GONE);
        btnNext.setEnabled(false);


        address.setAdapter(adapter);
        address.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectedObj[0] = skudList.get(position);
                btnNext.setEnabled(true);
            }
        });


        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (selectedObj[0] == null) {
                    UtilsUI.CoolToast("Выберите адрес", 2);
                    return;
                }

                CameraModel cameraModel = UcamsManager.get().getCameraClass().getActualCamera(selectedObj[0].getCameraNumber());
                String source = UcamsManager.get().getMediaClass().getStreamUrl(cameraModel.getNumber(), false);
                FaceScannerActivity.startFaceScannerStream(getContext(), source, "");
            }
        });


        dialog = new AlertDialog.Builder(getContext())
                .setView(dialogView)
                .setTitle(null)
                .create();

        dialog.show();
    }

    /**
     * Chooses the reaction by the photo's status: a pending photo gets an approve-or-delete
     * dialog, and each other status shows its own text in a toast.
     */
    private void photoInfo(PhotoModel selectedPhoto) {
        if (selectedPhoto == null) return;
        switch (selectedPhoto.getStatus()) {
            case STATUS_AWAIT_ACCEPT:
                new AlertDialog.Builder(getContext())
                        .setTitle(getString(R.string.photo_upload_request))
                        .setMessage(getString(R.string.photo_auth_needed))
                        .setPositiveButton(getString(R.string.add), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                UtilsUI.showWait(getContext(), true);
                                // Shows the wait indicator until the approval request answers, and
                                // hides it on both success and error.
                                SkudManager.get().withShare().allowPhoto(user.getTokenSH(), selectedPhoto.getId(), new Interfaces.SkudReqCallback() {
                                    @Override
                                    public void onSuccess() {
                                        UtilsUI.CoolToast(getString(R.string.user_added), 0);
                                        UtilsUI.showWait(getContext(), false);
                                    }

                                    @Override
                                    public void onError(String error) {
                                        UtilsUI.CoolToast(getString(R.string.request_error), 1);
                                        UtilsUI.showWait(getContext(), false);
                                    }
                                });
                            }
                        })
                        .setNegativeButton(getString(R.string.dev_delete), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                // Looks up the photo's current adapter index, because removePhoto
                                // works by position rather than by model.
                                removePhoto(adapterPhoto.getItemPosition(selectedPhoto));
                            }
                        })
                        .create().show();
                break;
            case STATUS_READY:
                // An empty detail falls back to a fixed message; a non-empty one is shown as it
                // is, so getDetail must not return null.
                if (selectedPhoto.getDetail().isEmpty())
                    UtilsUI.CoolToast(getString(R.string.photo_sent_success), 0);
                else UtilsUI.CoolToast(selectedPhoto.getDetail(), 0);
                break;
            case STATUS_IN_PROCESS:
                if (selectedPhoto.getDetail().isEmpty())
                    UtilsUI.CoolToast(getString(R.string.photo_still_processing), 2);
                else UtilsUI.CoolToast(selectedPhoto.getDetail(), 2);
                break;
            case STATUS_FAIL:
                if (selectedPhoto.getDetail().isEmpty())
                    UtilsUI.CoolToast(getString(R.string.photo_sent_error), 1);
                else UtilsUI.CoolToast(selectedPhoto.getDetail(), 1);
                break;
        }

    }


    private void showPhotoPopupMenu(View v, int position) {
        // The popup is built with the application instance as its context and anchored to the
        // long-pressed view.
        PopupMenu popup = new PopupMenu(BaseApp.getInstance(), v);
        popup.inflate(R.menu.menu_photo);

        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.menu_del: {
                        // A delete needs the network, so offline it shows the banner and still
                        // reports the menu item as handled.
                        if (!Connectivity.isConnected(getContext())) {
                            showNoConnectionDialog();
                            return true;
                        }
                        removePhoto(position);
                        return true;
                    }
                }
                return false;
            }
        });
        popup.show();
    }

    /**
     * Reads the photo id at the given position before sending the request, so the position must be
     * valid in list at call time.
     */
    private void removePhoto(int position) {
        UtilsUI.showWait(getContext(), true);
        SkudManager.get().withShare().removePhoto(list.get(position).getId(), user.getTokenSH(), new Interfaces.SkudReqCallback() {
            @Override
            public void onSuccess() {
                // The row is dropped locally only after the server confirms, using the position
                // captured when removePhoto was called.
                list.remove(position);
                adapterPhoto.notifyItemRemoved(position);
                UtilsUI.CoolToast(getString(R.string.deleted), 0);
                UtilsUI.showWait(getContext(), false);
            }

            @Override
            public void onError(String error) {
                UtilsUI.CoolToast(error, 1);
                UtilsUI.showWait(getContext(), false);
            }
        });
    }

    /**
     * Builds a scrollable settings dialog in code, with a title and one row per contract object,
     * each with a checkbox that toggles photo upload for that object.
     */
    private void photoSettings() {

        NestedScrollView nestedScrollView = new NestedScrollView(getContext());
        LinearLayout linearLayout = new LinearLayout(getContext());
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        nestedScrollView.addView(linearLayout);

        TextView title = new TextView(getContext());
        title.setText(getString(R.string.ch_settings));
        title.setTextSize(20);
        title.setTypeface(null, Typeface.BOLD);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(10, 10, 10, 10);
        title.setLayoutParams(params);

        linearLayout.addView(title);

        // false while a failed request reverts the checkbox, so the revert sends nothing
        final boolean[] checkedBuUser = {true};
        for (ContractObject contractObject : UserManager.get().getMyContractObjects()) {
            View object_settings_item = getLayoutInflater().inflate(R.layout.dialog_skud_adress_settings, null);
            ((TextView) object_settings_item.findViewById(R.id.title)).setText(contractObject.getAddress());
            CheckBox checkBox_enablePhotoUpload = object_settings_item.findViewById(R.id.enableUploadPhoto);
            checkBox_enablePhotoUpload.setChecked(contractObject.isPhotoUploadEnabled());
            // Each user toggle sends the new state to the server at once and shows the wait
            // indicator while it runs.
            checkBox_enablePhotoUpload.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    if (!checkedBuUser[0]) {
                        checkedBuUser[0] = true;
                        return;
                    }
                    UtilsUI.showWait(getContext(), true);
                    SkudManager.get().withShare().enableUploadPhotoFromBeward(contractObject.getId(), isChecked, user.getTokenSH(), new Interfaces.SkudReqCallback() {
                        @Override
                        public void onSuccess() {
                            UtilsUI.showWait(getContext(), false);
                            // The local contract object is updated only on success and handed to
                            // UserManager, so the next time the dialog opens it shows the saved
                            // state.
                            contractObject.setPhotoUploadEnabled(isChecked);
                            UserManager.get().updateContractObject(contractObject);
                        }

                        @Override
                        public void onError(String error) {
                            UtilsUI.showWait(getContext(), false);
                            UtilsUI.CoolToast(error, 1);
                            // Clearing the flag before reverting makes the listener call triggered
                            // by setChecked return early and set the flag back to true, so no
                            // request is sent for the revert.
                            checkedBuUser[0] = false;
                            compoundButton.setChecked(!isChecked);
                        }
                    });
                }
            });
            linearLayout.addView(object_settings_item);
        }

        DialogPlus.newDialog(getContext())
                .setContentHolder(new ViewHolder(nestedScrollView))
                .setGravity(Gravity.CENTER)
                .setCancelable(true)
                .create().show();
    }

    /**
     * Starts an invite: the user picks one of their contract objects by address, the server
     * returns the invite content, and generateQR shows it as a QR code.
     */
    private void addShare() {
        List<ContractObject> objectList = UserManager.get().getMyContractObjects();
        String[] addressArray = new String[objectList.size()];
        for (int i = 0; i < addressArray.length; i++)
            addressArray[i] = objectList.get(i).getAddress();

        ArrayAdapter<String> adapter = new ArrayAdapter<>(getContext(), R.layout.dropdown_item, addressArray);
        // One-element array so the anonymous listeners can store the picked object.
        final ContractObject[] selectedObj = new ContractObject[1];

        View dialogView = getLayoutInflater().inflate(R.layout.dialog_photo_enter_name, null);
        dialogView.findViewById(R.id.skud_lay).setVisibility(View.VISIBLE);

        AutoCompleteTextView address = dialogView.findViewById(R.id.selAddress);
        TextInputEditText name = dialogView.findViewById(R.id.name);

        Button btnNext = dialogView.findViewById(R.id.btnNext);
        name.setVisibility(View.GONE);
        // The name field is not used for invites, and Next stays disabled until an address is
        // picked from the dropdown.
        btnNext.setEnabled(false);


        address.setAdapter(adapter);
        address.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectedObj[0] = objectList.get(position);
                btnNext.setEnabled(true);
            }
        });


        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Second guard in case Next is reached with nothing picked; it shows a toast and
                // sends no request.
                if (selectedObj[0] == null) {
                    UtilsUI.CoolToast(getString(R.string.select_skud), 2);
                    return;
                }

                // Success goes straight to generateQR, which dismisses this picker dialog itself.
                SkudManager.get().withShare().generateInvite(user.getTokenSH(), selectedObj[0].getId(), new Interfaces.InviteCallback() {
                    @Override
                    public void onSuccess(String content) {
                        generateQR(content, selectedObj[0].getAddress());
                    }

                    @Override
                    public void onError(String error) {
                        // On failure the picker is closed before the error toast, so the user
                        // starts over from the button.
                        dialog.dismiss();
                        UtilsUI.CoolToast(error, 1);
                    }
                });
            }
        });


        dialog = new AlertDialog.Builder(getContext())
                .setView(dialogView)
                .setTitle(null)
                .create();

        dialog.show();
    }

    /**
     * Replaces the picker dialog with one showing the address and the invite content encoded as a
     * QR code.
     */
    private void generateQR(String qrContent, String address)
    {
        if (dialog != null) dialog.dismiss();
        View view = getLayoutInflater().inflate(R.layout.dialog_photo_qr, null);
        ImageView qr = view.findViewById(R.id.qr);
        Button btnOk = view.findViewById(R.id.btnOk);
        TextView addressTV = view.findViewById(R.id.address);
        addressTV.setText(address);


        BarcodeEncoder encoder = new BarcodeEncoder();

        // Any encoding failure is swallowed, leaving the image empty while the dialog still opens
        // with the address and OK button.
        try {
            // Renders the content as an 800 by 800 pixel QR bitmap.
            Bitmap mBitmap = encoder.encodeBitmap(qrContent, BarcodeFormat.QR_CODE, 800, 800);
            // Recolors the dark modules from pure black to the app's blue.
            mBitmap = replaceColor(mBitmap, Color.BLACK, getResources().getColor(R.color.un_blue2));
            qr.setImageBitmap(mBitmap);
        } catch (Exception ignored) {}

        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // dialog is read when the button is clicked, and by then it holds the QR dialog
                // assigned below, so the QR dialog is the one dismissed.
                dialog.dismiss();
            }
        });
        dialog = new AlertDialog.Builder(getContext())
                .setView(view)
                .setTitle(null)
                .create();
        dialog.show();
    }

    /**
     * Returns a new bitmap of the same size and config in which every pixel exactly equal to
     * fromColor becomes targetColor; a null source gives null.
     */
    public Bitmap replaceColor(Bitmap src, int fromColor, int targetColor) {
        if (src == null) {
            return null;
        }
        // Source image size

        int width = src.getWidth();
        int height = src.getHeight();
        // One int per pixel, for example 640000 for the 800 by 800 QR image.
        int[] pixels = new int[width * height];
        // get pixels
        src.getPixels(pixels, 0, width, 0, 0, width, height);

        // The match is on the full ARGB value, so 0xFF000000 (Color.BLACK) is replaced but a
        // near-black pixel such as 0xFF010101 is kept.
        for (int x = 0; x < pixels.length; ++x) {
            pixels[x] = (pixels[x] == fromColor) ? targetColor : pixels[x];
        }
        // create result bitmap output
        Bitmap result = Bitmap.createBitmap(width, height, src.getConfig());
        // set pixels
        result.setPixels(pixels, 0, width, 0, 0, width, height);

        return result;
    }


    /**
     * Shows a two-second no-connection banner; any exception while building or showing it is
     * ignored.
     */
    void showNoConnectionDialog() {
        try {
            CookieBar.build(getLifecycleActivity())
                    .setTitle(getString(R.string.sp_cant_connect))
                    .setTitleColor(R.color.white_color)
                    .setTitleColor(R.color.white_color)
                    .setBackgroundColor(R.color.un_blue)
                    .setIcon(R.drawable.ic_cook_connection)
                    .setMessage(getString(R.string.check_inet))
                    .setDuration(2000)
                    .show();
        } catch (Exception ignored) {}
    }

    /**
     * Reloads guests and photos; only the guest request stops the refresh spinner, on success or
     * error, whatever the photo request does.
     */
    @Override
    public void onRefresh() {

        SkudManager.get().withShare().loadShareGuests(user.getTokenSH(), new Interfaces.SkudShareCallback() {
            @Override
            public void onSuccess(List<SkudShareGuestModel> models) {
                swiper.setRefreshing(false);
            }

            @Override
            public void onError(int code, String error) {
                swiper.setRefreshing(false);
            }
        });
        // Photo results, including errors, are ignored here; new photos reach the grid only
        // through the observer set up in onCreateView.
        SkudManager.get().withShare().loadPhotos(new Interfaces.SkudReqCallback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(String error) {
            }
        }, user.getTokenSH());
    }
}
