/*
 * Binds R.layout.fragment_connect_via_qr_instruction, whose root is a ScrollView. Its fifteen
 * bound children include a nested ConstraintLayout, an ImageView, a button, and five numbered
 * pairs of TextViews. Both inflate overloads end in bind. bind looks up every child in declaration
 * order: container, image, button, description, the five number views, the five text views, then
 * the title. It returns a binding only if all are found. Any layout edit that removes or renames
 * one of these ids makes bind throw at runtime, naming that id.
 */
package ru.sybetra.smarthome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import ru.sybetra.smarthome.R;

public final class FragmentConnectViaQrInstructionBinding implements ViewBinding {
  /**
   * Private root, typed as ScrollView. bind casts rootView to this type, so the layout's outermost
   * element must be a ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * A ConstraintLayout inside the scroll root, bound as its own field so code can reach the
   * container as well as the views inside it.
   */
  @NonNull
  public final ConstraintLayout clOrderedInstructions;

  @NonNull
  public final ImageView ivInstruction;

  @NonNull
  public final MaterialButton mbNext;

  @NonNull
  public final TextView tvDescription;

  /**
   * The numbered views are five separate fields rather than an array, so code that walks the steps
   * has to select each field by name.
   */
  @NonNull
  public final TextView tvInstructionNumber1;

  @NonNull
  public final TextView tvInstructionNumber2;

  @NonNull
  public final TextView tvInstructionNumber3;

  @NonNull
  public final TextView tvInstructionNumber4;

  @NonNull
  public final TextView tvInstructionNumber5;

  /**
   * The text views mirror the number fields one to one: tvInstructionTextN sits beside
   * tvInstructionNumberN by naming, with N from 1 to 5.
   */
  @NonNull
  public final TextView tvInstructionText1;

  @NonNull
  public final TextView tvInstructionText2;

  @NonNull
  public final TextView tvInstructionText3;

  @NonNull
  public final TextView tvInstructionText4;

  @NonNull
  public final TextView tvInstructionText5;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so the sixteen references arrive only from bind, already checked for null.
   */
  private FragmentConnectViaQrInstructionBinding(@NonNull ScrollView rootView,
      @NonNull ConstraintLayout clOrderedInstructions, @NonNull ImageView ivInstruction,
      @NonNull MaterialButton mbNext, @NonNull TextView tvDescription,
      @NonNull TextView tvInstructionNumber1, @NonNull TextView tvInstructionNumber2,
      @NonNull TextView tvInstructionNumber3, @NonNull TextView tvInstructionNumber4,
      @NonNull TextView tvInstructionNumber5, @NonNull TextView tvInstructionText1,
      @NonNull TextView tvInstructionText2, @NonNull TextView tvInstructionText3,
      @NonNull TextView tvInstructionText4, @NonNull TextView tvInstructionText5,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clOrderedInstructions = clOrderedInstructions;
    this.ivInstruction = ivInstruction;
    this.mbNext = mbNext;
    this.tvDescription = tvDescription;
    this.tvInstructionNumber1 = tvInstructionNumber1;
    this.tvInstructionNumber2 = tvInstructionNumber2;
    this.tvInstructionNumber3 = tvInstructionNumber3;
    this.tvInstructionNumber4 = tvInstructionNumber4;
    this.tvInstructionNumber5 = tvInstructionNumber5;
    this.tvInstructionText1 = tvInstructionText1;
    this.tvInstructionText2 = tvInstructionText2;
    this.tvInstructionText3 = tvInstructionText3;
    this.tvInstructionText4 = tvInstructionText4;
    this.tvInstructionText5 = tvInstructionText5;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentConnectViaQrInstructionBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root without container-generated layout params during inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentConnectViaQrInstructionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater. The parent is used only for layout params,
    // and attaching happens below.
    View root = inflater.inflate(R.layout.fragment_connect_via_qr_instruction, parent, false);
    // Passing true needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentConnectViaQrInstructionBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by resource name.
    int id;
    // Fifteen lookups, each breaking to the throw on failure. Since all number views are checked
    // before any text view, a layout missing both tv_instruction_number_3 and
    // tv_instruction_text_1 reports tv_instruction_number_3. Reaching the return requires every
    // lookup to succeed.
    missingId: {
      id = R.id.cl_ordered_instructions;
      ConstraintLayout clOrderedInstructions = ViewBindings.findChildViewById(rootView, id);
      if (clOrderedInstructions == null) {
        break missingId;
      }

      id = R.id.iv_instruction;
      ImageView ivInstruction = ViewBindings.findChildViewById(rootView, id);
      if (ivInstruction == null) {
        break missingId;
      }

      id = R.id.mb_next;
      MaterialButton mbNext = ViewBindings.findChildViewById(rootView, id);
      if (mbNext == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      // The five number views are looked up consecutively. The checks for their matching text
      // views follow only after all five number views are found.
      id = R.id.tv_instruction_number_1;
      TextView tvInstructionNumber1 = ViewBindings.findChildViewById(rootView, id);
      if (tvInstructionNumber1 == null) {
        break missingId;
      }

      id = R.id.tv_instruction_number_2;
      TextView tvInstructionNumber2 = ViewBindings.findChildViewById(rootView, id);
      if (tvInstructionNumber2 == null) {
        break missingId;
      }

      id = R.id.tv_instruction_number_3;
      TextView tvInstructionNumber3 = ViewBindings.findChildViewById(rootView, id);
      if (tvInstructionNumber3 == null) {
        break missingId;
      }

      id = R.id.tv_instruction_number_4;
      TextView tvInstructionNumber4 = ViewBindings.findChildViewById(rootView, id);
      if (tvInstructionNumber4 == null) {
        break missingId;
      }

      id = R.id.tv_instruction_number_5;
      TextView tvInstructionNumber5 = ViewBindings.findChildViewById(rootView, id);
      if (tvInstructionNumber5 == null) {
        break missingId;
      }

      // The text views are checked in the same 1-to-5 order as the number views.
      id = R.id.tv_instruction_text_1;
      TextView tvInstructionText1 = ViewBindings.findChildViewById(rootView, id);
      if (tvInstructionText1 == null) {
        break missingId;
      }

      id = R.id.tv_instruction_text_2;
      TextView tvInstructionText2 = ViewBindings.findChildViewById(rootView, id);
      if (tvInstructionText2 == null) {
        break missingId;
      }

      id = R.id.tv_instruction_text_3;
      TextView tvInstructionText3 = ViewBindings.findChildViewById(rootView, id);
      if (tvInstructionText3 == null) {
        break missingId;
      }

      id = R.id.tv_instruction_text_4;
      TextView tvInstructionText4 = ViewBindings.findChildViewById(rootView, id);
      if (tvInstructionText4 == null) {
        break missingId;
      }

      id = R.id.tv_instruction_text_5;
      TextView tvInstructionText5 = ViewBindings.findChildViewById(rootView, id);
      if (tvInstructionText5 == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast to ScrollView throws ClassCastException if the root element has another type,
      // even when all fifteen children were found.
      return new FragmentConnectViaQrInstructionBinding((ScrollView) rootView, clOrderedInstructions,
          ivInstruction, mbNext, tvDescription, tvInstructionNumber1, tvInstructionNumber2,
          tvInstructionNumber3, tvInstructionNumber4, tvInstructionNumber5, tvInstructionText1,
          tvInstructionText2, tvInstructionText3, tvInstructionText4, tvInstructionText5, tvTitle);
    }
    // getResourceName gives the package:type/entry form of whichever id was being looked up when
    // the block exited.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
