/*
 * Holds the views of the item_termo layout in one object. The root is a LinearLayout with a chart
 * card, a chart container, an expandable layout and its expand button, three MaterialButtons, a
 * progress indicator, a no-data label and a title. inflate creates the tree and passes it to bind.
 * bind resolves twelve children by id in a fixed order and throws at the first absent one. The
 * fields are final and set once, so a binding keeps pointing at the views it was built from.
 */
package ru.sybetra.smarthome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;

import net.cachapa.expandablelayout.ExpandableLayout;

import ru.sybetra.smarthome.R;

public final class ItemTermoBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind fills it and rootView from the same view.
   */
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final LinearLayout buttonsLl;

  @NonNull
  public final CardView chartCard;

  @NonNull
  public final FrameLayout chartContainer;

  @NonNull
  public final ImageView expandBtn;

  @NonNull
  public final ExpandableLayout expandableLayout;

  @NonNull
  public final TextView noData;

  /**
   * A child LinearLayout found by the id parent, unrelated to the ViewGroup passed to inflate.
   */
  @NonNull
  public final LinearLayout parent;

  @NonNull
  public final MaterialButton periodBtn;

  /**
   * The same object as root, because bind passes the one root view into both constructor slots.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final MaterialButton todayBtn;

  @NonNull
  public final CircularProgressIndicator wait;

  @NonNull
  public final MaterialButton yesterdayBtn;

  private ItemTermoBinding(@NonNull LinearLayout root, @NonNull LinearLayout buttonsLl,
      @NonNull CardView chartCard, @NonNull FrameLayout chartContainer,
      @NonNull ImageView expandBtn, @NonNull ExpandableLayout expandableLayout,
      @NonNull TextView noData, @NonNull LinearLayout parent, @NonNull MaterialButton periodBtn,
      @NonNull LinearLayout rootView, @NonNull TextView title, @NonNull MaterialButton todayBtn,
      @NonNull CircularProgressIndicator wait, @NonNull MaterialButton yesterdayBtn) {
    this.root = root;
    this.buttonsLl = buttonsLl;
    this.chartCard = chartCard;
    this.chartContainer = chartContainer;
    this.expandBtn = expandBtn;
    this.expandableLayout = expandableLayout;
    this.noData = noData;
    this.parent = parent;
    this.periodBtn = periodBtn;
    this.rootView = rootView;
    this.title = title;
    this.todayBtn = todayBtn;
    this.wait = wait;
    this.yesterdayBtn = yesterdayBtn;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemTermoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null because addView is called on it. Inflating
   * with the parent but not attaching still gives the root layout params from that parent.
   */
  @NonNull
  public static ItemTermoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_termo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first child that is not found. Throws
   * ClassCastException if the root is not a LinearLayout.
   */
  @NonNull
  public static ItemTermoBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // id is set before each search, so after a break it names the view that failed. For example,
      // if buttons_ll, chartCard and chartContainer are found but expandBtn is not, the block
      // exits with R.id.expandBtn, and expandable_layout through yesterdayBtn are never searched.
      id = R.id.buttons_ll;
      LinearLayout buttonsLl = ViewBindings.findChildViewById(rootView, id);
      if (buttonsLl == null) {
        break missingId;
      }

      id = R.id.chartCard;
      CardView chartCard = ViewBindings.findChildViewById(rootView, id);
      if (chartCard == null) {
        break missingId;
      }

      id = R.id.chartContainer;
      FrameLayout chartContainer = ViewBindings.findChildViewById(rootView, id);
      if (chartContainer == null) {
        break missingId;
      }

      id = R.id.expandBtn;
      ImageView expandBtn = ViewBindings.findChildViewById(rootView, id);
      if (expandBtn == null) {
        break missingId;
      }

      id = R.id.expandable_layout;
      ExpandableLayout expandableLayout = ViewBindings.findChildViewById(rootView, id);
      if (expandableLayout == null) {
        break missingId;
      }

      id = R.id.noData;
      TextView noData = ViewBindings.findChildViewById(rootView, id);
      if (noData == null) {
        break missingId;
      }

      id = R.id.parent;
      LinearLayout parent = ViewBindings.findChildViewById(rootView, id);
      if (parent == null) {
        break missingId;
      }

      id = R.id.periodBtn;
      MaterialButton periodBtn = ViewBindings.findChildViewById(rootView, id);
      if (periodBtn == null) {
        break missingId;
      }

      // The root is taken by a cast rather than a lookup, since findChildViewById searches only
      // below the root. This cast comes before the title lookup, so a root of another type throws
      // ClassCastException here even if later views would also be absent.
      LinearLayout rootView_ = (LinearLayout) rootView;

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.todayBtn;
      MaterialButton todayBtn = ViewBindings.findChildViewById(rootView, id);
      if (todayBtn == null) {
        break missingId;
      }

      id = R.id.wait;
      CircularProgressIndicator wait = ViewBindings.findChildViewById(rootView, id);
      if (wait == null) {
        break missingId;
      }

      id = R.id.yesterdayBtn;
      MaterialButton yesterdayBtn = ViewBindings.findChildViewById(rootView, id);
      if (yesterdayBtn == null) {
        break missingId;
      }

      return new ItemTermoBinding((LinearLayout) rootView, buttonsLl, chartCard, chartContainer,
          expandBtn, expandableLayout, noData, parent, periodBtn, rootView_, title, todayBtn, wait,
          yesterdayBtn);
    }
    // The int id becomes its package:type/entry resource name, which is then appended to the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
