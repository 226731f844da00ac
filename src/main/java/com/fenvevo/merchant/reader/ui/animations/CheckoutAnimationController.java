/*
 * Declares two public fields for the injector to set: the reader preferences store and the card
 * reader helper.
 */
package com.fenvevo.merchant.reader.ui.animations;

import com.fenvevo.merchant.reader.helpers.CardReaderHelper;
import com.fenvevo.merchant.reader.managers.ReaderPreferencesManager;

import javax.inject.Inject;

public class CheckoutAnimationController {
  @Inject
  public ReaderPreferencesManager mReaderPreferencesManager;

  @Inject
  public CardReaderHelper mCardReaderHelper;
}
