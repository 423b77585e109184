/*
 * Binds the tariff-payment layout used when adding a camera to seventeen typed final fields under
 * a ConstraintLayout root. inflate either returns the view detached or adds it to the given parent
 * itself, then hands it to bind. bind resolves the ids one by one in a fixed order and builds the
 * binding only when every one exists. The first missing id stops the search and is reported by
 * resource name in a NullPointerException. Each view is cast to the class declared here, so the
 * layout must use matching classes for every id.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import ru.sybetra.smarthome.R;
import ru.sybetra.smarthome.views.shimmer.ShimmerFrameLayout;

public final class FragmentAddCamTariffPaymentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnNext;

  @NonNull
  public final LinearLayout btnPayCard;

  @NonNull
  public final LinearLayout btnPaySbp;

  @NonNull
  public final LinearLayout btnSendInvoice;

  @NonNull
  public final LinearLayout dummyPanel;

  @NonNull
  public final ImageView icSent;

  @NonNull
  public final CardView moneyEnoughPanel;

  @NonNull
  public final TextView oferta;

  @NonNull
  public final RecyclerView rv;

  /**
   * The view under this id must be the project's ShimmerFrameLayout class for the cast in bind to
   * succeed.
   */
  @NonNull
  public final ShimmerFrameLayout shimmer;

  /**
   * spacer is held as a plain View, so any view class under this id binds without a cast failure.
   */
  @NonNull
  public final View spacer;

  /**
   * The field name matches its id, tarffPanel, exactly. Code that looks this panel up by id must
   * use that spelling.
   */
  @NonNull
  public final LinearLayout tarffPanel;

  @NonNull
  public final TextView tariffName;

  @NonNull
  public final TextView tariffPrice;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvText;

  /**
   * The constructor is private, so instances exist only through bind, after all seventeen views
   * have been found.
   */
  private FragmentAddCamTariffPaymentBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnNext, @NonNull LinearLayout btnPayCard,
      @NonNull LinearLayout btnPaySbp, @NonNull LinearLayout btnSendInvoice,
      @NonNull LinearLayout dummyPanel, @NonNull ImageView icSent,
      @NonNull CardView moneyEnoughPanel, @NonNull TextView oferta, @NonNull RecyclerView rv,
      @NonNull ShimmerFrameLayout shimmer, @NonNull View spacer,
      @NonNull LinearLayout tarffPanel, @NonNull TextView tariffName,
      @NonNull TextView tariffPrice, @NonNull TextView title, @NonNull TextView tvDescription,
      @NonNull TextView tvText) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.btnPayCard = btnPayCard;
    this.btnPaySbp = btnPaySbp;
    this.btnSendInvoice = btnSendInvoice;
    this.dummyPanel = dummyPanel;
    this.icSent = icSent;
    this.moneyEnoughPanel = moneyEnoughPanel;
    this.oferta = oferta;
    this.rv = rv;
    this.shimmer = shimmer;
    this.spacer = spacer;
    this.tarffPanel = tarffPanel;
    this.tariffName = tariffName;
    this.tariffPrice = tariffPrice;
    this.title = title;
    this.tvDescription = tvDescription;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddCamTariffPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddCamTariffPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached and attaching afterwards lets parent supply layout params even when
    // attachToParent is false. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_add_cam_tariff_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddCamTariffPaymentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The id btn_next maps to the field btnNext, and the same mapping holds for ic_sent and
      // icSent. A search by field name alone will not find these ids in the layout.
      id = R.id.btn_next;
      MaterialButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.btnPayCard;
      LinearLayout btnPayCard = ViewBindings.findChildViewById(rootView, id);
      if (btnPayCard == null) {
        break missingId;
      }

      id = R.id.btnPaySbp;
      LinearLayout btnPaySbp = ViewBindings.findChildViewById(rootView, id);
      if (btnPaySbp == null) {
        break missingId;
      }

      id = R.id.btnSendInvoice;
      LinearLayout btnSendInvoice = ViewBindings.findChildViewById(rootView, id);
      if (btnSendInvoice == null) {
        break missingId;
      }

      id = R.id.dummyPanel;
      LinearLayout dummyPanel = ViewBindings.findChildViewById(rootView, id);
      if (dummyPanel == null) {
        break missingId;
      }

      id = R.id.ic_sent;
      ImageView icSent = ViewBindings.findChildViewById(rootView, id);
      if (icSent == null) {
        break missingId;
      }

      id = R.id.moneyEnoughPanel;
      CardView moneyEnoughPanel = ViewBindings.findChildViewById(rootView, id);
      if (moneyEnoughPanel == null) {
        break missingId;
      }

      id = R.id.oferta;
      TextView oferta = ViewBindings.findChildViewById(rootView, id);
      if (oferta == null) {
        break missingId;
      }

      // rv, title and oferta share id names with other bindings. Each binding searches only under
      // its own root, so the shared names do not collide as long as each layout declares the id
      // once.
      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.shimmer;
      ShimmerFrameLayout shimmer = ViewBindings.findChildViewById(rootView, id);
      if (shimmer == null) {
        break missingId;
      }

      id = R.id.spacer;
      View spacer = ViewBindings.findChildViewById(rootView, id);
      if (spacer == null) {
        break missingId;
      }

      id = R.id.tarffPanel;
      LinearLayout tarffPanel = ViewBindings.findChildViewById(rootView, id);
      if (tarffPanel == null) {
        break missingId;
      }

      id = R.id.tariffName;
      TextView tariffName = ViewBindings.findChildViewById(rootView, id);
      if (tariffName == null) {
        break missingId;
      }

      id = R.id.tariffPrice;
      TextView tariffPrice = ViewBindings.findChildViewById(rootView, id);
      if (tariffPrice == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvText;
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      // This line is reached only after every lookup has succeeded. The cast throws
      // ClassCastException if the root is not a ConstraintLayout.
      return new FragmentAddCamTariffPaymentBinding((ConstraintLayout) rootView, btnNext,
          btnPayCard, btnPaySbp, btnSendInvoice, dummyPanel, icSent, moneyEnoughPanel, oferta, rv,
          shimmer, spacer, tarffPanel, tariffName, tariffPrice, title, tvDescription, tvText);
    }
    // The message carries the full resource name of the id that failed. For example, if both
    // dummyPanel and tvText were missing, it would name dummyPanel, because dummyPanel is checked
    // first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
