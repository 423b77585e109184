/*
 * View binding for bottom_fragment_new_partners, a LinearLayout root holding an ImageButton, a
 * RecyclerView and a TextView. inflate creates the tree and hands it to bind, which looks up each
 * child by ID and fails at the first one it cannot find. llRoot is the root view itself, not a
 * child.
 */
package ru.sybetra.partnerspromotions.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.sybetra.partnerspromotions.R;

public final class BottomFragmentNewPartnersBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton ibClose;

  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final RecyclerView rvNewPartners;

  @NonNull
  public final TextView tvWhatNew;

  private BottomFragmentNewPartnersBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton ibClose, @NonNull LinearLayout llRoot,
      @NonNull RecyclerView rvNewPartners, @NonNull TextView tvWhatNew) {
    this.rootView = rootView;
    this.ibClose = ibClose;
    this.llRoot = llRoot;
    this.rvNewPartners = rvNewPartners;
    this.tvWhatNew = tvWhatNew;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomFragmentNewPartnersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomFragmentNewPartnersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so inflate returns the new root. It is added to parent afterwards, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.bottom_fragment_new_partners, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomFragmentNewPartnersBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its ID in id before searching. A break therefore leaves id naming the
    // view that was missing, and the code after the block reports that ID.
    missingId: {
      id = R.id.ibClose;
      ImageButton ibClose = ViewBindings.findChildViewById(rootView, id);
      if (ibClose == null) {
        break missingId;
      }

      // Needs no lookup or null check, because it is just the root cast to LinearLayout.
      LinearLayout llRoot = (LinearLayout) rootView;

      id = R.id.rvNewPartners;
      RecyclerView rvNewPartners = ViewBindings.findChildViewById(rootView, id);
      if (rvNewPartners == null) {
        break missingId;
      }

      id = R.id.tvWhatNew;
      TextView tvWhatNew = ViewBindings.findChildViewById(rootView, id);
      if (tvWhatNew == null) {
        break missingId;
      }

      return new BottomFragmentNewPartnersBinding((LinearLayout) rootView, ibClose, llRoot,
          rvNewPartners, tvWhatNew);
    }
    // Reached only through a break. getResourceName turns the numeric ID into its full name, in
    // the form package:id/entry, for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
