/*
 * Navigation action from the invoices list to the invoice payment screen, which carries the
 * invoice id, title and email as bundle arguments.
 */
package ru.sybetra.smarthome.invoicesPayment.presentation.invoicesList;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import ru.sybetra.smarthome.R;

public class InvoicesListFragmentDirections {
  /**
   * Only a holder of static factories, so no instance is ever created.
   */
  private InvoicesListFragmentDirections() {
  }

  @NonNull
  public static ActionInvoicesListFragmentToInvoicePaymentFragment actionInvoicesListFragmentToInvoicePaymentFragment(
      int invoiceId, @NonNull String invoiceTitle, @NonNull String email) {
    return new ActionInvoicesListFragmentToInvoicePaymentFragment(invoiceId, invoiceTitle, email);
  }

  public static class ActionInvoicesListFragmentToInvoicePaymentFragment implements NavDirections {
    private final int invoiceId;
    private final String invoiceTitle;
    private final String email;

    private ActionInvoicesListFragmentToInvoicePaymentFragment(int invoiceId, @NonNull String invoiceTitle,
        @NonNull String email) {
      this.invoiceId = invoiceId;
      this.invoiceTitle = invoiceTitle;
      this.email = email;
    }

    @Override
    public int getActionId() {
      // The navigation graph's id for this action, which the NavController resolves to its
      // destination.
      return R.id.action_invoicesListFragment_to_invoicePaymentFragment;
    }

    @Override
    @NonNull
    public Bundle getArguments() {
      // These keys match the ones InvoicePaymentFragmentArgs.fromBundle requires; renaming a key
      // on either side makes fromBundle throw.
      Bundle __result = new Bundle();
      __result.putInt("invoiceId", invoiceId);
      __result.putString("invoiceTitle", invoiceTitle);
      __result.putString("email", email);
      return __result;
    }
  }
}
