/*
 * Payment fragment that adds an injected PaymentController field to those inherited from
 * CardReaderPaymentFragment.
 */
package com.fenvevo.merchant.reader.ui.fragments;

import com.fenvevo.merchant.reader.controllers.PaymentController;

import javax.inject.Inject;

public class ManualEntryFragment extends CardReaderPaymentFragment {
  @Inject
  public PaymentController mPaymentController;
}
