/*
 * Binds the fragment_offices layout, with a LinearLayout root, by resolving five required
 * descendants by id and storing them in final fields. Either inflate path ends in bind. bind
 * either returns a fully populated instance or throws, naming the first id it could not find.
 */
package ru.sybetra.smarthome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import ru.sybetra.smarthome.R;
import ru.sybetra.smarthome.views.customView.infoBoardView.ui.InfoBoardView;
import ru.sybetra.smarthome.views.customView.toolbar.CustomToolbar;

public final class FragmentOfficesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextInputEditText etCities;

  @NonNull
  public final InfoBoardView ibvEmpty;

  @NonNull
  public final RecyclerView rv;

  /**
   * tilCities and etCities are found by separate ids, so each must be present in the tree under
   * its own id.
   */
  @NonNull
  public final TextInputLayout tilCities;

  @NonNull
  public final CustomToolbar toolbar;

  private FragmentOfficesBinding(@NonNull LinearLayout rootView,
      @NonNull TextInputEditText etCities, @NonNull InfoBoardView ibvEmpty,
      @NonNull RecyclerView rv, @NonNull TextInputLayout tilCities,
      @NonNull CustomToolbar toolbar) {
    this.rootView = rootView;
    this.etCities = etCities;
    this.ibvEmpty = ibvEmpty;
    this.rv = rv;
    this.tilCities = tilCities;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOfficesBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root receives no container layout parameters at inflation time.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOfficesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done with addView rather than by the inflater, which keeps bind's argument the
    // inflated root. A true flag with a null parent throws.
    View root = inflater.inflate(R.layout.fragment_offices, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOfficesBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before every lookup, so the code after this block can report whichever lookup
    // broke out.
    missingId: {
      id = R.id.etCities;
      TextInputEditText etCities = ViewBindings.findChildViewById(rootView, id);
      if (etCities == null) {
        break missingId;
      }

      id = R.id.ibvEmpty;
      InfoBoardView ibvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (ibvEmpty == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.tilCities;
      TextInputLayout tilCities = ViewBindings.findChildViewById(rootView, id);
      if (tilCities == null) {
        break missingId;
      }

      id = R.id.toolbar;
      CustomToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast rather than looked up and must be a LinearLayout.
      return new FragmentOfficesBinding((LinearLayout) rootView, etCities, ibvEmpty, rv, tilCities,
          toolbar);
    }
    // Example: if rv is absent, the first two lookups pass, id is R.id.rv when the block breaks,
    // and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
