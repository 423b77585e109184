/*
 * Wraps the fragment_sensor_details layout in an object holding typed references to its root
 * LinearLayout and eighteen child views. Callers get an instance from either inflate overload,
 * which inflates the layout and hands its root to bind, or from bind directly when the hierarchy
 * already exists. bind looks up each required id in a fixed order. It then either builds the
 * instance through the private constructor or throws naming the first id it could not find, so
 * every returned object has all of its fields set.
 */
package ru.sybetra.smarthome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.materialswitch.MaterialSwitch;

import ru.sybetra.smarthome.R;

/**
 * Implements ViewBinding so generic code can reach the layout root through getRoot without knowing
 * this concrete class.
 */
public final class FragmentSensorDetailsBinding implements ViewBinding {
  /**
   * Top view of the inflated layout. It is exposed only through getRoot and is typed as
   * LinearLayout because bind casts the root to that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialCardView cvSensorCard;

  @NonNull
  public final ImageView ivTelemetryType;

  @NonNull
  public final LinearLayout llMockLayout;

  @NonNull
  public final LinearLayout llMockSensorInfo;

  @NonNull
  public final LinearLayout llSensorInfo;

  @NonNull
  public final MaterialButton mbBack;

  @NonNull
  public final MaterialButton mbEdit;

  @NonNull
  public final MaterialButton mbFalseActivation;

  @NonNull
  public final RecyclerView rvEvents;

  @NonNull
  public final MaterialSwitch switchMockSensor;

  @NonNull
  public final MaterialSwitch switchSensor;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvBatteryLevel;

  @NonNull
  public final TextView tvSensorAddress;

  @NonNull
  public final TextView tvSensorNumber;

  @NonNull
  public final TextView tvSensorTitle;

  @NonNull
  public final TextView tvSensorType;

  @NonNull
  public final TextView tvToolbarTitle;

  /**
   * Private so that instances come only from bind, after every lookup has returned non-null. It
   * stores the arguments as given and checks nothing itself.
   */
  private FragmentSensorDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialCardView cvSensorCard, @NonNull ImageView ivTelemetryType,
      @NonNull LinearLayout llMockLayout, @NonNull LinearLayout llMockSensorInfo,
      @NonNull LinearLayout llSensorInfo, @NonNull MaterialButton mbBack,
      @NonNull MaterialButton mbEdit, @NonNull MaterialButton mbFalseActivation,
      @NonNull RecyclerView rvEvents, @NonNull MaterialSwitch switchMockSensor,
      @NonNull MaterialSwitch switchSensor, @NonNull Toolbar toolbar,
      @NonNull TextView tvBatteryLevel, @NonNull TextView tvSensorAddress,
      @NonNull TextView tvSensorNumber, @NonNull TextView tvSensorTitle,
      @NonNull TextView tvSensorType, @NonNull TextView tvToolbarTitle) {
    this.rootView = rootView;
    this.cvSensorCard = cvSensorCard;
    this.ivTelemetryType = ivTelemetryType;
    this.llMockLayout = llMockLayout;
    this.llMockSensorInfo = llMockSensorInfo;
    this.llSensorInfo = llSensorInfo;
    this.mbBack = mbBack;
    this.mbEdit = mbEdit;
    this.mbFalseActivation = mbFalseActivation;
    this.rvEvents = rvEvents;
    this.switchMockSensor = switchMockSensor;
    this.switchSensor = switchSensor;
    this.toolbar = toolbar;
    this.tvBatteryLevel = tvBatteryLevel;
    this.tvSensorAddress = tvSensorAddress;
    this.tvSensorNumber = tvSensorNumber;
    this.tvSensorTitle = tvSensorTitle;
    this.tvSensorType = tvSensorType;
    this.tvToolbarTitle = tvToolbarTitle;
  }

  /**
   * Returns the same view that was passed to bind. Whether it is attached to a container depends
   * on how the caller created the binding.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflating with no parent and no attachment, so the root carries no layout params
   * from a container.
   */
  @NonNull
  public static FragmentSensorDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent requires a non-null parent, because the root is then added with
   * parent.addView.
   */
  @NonNull
  public static FragmentSensorDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout's own root rather than the parent, which
    // is the view bind needs. When a parent is given, it still supplies layout params for that
    // root.
    View root = inflater.inflate(R.layout.fragment_sensor_details, parent, false);
    // Attaching by hand after inflation keeps root as the layout root in both cases.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Inflates nothing and only searches the given view's subtree, so it works on any hierarchy that
   * holds the required ids.
   */
  @NonNull
  public static FragmentSensorDetailsBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id set for the error message.
    int id;
    // Each failed lookup breaks out of this labelled block, skipping the return, with id still
    // holding the id that failed. The return inside the block is the only normal exit.
    missingId: {
      // Lookups run in this fixed order, so when several views are missing the error names the
      // first one. For example, with ivTelemetryType and rvEvents both absent, the ivTelemetryType
      // check breaks out and the later lookups never run.
      id = R.id.cv_sensor_card;
      // findChildViewById searches the root's descendants for the id and returns null when none
      // matches, which is the case each null check tests. A view of another class under the id
      // fails with ClassCastException at the assignment.
      MaterialCardView cvSensorCard = ViewBindings.findChildViewById(rootView, id);
      if (cvSensorCard == null) {
        break missingId;
      }

      id = R.id.ivTelemetryType;
      ImageView ivTelemetryType = ViewBindings.findChildViewById(rootView, id);
      if (ivTelemetryType == null) {
        break missingId;
      }

      id = R.id.ll_mock_layout;
      LinearLayout llMockLayout = ViewBindings.findChildViewById(rootView, id);
      if (llMockLayout == null) {
        break missingId;
      }

      id = R.id.ll_mock_sensor_info;
      LinearLayout llMockSensorInfo = ViewBindings.findChildViewById(rootView, id);
      if (llMockSensorInfo == null) {
        break missingId;
      }

      id = R.id.llSensorInfo;
      LinearLayout llSensorInfo = ViewBindings.findChildViewById(rootView, id);
      if (llSensorInfo == null) {
        break missingId;
      }

      id = R.id.mbBack;
      MaterialButton mbBack = ViewBindings.findChildViewById(rootView, id);
      if (mbBack == null) {
        break missingId;
      }

      id = R.id.mbEdit;
      MaterialButton mbEdit = ViewBindings.findChildViewById(rootView, id);
      if (mbEdit == null) {
        break missingId;
      }

      id = R.id.mbFalseActivation;
      MaterialButton mbFalseActivation = ViewBindings.findChildViewById(rootView, id);
      if (mbFalseActivation == null) {
        break missingId;
      }

      id = R.id.rvEvents;
      RecyclerView rvEvents = ViewBindings.findChildViewById(rootView, id);
      if (rvEvents == null) {
        break missingId;
      }

      id = R.id.switch_mock_sensor;
      MaterialSwitch switchMockSensor = ViewBindings.findChildViewById(rootView, id);
      if (switchMockSensor == null) {
        break missingId;
      }

      id = R.id.switchSensor;
      MaterialSwitch switchSensor = ViewBindings.findChildViewById(rootView, id);
      if (switchSensor == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvBatteryLevel;
      TextView tvBatteryLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvBatteryLevel == null) {
        break missingId;
      }

      id = R.id.tvSensorAddress;
      TextView tvSensorAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvSensorAddress == null) {
        break missingId;
      }

      id = R.id.tvSensorNumber;
      TextView tvSensorNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvSensorNumber == null) {
        break missingId;
      }

      id = R.id.tvSensorTitle;
      TextView tvSensorTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSensorTitle == null) {
        break missingId;
      }

      id = R.id.tvSensorType;
      TextView tvSensorType = ViewBindings.findChildViewById(rootView, id);
      if (tvSensorType == null) {
        break missingId;
      }

      id = R.id.tvToolbarTitle;
      TextView tvToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvToolbarTitle == null) {
        break missingId;
      }

      // Reached only after all eighteen lookups returned non-null. The root is cast here, so a
      // root that is not a LinearLayout fails with ClassCastException even when every child was
      // found.
      return new FragmentSensorDetailsBinding((LinearLayout) rootView, cvSensorCard, ivTelemetryType,
          llMockLayout, llMockSensorInfo, llSensorInfo, mbBack, mbEdit, mbFalseActivation, rvEvents,
          switchMockSensor, switchSensor, toolbar, tvBatteryLevel, tvSensorAddress, tvSensorNumber,
          tvSensorTitle, tvSensorType, tvToolbarTitle);
    }
    // getResourceName turns the numeric id into its full resource name, so the message identifies
    // the view by its layout id rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Any required view absent from the layout ends bind here with an exception; no partial
    // binding is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
