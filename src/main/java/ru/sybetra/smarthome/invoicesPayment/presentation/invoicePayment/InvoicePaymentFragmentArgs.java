/*
 * Typed holder of the invoice payment screen's arguments, read from a Bundle under the same three
 * keys that InvoicesListFragmentDirections writes.
 */
package ru.sybetra.smarthome.invoicesPayment.presentation.invoicePayment;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

public class InvoicePaymentFragmentArgs implements NavArgs {
  private final int invoiceId;
  private final String invoiceTitle;
  private final String email;

  private InvoicePaymentFragmentArgs(int invoiceId, String invoiceTitle, String email) {
    this.invoiceId = invoiceId;
    this.invoiceTitle = invoiceTitle;
    this.email = email;
  }

  @NonNull
  public static InvoicePaymentFragmentArgs fromBundle(@NonNull Bundle bundle) {
    // Lets values in the bundle be unparceled with this app's class loader.
    bundle.setClassLoader(InvoicePaymentFragmentArgs.class.getClassLoader());
    // All three keys must be present; a missing invoiceId has to be caught here, because getInt
    // would otherwise return 0.
    if (!bundle.containsKey("invoiceId") || !bundle.containsKey("invoiceTitle") || !bundle.containsKey("email")) {
      throw new IllegalArgumentException("Required arguments \"invoiceId\", \"invoiceTitle\" and \"email\" are missing.");
    }
    String invoiceTitle = bundle.getString("invoiceTitle");
    String email = bundle.getString("email");
    // A key that is present but holds a null string is rejected as well, so both String getters
    // never return null.
    if (invoiceTitle == null || email == null) {
      throw new IllegalArgumentException("Arguments \"invoiceTitle\" and \"email\" are marked as non-null but were passed a null value.");
    }
    return new InvoicePaymentFragmentArgs(bundle.getInt("invoiceId"), invoiceTitle, email);
  }

  public int getInvoiceId() {
    return invoiceId;
  }

  @NonNull
  public String getInvoiceTitle() {
    return invoiceTitle;
  }

  @NonNull
  public String getEmail() {
    return email;
  }
}
